/*
 * Shows the debug options screen. It has a toolbar whose up arrow closes the screen, and below it
 * the view built by the debug integrator, added into the layout's content container.
 */
package com.talvabex.chargeandfuel.debug;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;

public class DebugActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mock_activity);
		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		// The shared toolbar layout holds a places field and its clear button, which this screen hides.
		myToolbar.findViewById(R.id.autocomplete_places).setVisibility(View.GONE);
		myToolbar.findViewById(R.id.map_toolbar_clear_button).setVisibility(View.GONE);
		setSupportActionBar(myToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The title includes the package name of the running app.
		getSupportActionBar().setTitle("Debug options >  - " + getPackageName());
		
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		// The integrator injects its managers in its constructor, so the application's component
		// must be available when this screen is created.
		DebugIntegrator integrator = new DebugIntegrator(DebugActivity.this);
		View debugView = integrator.createDebugView();
		content.addView(debugView);
		
		}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow arrives as the home item, and finishing returns to the
			// previous screen.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
