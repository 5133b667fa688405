/*
 * Provides debug-screen helpers: placing a debug view as a right-side drawer over an activity's
 * content, storing boolean debug switches in a private preferences file, and a Builder that turns
 * a list of buttons, switches and separators into a vertical white panel. The Builder only records
 * entries until build, which then creates one widget per entry in list order. Switches read their
 * starting state from the same preferences that ToggleOption writes when toggled.
 */
package com.talvabex.chargeandfuel.debug;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.talvabex.chargeandfuel.util.GuiUtils;

import java.util.ArrayList;

public class DebugUtils {
	public static final String DEBUG_MOCK_MODE = "DEBUG_MOCK_MODE";
	public static final String LOGIN_AS_FAILED = "LOGIN_AS_FAILED";
	/**
	 * This static flag is shared across the process. Changing it affects every later read,
	 * including the initial state of switches built afterwards, while writes are stored
	 * regardless.
	 */
	public static boolean DEBUG_OPTION_LOCK = true;

	public static void integrateDebugDrawer(Activity activity, @LayoutRes int contentLayoutRes, @LayoutRes int debugDrawerLayoutRes) {
		// Inflating against root without attaching lets the layout params resolve for a
		// DrawerLayout while the views are added explicitly: content first, the debug layout
		// second.
		DrawerLayout root = new DrawerLayout(activity);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View content = inflater.inflate(contentLayoutRes, root, false);
		View debug = inflater.inflate(debugDrawerLayoutRes, root, false);

		DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// A child with horizontal gravity is treated as a drawer, so the debug view slides in from
		// the end side over the content, full size in both directions.
		params.gravity = Gravity.END | Gravity.RIGHT;

		root.addView(content);
		root.addView(debug, params);

		activity.setContentView(root);
	}

	public static void integrateDebugDrawer(Activity activity, @LayoutRes int contentLayoutRes, View debugView) {
		DrawerLayout root = new DrawerLayout(activity);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View content = inflater.inflate(contentLayoutRes, root, false);

		DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.END | Gravity.RIGHT;

		root.addView(content);
		root.addView(debugView, params);

		activity.setContentView(root);
	}

	/**
	 * Adds the drawer as the last child of an existing DrawerLayout, after any content already
	 * there.
	 */
	public static void integrateDebugDrawer(View debugView, DrawerLayout root) {
		DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.END | Gravity.RIGHT;

		root.addView(debugView, root.getChildCount(), params);
	}

	public static void setDebugOption(Context context, String key, boolean checked) {
		// All options share the private "debug_options" file. commit writes synchronously, so the
		// calling thread waits until the value is stored.
		SharedPreferences settings = context.getSharedPreferences("debug_options", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, checked);
		editor.commit();
	}
	
	/**
	 * @return always false if the debug lock is off, otherwise the stored value for {@code key}
	 */
	public static boolean getDebugOption(Context context, String key) {
		return DebugUtils.DEBUG_OPTION_LOCK
				&& context.getSharedPreferences("debug_options", Context.MODE_PRIVATE).getBoolean(key, false);
	}
	
	/**
	 * Describes one switch and persists its changes. An option built without a preference key
	 * changes nothing stored when toggled.
	 */
	public static class ToggleOption implements CompoundButton.OnCheckedChangeListener {
		public String preferenceKey;
		public String name;
		public boolean initialyChecked;
		
		/**
		 * A true initialyChecked forces the switch on at build, overriding the stored value. A
		 * false one leaves the stored value shown.
		 */
		public ToggleOption(String preferenceKey, String name, boolean initialyChecked) {
			this(preferenceKey, name);
			this.initialyChecked = initialyChecked;
		}
		
		public ToggleOption(String preferenceKey, String name) {
			this.preferenceKey = preferenceKey;
			this.name = name;
		}
		
		public ToggleOption(String name, boolean initialyChecked) {
			this.name = name;
			this.initialyChecked = initialyChecked;
		}
		
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (preferenceKey != null)
				DebugUtils.setDebugOption(buttonView.getContext().getApplicationContext(), preferenceKey, isChecked);
		}
	}
	
	public interface DebugButton extends View.OnClickListener {
		String title();
	}

	public static Builder builder(Context context) {
			return new Builder(context);
	}
	
	/**
	 *	Appends to end of view {@link Builder#button(DebugUtils.DebugButton)} or {@link Builder#option(String, String)}
	 */
	public static class Builder {
		
		/**
		 * Entries in display order: a DebugButton, a ToggleOption or the string marker
		 * "separator". build ignores any other object.
		 */
		private ArrayList<Object> params = new ArrayList<>();
		private Context context;
		
		Builder(Context context) {
			this.context = context;
		}
		
		public Builder separator() {
			params.add("separator");
			return this;
		}
		
		/**
		 * Adds button to end of views.
		 */
		public Builder button(DebugUtils.DebugButton button) {
				params.add(button);
				return this;
		}

		/**
		 * Inserts button at specific {@code index}, shifting the following entries
		 */
		public Builder button(DebugUtils.DebugButton button, int index) {
			// index follows ArrayList.add rules: it must lie between 0 and the current size,
			// otherwise IndexOutOfBoundsException is thrown.
			params.add(index, button);
			return this;
		}

		/**
		 * Appends option to end of view
		 */
		public Builder option(String key, String title) {
			params.add(new ToggleOption(key, title));
			return this;
		}

		/**
		 * Inserts option backed by preference {@code key} at specific {@code index}
		 */
		public Builder option(String key, String title, int index) {
			params.add(index, new ToggleOption(key, title));
			return this;
		}

		/**
		 * Inserts the given option at specific {@code index}
		 */
		public Builder option(int index, ToggleOption option) {
			params.add(index, option);
			return this;
		}

		public Builder option(ToggleOption option) {
			params.add(option);
			return this;
		}

		public View build() {
			LinearLayout debugOptionsLayout = new LinearLayout(context);
			debugOptionsLayout.setBackgroundColor(Color.WHITE);
			debugOptionsLayout.setOrientation(LinearLayout.VERTICAL);
			debugOptionsLayout.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					//doing this to capture click, avoiding propagate.
				}
			});

			for (Object option : params) {
				if (option instanceof DebugUtils.DebugButton) {
					DebugUtils.DebugButton button = (DebugUtils.DebugButton) option;
					Button myButton = new AppCompatButton(context);
					myButton.setText(button.title());
					
					myButton.setOnClickListener(button);
					debugOptionsLayout.addView(myButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT) {{
						int dp16 = GuiUtils.dpToPx(16);
						setMargins(dp16, dp16/2, dp16, 0);
					}});

				} else if (option instanceof DebugUtils.ToggleOption) {
					DebugUtils.ToggleOption toggle = (DebugUtils.ToggleOption) option;
					
					Switch onOffSwitch = new Switch(context);
					onOffSwitch.setText(toggle.name);
					onOffSwitch.setTextColor(Color.BLACK);
					// The stored value is applied first, and initialyChecked can then only turn
					// the switch on. Stored false with initialyChecked true shows on, while stored
					// true with initialyChecked false stays on.
					if (toggle.preferenceKey != null) {
						onOffSwitch.setChecked(DebugUtils.getDebugOption(context, toggle.preferenceKey));
					}
					if (toggle.initialyChecked) {
						onOffSwitch.setChecked(toggle.initialyChecked);
					}
					// The listener is attached after the initial state is set, so building the
					// view does not write the preference back.
					onOffSwitch.setOnCheckedChangeListener(toggle);
					debugOptionsLayout.addView(onOffSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT) {{
						int dp16 = GuiUtils.dpToPx(16);
						setMargins(dp16, dp16/2, dp16, 0);
					}});
				} else if (option instanceof String && option.equals("separator")) {
					View separator = new View(context);
					separator.setBackgroundColor(0xffaaaaaa);
					debugOptionsLayout.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GuiUtils.dpToPx(2))
							{{
								int dp16 = GuiUtils.dpToPx(16);
								setMargins(dp16, GuiUtils.dpToPx(8), dp16, 0);
							}});

				}
			}

			// The panel is returned unattached, and the caller adds it to a container or drawer.
			return debugOptionsLayout;
		}

		}
}
