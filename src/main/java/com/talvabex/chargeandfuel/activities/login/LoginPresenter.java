/*
 * Drives the login screen: on load it attaches card-number grouping, restores the remember-me
 * choice and stored card number, and before a fixed cutoff date may show an announcement dialog,
 * renew an expired session or run a one-time auto-login from stored credentials. login() validates
 * the entered model and either starts the progress dialog or shows an error; after the cutoff it
 * only shows the phase-two dialog. goToMainActivity either returns RESULT_OK to a caller from
 * account settings or moves on to car selection or the map.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarActivity;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.managers.MyAccountManager;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.UserData;
import com.talvabex.chargeandfuel.util.DateUtils;
import com.talvabex.chargeandfuel.util.MyAndroidHelper;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import java.util.Date;

import javax.inject.Inject;

import mortar.Presenter;

import timber.log.Timber;

/**
 * Provides logic for the Login screen.
 * <p/>
 */
@ActivityScope
public class LoginPresenter extends Presenter<LoginView> {
	/**
	 * Cutoff checked against today: before it onLoad runs the phase-one flow, after it login()
	 * refuses and shows the phase-two dialog.
	 */
	private final static Date DATE_BEFORE_LOCK = DateUtils.getDate(2020, 1, 1);

	/**
	 * Set in onLoad when the launching intent's action equals the auth_type string; decides
	 * whether goToMainActivity finishes with a result instead of navigating.
	 */
	boolean openedFromAccountSettings;

	@Inject
	BaseActivity activity;
	@Inject
	MyAccountManager accountManager;
	@Inject
	SettingsManager settingsManager;
	@Inject
	SessionManager sessionManager;

	@Inject
	public LoginPresenter() {
	}

	/**
	 * Keeps text in fixed-size groups split by single spaces; with size 6, "1234567" becomes
	 * "123456 7".
	 */
	public class GroupTextFormatter implements TextWatcher {
		private EditText editText;
		private int groupSize = 0;
		/**
		 * Carried from beforeTextChanged to afterTextChanged so the cursor can be stepped back
		 * when the user removed a separator.
		 */
		private boolean spaceDeleted;

		public GroupTextFormatter(EditText view, int size) {
			editText = view;
			groupSize = size;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Timber.d("ON CHANGE: %s, %d, %d, %d", s, start, before, count);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			Timber.d("BEFORE: %s, %d, %d, %d", s, start, count, after);
			// Captures the text about to be replaced; it equals a single space only when the edit
			// removes exactly one separator.
			CharSequence deletedChar = s.subSequence(start, start + count);
			spaceDeleted = " ".equals(deletedChar.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A group size of 0 turns formatting off, and empty text needs no work.
			if (groupSize == 0) {
				return;
			}

			int orgTextLength = s.length();
			if (orgTextLength == 0) {
				return;
			}

			// Detached while editing so the inserts and deletes below do not call this watcher
			// again; it is re-attached at the end.
			editText.removeTextChangedListener(this);

			for (int i = 0; i < s.length(); i++) {
				Timber.d("searching for space to insert " + i + " " + s.charAt(i));

				// Slots at index groupSize, 2*groupSize+1 and so on must hold a space; a missing
				// one is inserted and i moves past it.
				if (i % (groupSize + 1) == groupSize) {
					if (s.charAt(i) != ' ') {
						Timber.d("inserting space " + i);
						s.insert(i, " ");
						i++;
					}
				}

				// A space outside those slots is removed and i stepped back so the shifted
				// character is checked again; with size 6, "12 3" becomes "123".
				if (i % (groupSize + 1) != groupSize) {
					if (s.charAt(i) == ' ') {
						Timber.d("deleting wrong positioned space " + i);
						s.delete(i, i + 1);
						i--;
					}
				}
			}

			// A separator deleted at a slot is put back by the loop above, so the cursor is
			// stepped back one place unless it is at the end of the text.
			if (spaceDeleted) {
				if (editText.getSelectionStart() != s.length()) {
					editText.setSelection(editText.getSelectionStart() - 1);
				}
				spaceDeleted = false;
			}

			editText.addTextChangedListener(this);
		}

	}

	@Override
	protected void onLoad(Bundle savedInstanceState) {
		// Groups the card number in blocks of six.
		getView().cardInput.addTextChangedListener(new GroupTextFormatter(getView().cardInput, 6));

		Intent intent = activity.getIntent();
		if (intent != null) {
			Timber.d("Intent %s", intent.toString());
			String action = intent.getAction();
			if (activity.getString(R.string.auth_type).equals(action)) {
				openedFromAccountSettings = true;
			}
		}

		boolean stayLoggedIn = settingsManager.rememberMe();
		getView().checkBoxStayLogged.setChecked(stayLoggedIn);

		// The stored card number is prefilled only when the user chose to stay logged in and the
		// device lock screen is not disabled.
		boolean lockEnabled = !MyAndroidHelper.isLockScreenDisabled(activity);
		UserData accountData = null;
		if (stayLoggedIn) {
			accountData = accountManager.getAccountData();
			if (accountData != null && lockEnabled) {
				getView().setLoginData(accountData.cardNumber, null);
			}
		}

		// Before the cutoff the announcement appears when the settings say it should, then either
		// an expired session with a valid refresh token is renewed through LoginProgressDialog or,
		// if migration has not run yet, stored credentials are taken over.
		if (DateUtils.isTodayBefore(DATE_BEFORE_LOCK)) {
			if (settingsManager.shouldShowPhase1PopupDialog()) {
				getView().showNewAppPhase1Dialog();
				settingsManager.setPhase1PopupDialogShown();
			}

			if (sessionManager.hasExpiredSessionForRefresh() && sessionManager.isRefreshTokenValid()) {
				LoginProgressDialog dialog = LoginProgressDialog.newInstance(null, sessionManager.getToken().refreshToken);
				activity.showDialogFragmentIfNotAny(dialog);
			} else if (!settingsManager.migrationPerformed()) {
				// accountData is non-null only when remember-me was on; the migration flag is set
				// afterwards even when no data was found, so this branch runs once.
				if (accountData != null) {
					getView().setLoginData(accountData.cardNumber, accountData.password);
					((LoginView) getView()).checkBoxStayLogged.setChecked(true);

					// If there is an existing account data, try to login automatically
					if (accountData.cardNumber != null && accountData.password != null) {
						login();
					}
				}

				settingsManager.migrationPerformed(true);
				Timber.d("Migration performed");
			}
		}
	}

	public void downloadNewApp() {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mobility-services.example/app.html#download"));
		activity.startActivity(i);
	}

	void login() {
		// Returns when the view is gone, since every step below reads or writes it.
		if (!hasView()) {
			return;
		}

		if (DateUtils.isTodayAfter(DATE_BEFORE_LOCK)) {
			getView().showNewAppPhase2Dialog();
			return;
		}

		// Pushes the trimmed values back to the view so the fields show what is checked and sent.
		LoginModel model = getView().getLoginModel();
		getView().setLoginData(model.cardNumber(), model.password());

		if (model.isValid()) {
			// Only valid input is logged and submitted; commitAllowingStateLoss keeps a
			// transaction after onSaveInstanceState from throwing.
			AnalyticsHelper.logEvent("Authorization", "login", "stayLoggedIn", model.stayLoggedIn() ? 1L : 0L);

			activity.getSupportFragmentManager().beginTransaction()
				.add(LoginProgressDialog.newInstance(model, null), LoginProgressDialog.class.getSimpleName())
				.commitAllowingStateLoss();
		} else {
			// An invalid password is cleared from the field while the card number is kept.
			if (model.isPwdNotValid()) {
				getView().setLoginData(model.cardNumber(), "");
			}

			// In this branch at least one check fails, so errorMessage returns a message;
			// showGeneralError covers a null result.
			String errorMessage = model.errorMessage(activity);
			if (errorMessage != null) {
				activity.showDialogWithMessage(errorMessage);
			} else {
				activity.showGeneralError();
			}
		}
	}

	void showForgotPwdDialog() {
		AnalyticsHelper.logEvent("Authorization", "forgotPassword");
		new SimpleErrorDialog.Builder(activity.getString(R.string.login_forgot_pwd_messgae))
			.title(activity.getString(R.string.login_forgot_pwd_header))
			.linkPhoneNumbers(true)
			.show(activity);
	}

	void goToMainActivity() {
		// The car-selection flag is marked before navigating, so a later login sees it as shown.
		if (!openedFromAccountSettings) {
			if (settingsManager.shouldShowCarSelection()) {
				settingsManager.setCarSelectionShown();
				openSelectCarActivity();
			} else {
				openMapScreen();
			}
		} else {
			// Opened from account settings: return RESULT_OK to the caller instead of starting a
			// new screen.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	private void openSelectCarActivity() {
		Intent intent = new Intent(activity, SelectCarActivity.class);
		intent.putExtra("EXTRA_ONBOARDING", true);
		activity.startActivity(intent);
		// finish() takes the login screen off the back stack in both navigation paths.
		activity.finish();
	}

	private void openMapScreen() {
		activity.startActivity(new Intent(activity, MapActivity.class));
		activity.finish();
	}

	public void saveUserData(@NonNull LoginModel loginModel) {
		// Only the card number is passed on, never the password; without remember-me both values
		// passed are null, and the choice itself is saved for the next onLoad.
		if (loginModel.stayLoggedIn()) {
			accountManager.updateAccount(loginModel.cardNumber(), null);
		} else {
			accountManager.updateAccount(null, null);
		}
		settingsManager.rememberMe(loginModel.stayLoggedIn());
	}

}
