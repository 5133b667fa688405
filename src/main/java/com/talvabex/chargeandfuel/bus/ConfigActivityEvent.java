/*
 * Applies a Config when delivered to an activity. It first stores the AC and DC price texts in
 * SettingsManager. If the config is locked, it shows a lock dialog whose only exit closes the
 * task. Otherwise it compares the installed version with the configured Android version and may
 * offer an update, so a locked config never reaches the version check.
 */
package com.talvabex.chargeandfuel.bus;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.Config;
import com.talvabex.chargeandfuel.util.MyAndroidHelper;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import timber.log.Timber;

public class ConfigActivityEvent implements BaseActivityEvent {

    private final SettingsManager settingsManager;
    private final Config config;

    public ConfigActivityEvent(@NonNull final Config config, SettingsManager settingsManager) {
        this.config = config;
        this.settingsManager = settingsManager;
    }

    @Override
    public void onActivityEvent(BaseActivity activity) {

        Timber.d("Setting config ");

        // Prices are saved before the lock check, so they are stored even when the app is then
        // locked.
        settingsManager.setAcCosts(config.priceTextAC());
        settingsManager.setDcCosts(config.priceTextDC());

        if (config.isLockEnabled()) {
            final String lockTitle = config.lockTitle();
            final String lockMessage = config.lockMessage();

            // A null or empty lock message falls back to the built-in locked-user text; the title
            // is passed through unchanged.
            final String message = TextUtils.isEmpty(lockMessage) ? activity.getString(R.string.rest_request_user_locked_error) : lockMessage;

            // The dialog is not cancelable, so back or outside taps cannot dismiss it; confirming
            // calls finishAffinity, which finishes this activity and those below it in the task.
            new SimpleErrorDialog.Builder(message)
                    .title(lockTitle)
                    .cancelable(false)
                    .onPositiveListener(activity::finishAffinity)
                    .show(activity);

        } else {
            final String versionName = MyAndroidHelper.appVersion(activity);
            final String configVersion = config.androidVersion();
            if (!TextUtils.isEmpty(configVersion) && !TextUtils.isEmpty(config.androidVersion())) {
                // The update dialog appears only when isNewVersionHigher returns true for the
                // installed version name and the configured version.
                if (MyAndroidHelper.isNewVersionHigher(versionName, configVersion)) {
                    Timber.d("Comparing %s %s", versionName, configVersion);
                    new SimpleErrorDialog.Builder(activity.getString(R.string.yes_no_dialog_new_version_message))
                            .title(activity.getString(R.string.yes_no_dialog_new_version_header))
                            .onPositiveListener(
                                    activity.getString(R.string.yes_no_dialog_new_version_yes_button),
                                    () -> MyAndroidHelper.openRateDialog(activity)
                            )
                            .show(activity);
                }
            }
        }
    }
}
