/*
 * Collects a feedback report: the user picks a category, and a sub-category when that category has
 * any, types a message, may attach a photo, and ticks a consent checkbox before submitting.
 * Categories are fetched by FeedbackDataProgressDialog, which calls back into onCategoriesResult
 * or showCategoryErrorDialog, and the loaded list is kept in the saved instance state across
 * recreation. Both spinners put a prompt at position 0, so spinner position p stands for list
 * index p - 1. reloadEnabledButtonState re-checks the whole form after every selection or checkbox
 * change. The photo path lives in FeedbackViewModel, whose observer shows the thumbnail, and
 * results for the photo sheet are forwarded through bottomSheetDialogFragment.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.feedback.di.DaggerFeedbackComponent;
import com.talvabex.chargeandfuel.activities.web_activity.WebActivity;
import com.talvabex.chargeandfuel.activities.web_activity.WebContentType;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.model.ChargingColumn;
import com.talvabex.chargeandfuel.model.FeedbackCategory;
import com.talvabex.chargeandfuel.model.contact.BrandContactData;
import com.talvabex.chargeandfuel.model.contact.CountryContactData;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.util.LocationUtils;
import com.talvabex.chargeandfuel.util.MenuTintUtils;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FeedbackActivity extends BaseActivity {

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.spinner_category) Spinner spinnerCategory;
	@BindView(R.id.spinner_subcategory) Spinner spinnerSubCategory;
	@BindView(R.id.checkbox) CheckBox checkBox;
	@BindView(R.id.button_add_photo) ImageView buttonAddPhoto;
	@BindView(R.id.image_photo_thumbnail) ImageView imagePhotoThumbnail;
	@BindView(R.id.image_photo_container) View imagePhotoContainer;
	@BindView(R.id.btn_submit) Button btnSubmit;
	@BindView(R.id.edit_message) EditText messageText;
	@BindView(R.id.link_text) TextView linkText;

	@Inject AppDataProvider provider;
	@Inject CurrentLocationProvider currentLocationProvider;

	/**
	 * Top-level categories in the order received. The list is null until it is loaded or restored,
	 * and setupCategories, setupSubCategory and onSubmitClick index it with the spinner position
	 * minus one.
	 */
	ArrayList<FeedbackCategory> categoryList;
	/**
	 * Read from the launching intent under the ChargingColumn simple class name. It is null when
	 * the extra is absent and is passed through unchanged with the submission.
	 */
	ChargingColumn chargingColumn;
	private FeedbackViewModel viewModel;
	private AddPhotoBottomSheetDialogFragment bottomSheetDialogFragment;
	/**
	 * Assigned only when a location was available at hint-loading time, which is why onDestroy
	 * checks it for null.
	 */
	private Subscription hintSubscription;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((DaggerFeedbackComponent) DaggerService.from(this)).inject(this);

		// The layout must be set before ButterKnife.bind, because binding looks up every annotated
		// view id in it.
		setContentView(R.layout.feedback_activity);
		ButterKnife.bind(this);

		// Both spinners stay hidden until categories arrive, and setupCategories then shows the
		// category spinner.
		spinnerCategory.setVisibility(View.GONE);
		spinnerSubCategory.setVisibility(View.GONE);

		if (savedInstanceState != null) {
			this.categoryList = savedInstanceState.getParcelableArrayList("categoryList");
			// A photo sheet that was open is restored by the FragmentManager, and results go to it.
			bottomSheetDialogFragment = (AddPhotoBottomSheetDialogFragment) getSupportFragmentManager().findFragmentByTag(AddPhotoBottomSheetDialogFragment.class.getName());
		}

		// The view model outlives configuration changes, so a chosen photo path survives rotation
		// without being saved to the Bundle.
		viewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);

		chargingColumn = getIntent().getParcelableExtra(ChargingColumn.class.getSimpleName());

		initToolbar();
		initUI();

		// Started before the categories so the hint request runs alongside the category request
		// instead of waiting for it.
		loadHintMessage();

		// Categories are requested only when none were restored, so recreation reuses the saved
		// list instead of fetching again.
		if (categoryList == null) {
			loadCategories();
		} else {
			setupCategories(categoryList);
		}

		// A path stored before recreation is shown again once this observer is active. The
		// isImageFilePathSet check skips values that do not count as a chosen photo, such as the
		// one removeFeedbackPhoto stores.
		viewModel.getImageFilePath().observe(this, path -> {
			if (viewModel.isImageFilePathSet()) {
				setFeedbackPhoto(new File(Objects.requireNonNull(path)));
			}
		});
	}

	@Override
	protected void onDestroy() {
		// A hint request still running must not update this screen once it is gone.
		if (hintSubscription != null) hintSubscription.unsubscribe();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Nothing is saved before the categories load, so onCreate then sees null and starts a new
		// request.
		if (categoryList != null) {
			outState.putParcelableArrayList("categoryList", categoryList);
		}
	}

	/**
	 * Replaces the message field's hint with the support text for the country at the current
	 * location. Without a location the hint is left as it is.
	 */
	public void loadHintMessage() {

		LatLng currentLocation = currentLocationProvider.currentLocation();

		if (currentLocation == null) {
			return;
		}

		// The country-code lookup and the contact-data request both run on the io scheduler, and
		// only the final hint string reaches the main thread, where the EditText is touched.
		hintSubscription = Observable.just(currentLocation)
		          .subscribeOn(Schedulers.io())
		          .observeOn(Schedulers.io())
		          .flatMap(location -> {
		          	String countryCode = LocationUtils.getCountryCode(this, location);
		          	return provider.contactDataCF(countryCode);
		          })
		          .map(brands -> getHintMessageFromBrandsContactData(brands.data))
		          .observeOn(AndroidSchedulers.mainThread())
		          .subscribe(new Observer<String>() {
			          @Override
			          public void onCompleted() {
			          }

			          @Override
			          public void onError(Throwable e) {
			          	// On any failure the hint falls back to the same string resource that
			          	// getDefaultHintMessage returns.
			          	Timber.w(e);
			          	messageText.setHint(R.string.feedback_message_hint);
			          }

			          @Override
			          public void onNext(String s) {
			          	messageText.setHint(s);
			          }
		          });


	}

	@Nullable
	@Override
	public Object createActivityComponent(Object parentComponent) {
		return DaggerFeedbackComponent.builder()
		                              .baseActivityModule(new BaseActivityModule(this))
		                              .appComponent(MyApplication.instance().component())
		                              .build();
	}

	/**
	 * Enables submit only for a real category (position 1 or more), a real sub-category when that
	 * category has any, and a ticked checkbox. Example: category position 2 with three
	 * sub-categories and the sub-category spinner still at its prompt (0) gives a disabled button,
	 * even with the box ticked.
	 */
	public void reloadEnabledButtonState() {
		int pos = spinnerCategory.getSelectedItemPosition();

		if (pos < 1) {
			btnSubmit.setEnabled(false);
			return;
		}

		// Safe because pos is at least 1 here and the category spinner holds one prompt plus one
		// entry per list element.
		FeedbackCategory category = categoryList.get(pos - 1);
		List<FeedbackCategory> subCategories = category.subCategories();
		if (subCategories != null && subCategories.size() > 0) {
			if (spinnerSubCategory.getSelectedItemPosition() < 1) {
				btnSubmit.setEnabled(false);
				return;
			}
		}

		btnSubmit.setEnabled(checkBox.isChecked());
	}

	public void onCategoriesResult(List<FeedbackCategory> data) {
		// Copies into an ArrayList because onSaveInstanceState stores it with
		// putParcelableArrayList, which needs that type.
		this.categoryList = new ArrayList<>(data);
		setupCategories(categoryList);
	}

	/**
	 * The dialog cannot be dismissed, so the user must either retry, which reopens the loading
	 * dialog, or close the screen.
	 */
	public void showCategoryErrorDialog() {
		new SimpleErrorDialog.Builder(getString(R.string.rest_request_general_error)).cancelable(false)
		                                                                             .onPositiveListener(
				                                                                             getString(R.string
						                                                                                       .dialog_try_again),
				                                                                             this::loadCategories)
		                                                                             .onNegativeListener(
				                                                                             getString(R.string
						                                                                                       .dialog_close),
				                                                                             this::finish)
		                                                                             .show(this);
	}

	public void onSubmitSuccess() {
		// The positive button closes the feedback screen.
		new SimpleErrorDialog.Builder(getString(R.string.feedback_success_dialog_message_body)).title(getString(R
				.string.feedback_success_dialog_message_title))
		                                                                             .onPositiveListener(
				                                                                             this::finish)
		                                                                             .show(this);
	}

	@OnClick(R.id.image_photo_thumbnail_delete)
	void onPhotoDeleteClick() {
		this.removeFeedbackPhoto();
	}

	/**
	 * Relies on the button being enabled only in states that reloadEnabledButtonState accepts, so
	 * both spinner positions are at least 1 and the minus-one indexes are valid.
	 */
	@OnClick(R.id.btn_submit)
	void onSubmitClick() {
		int categoryPos = spinnerCategory.getSelectedItemPosition();
		FeedbackCategory category = categoryList.get(categoryPos - 1);
		List<FeedbackCategory> subCategories = category.subCategories();

		String message = messageText.getText().toString();
		FeedbackCategory selectedSubCategory;
		if (subCategories != null && subCategories.size() > 0) {
			int posSubCat = spinnerSubCategory.getSelectedItemPosition();
			selectedSubCategory = subCategories.get(posSubCat - 1);
		} else {
			selectedSubCategory = null;
		}

		// The location may be null and is passed on as it is.
		LatLng currentLocation = currentLocationProvider.currentLocation();

		AnalyticsHelper.logEvent("Misc", "feedbackSent");
		this.showDialogFragmentIfNotAny(
				FeedbackSubmitProgressDialog.newInstance(category, selectedSubCategory, message, currentLocation,
				                                         chargingColumn,
				                                         viewModel.isImageFilePathSet() ? viewModel.getImageFilePath()
				                                                                                   .getValue() : null));
	}

	@OnClick(R.id.button_add_photo)
	void onAddPhotoClick() {
		// Both photo handlers show the sheet under the same tag, so onCreate can find whichever
		// one is open after recreation.
		bottomSheetDialogFragment = AddPhotoBottomSheetDialogFragment.newInstance(false);

		bottomSheetDialogFragment.show(getSupportFragmentManager(), AddPhotoBottomSheetDialogFragment.class.getName());
	}

	@OnClick(R.id.image_photo_thumbnail)
	void onImagePhotoClick() {
		bottomSheetDialogFragment = AddPhotoBottomSheetDialogFragment.newInstance(true);
		bottomSheetDialogFragment.show(getSupportFragmentManager(), AddPhotoBottomSheetDialogFragment.class.getName());
	}

	@OnClick(R.id.link_text)
	void onLinkClick() {
		AnalyticsHelper.logScreen("DataProtection");
		WebActivity.startActivity(this, WebContentType.FEEDBACK_CONDITION);
	}

	/**
	 * Takes the support text of the first country entry of the first brand. A null or empty brand
	 * list, a null or empty country list, or a null text all fall back to the default hint.
	 * Example: one brand whose first country entry has null text yields the default hint.
	 */
	private String getHintMessageFromBrandsContactData(@Nullable List<BrandContactData> brands) {
		String hint = null;
		if (brands != null && !brands.isEmpty()) {

			//noinspection ConstantConditions
			List<CountryContactData> brandData = brands.get(0).countriesContactData();
			if (brandData != null && !brandData.isEmpty()) {
				hint = brandData.get(0).supportInfoText();
			}
		}

		if (hint == null) {
			hint = getDefaultHintMessage();
		}

		return hint;

	}

	private String getDefaultHintMessage() {
		return getResources().getString(R.string.feedback_message_hint);
	}

	private void initToolbar() {
		// The back arrow is tinted with the accent color, and tapping it behaves like the system
		// back button.
		toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(
				AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black_24dp),
				ContextCompat.getColor(this, R.color.colorAccent)));


		toolbar.setTitle(R.string.feedback_title);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
	}

	private void initUI() {
		btnSubmit.setEnabled(false);
		checkBox.setChecked(false);

		spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The sub-category spinner is rebuilt before the button check, because
				// reloadEnabledButtonState reads its selection.
				setupSubCategory(position);
				reloadEnabledButtonState();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		messageText.setOnEditorActionListener((textView, i, keyEvent) -> {
			// Any of these keyboard actions only hides the soft keyboard and consumes the event.
			// Other actions return false and keep their default handling.
			if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_NEXT
					|| i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_GO) {
				InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(messageText.getWindowToken(), 0);
				}
				return true;
			}
			return false;
		});

		spinnerSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				reloadEnabledButtonState();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> reloadEnabledButtonState());

		// The label string is parsed as HTML, so markup in the resource is rendered as styled
		// text.
		linkText.setText(Html.fromHtml(getString(R.string.feedback_checkbox_label)));
	}

	/**
	 * The progress dialog performs the request itself and reports back through onCategoriesResult
	 * or showCategoryErrorDialog.
	 */
	private void loadCategories() {
		showDialogFragmentIfNotAny(FeedbackDataProgressDialog.newInstance());
	}

	private void setupCategories(List<FeedbackCategory> categoryList) {

		// The prompt takes index 0, so a server list of four categories gives five spinner
		// entries.
		ArrayList<String> categories = new ArrayList<>(this.categoryList.size() + 1);
		categories.add(getString(R.string.feedback_select_category));
		for (FeedbackCategory feedbackCategory : categoryList) {
			categories.add(feedbackCategory.name());
		}

		spinnerCategory.setVisibility(View.VISIBLE);
		spinnerCategory.setAdapter(new CategoryAdapter(this, R.layout.spinner_item, categories));

		// Position -1 takes the out-of-range branch of setupSubCategory, so the sub-category
		// spinner stays hidden until a category is picked.
		setupSubCategory(-1);
		reloadEnabledButtonState();
	}

	private void setupSubCategory(int position) {

		// Covers the prompt (0), the reset value -1 and anything past the list. An empty adapter
		// is set so no stale sub-categories from an earlier category remain selectable.
		if (position < 1 || position > categoryList.size()) {
			spinnerSubCategory.setAdapter(new CategoryAdapter(this, R.layout.spinner_item, new ArrayList<>()));
			spinnerSubCategory.setVisibility(View.GONE);
			return;
		}

		FeedbackCategory selectedCategory = categoryList.get(position - 1);
		List<FeedbackCategory> subCategories = selectedCategory.subCategories();
		if (subCategories != null && subCategories.size() > 0) {

			ArrayList<String> subCategoriesList = new ArrayList<>(this.categoryList.size() + 1);
			// As in the category spinner, the prompt is entry 0, and entries 1..n map to
			// sub-category indexes 0..n-1.
			subCategoriesList.add(getString(R.string.feedback_select_subcategory));

			for (FeedbackCategory feedbackCategory : subCategories) {
				subCategoriesList.add(feedbackCategory.name());
			}

			spinnerSubCategory.setVisibility(View.VISIBLE);
			spinnerSubCategory.setAdapter(new CategoryAdapter(this, R.layout.spinner_item, subCategoriesList));
		} else {
			spinnerSubCategory.setAdapter(new CategoryAdapter(this, R.layout.spinner_item, new ArrayList<>()));
			spinnerSubCategory.setVisibility(View.GONE);
		}
	}

	private void setFeedbackPhoto(File file) {
		// The add button and the thumbnail container are shown one at a time; removeFeedbackPhoto
		// swaps them back.
		buttonAddPhoto.setVisibility(View.GONE);
		Picasso picasso = Picasso.with(this);
		picasso.load(file)
		       .placeholder(ContextCompat.getDrawable(this, R.drawable.ic_add_photo_alternate))
		       .into(imagePhotoThumbnail);

		imagePhotoContainer.setVisibility(View.VISIBLE);
	}

	public void removeFeedbackPhoto() {
		// The path is cleared in the view model as well as in the views, so onSubmitClick's
		// isImageFilePathSet check decides whether a photo is sent.
		viewModel.setImageFilePath(null);
		buttonAddPhoto.setVisibility(View.VISIBLE);
		imagePhotoContainer.setVisibility(View.GONE);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Permission and activity results are forwarded to the photo sheet opened most recently.
		// bottomSheetDialogFragment is assigned by the two photo click handlers, and in onCreate
		// after recreation.
		this.bottomSheetDialogFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		this.bottomSheetDialogFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Nullable
	@Override
	public String getAnalyticsScreenName() {
		return "Feedback";
	}

	/**
	 * Overrides only getView, so the closed spinner shows its text in the secondary text color
	 * while the drop-down rows keep the default look.
	 */
	public static class CategoryAdapter extends ArrayAdapter<String> {

		public CategoryAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> objects) {
			super(context, resource, objects);
		}

		@NonNull
		@Override
		public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
			TextView textView = (TextView) super.getView(position, convertView, parent);
			textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.secondary_text_light));
			return textView;
		}
	}


}
