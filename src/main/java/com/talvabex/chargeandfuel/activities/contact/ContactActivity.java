/*
 * Shows support contact details per country: a spinner lists country names, and the text view
 * below it shows the selected country's support text. On first start the list is fetched through
 * ContactDataProgressDialog, which calls back onContactDataResult on success or
 * showContactDataErrorDialog on failure. After a restart the list comes from the saved state
 * instead. The same list backs both the spinner adapter and the selection listener, so spinner
 * positions index straight into it. The activity also builds the Dagger component that the
 * progress dialog injects from.
 */
package com.talvabex.chargeandfuel.activities.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.contact.di.DaggerContactComponent;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.model.contact.BrandContactData;
import com.talvabex.chargeandfuel.model.contact.CountryContactData;
import com.talvabex.chargeandfuel.util.MenuTintUtils;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity
{
	// region constant
	private final String COUNTRIES_LIST_KEY = "countriesContactDataList";
	// endregion constant

	// region member
	@BindView(R.id.toolbar) Toolbar toolbar;

	@BindView(R.id.spinner_countries) Spinner spinnerCountries;

	@BindView(R.id.contact_description) TextView textDescription;

	/**
	 * Countries of the first brand returned by the service, or null until loaded or restored; its
	 * order matches the spinner entries.
	 */
	ArrayList<CountryContactData> countriesContactDataList;
	// endregion member

	@Override
	@Nullable
	public String getAnalyticsScreenName()
	{
		return "Contact";
	}

	// region activity lifecycle
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DaggerService.<DaggerContactComponent>from(this).inject(this);
		setContentView(R.layout.contact_activity);
		ButterKnife.bind(this);

		if (savedInstanceState != null)
		{
			// Restores the list saved by onSaveInstanceState; it stays null if nothing was saved
			// under the key, which triggers a new load below.
			countriesContactDataList = savedInstanceState.getParcelableArrayList(COUNTRIES_LIST_KEY);
		}
		initToolbar();
		// The listener is installed before any adapter exists, so it only fires once
		// setupCountriesList sets one.
		initUI();
		// A null list means nothing was restored. The progress dialog fetches the data and hands
		// it back through onContactDataResult or showContactDataErrorDialog.
		if (countriesContactDataList == null)
		{
			loadCountries();
		} else
		{
			setupCountriesList(countriesContactDataList);
		}
	}

	private void initToolbar()
	{
		toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black_24dp), ContextCompat.getColor(this, R.color.colorAccent)));
		toolbar.setTitle(R.string.account_fragment_contact);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Skipped while loading, so a restart during the fetch loads again instead of restoring.
		if(countriesContactDataList!=null)
		{
			outState.putParcelableArrayList(COUNTRIES_LIST_KEY, countriesContactDataList);
		}
	}
	// endregion activity lifecycle

	private void initUI() {
		spinnerCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Position maps to the list because setupCountriesList adds names in list order,
				// e.g. position 2 shows the third country's text.
				textDescription.setText(countriesContactDataList.get(position).supportContactText());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
	}

	private void loadCountries()
	{
		// Also reached from the error dialog's retry button, which starts a new fetch.
		showDialogFragmentIfNotAny(ContactDataProgressDialog.newInstance());
	}

	public void onContactDataResult(List<BrandContactData> data)
	{
		// Only the first brand's countries are used; an empty result leaves the spinner without
		// items and shows no error.
		if (data.size() > 0)
		{
			countriesContactDataList = new ArrayList<>(data.get(0).countriesContactData());
			setupCountriesList(countriesContactDataList);
		}

	}

	private void setupCountriesList(List<CountryContactData> data)
	{
		// The adapter gets names only; the CountryContactData objects stay in
		// countriesContactDataList for the selection listener.
		List<String> countryNames = new ArrayList<>(data.size() + 1);
		for (CountryContactData contactData : data)
		{
			countryNames.add(contactData.name());
		}
		FeedbackActivity.CategoryAdapter adapter =
				new FeedbackActivity.CategoryAdapter(this, R.layout.spinner_item, countryNames);
		spinnerCountries.setAdapter(adapter);

	}

	public void showContactDataErrorDialog()
	{
		// Not cancelable, so the user must either retry the load or close the screen.
		new SimpleErrorDialog.Builder(getString(R.string.rest_request_general_error))
				.cancelable(false)
				.onPositiveListener(getString(R.string.dialog_try_again), this::loadCountries)
				.onNegativeListener(getString(R.string.dialog_close), this::finish)
				.show(this);
	}

	@Override
	@Nullable
	public Object createActivityComponent(Object component)
	{
		// Builds the per-activity component from a module wrapping this activity and the
		// application's component; build throws if either is missing.
		return DaggerContactComponent.builder()
				.baseActivityModule(new BaseActivityModule(this))
				.appComponent(MyApplication.instance().component())
				.build();
	}
}
