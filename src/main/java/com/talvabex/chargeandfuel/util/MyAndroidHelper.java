/*
 * Static helpers for Android screens and device state: hiding the soft keyboard, reading the
 * installed version name, ordering dotted version strings, opening the store listing or this app's
 * settings page, and checking network and lock-screen status. The methods share no state and need
 * no call order; each works on the Context or Activity passed in. isNewVersionHigher trims
 * suffixes and then delegates to versionCompare, and ServiceHelper uses appVersion to build its
 * User-Agent header.
 */
package com.talvabex.chargeandfuel.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import timber.log.Timber;

public class MyAndroidHelper {

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when no view has focus, because the window token is taken from the
        // focused view.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static String appVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Fallback when the package manager cannot find this package, so callers get a version
            // string instead of an exception.
            return "1.0.0";
        }
    }

    /**
     * Compares two release version strings in format X.Y.Z and returns true if new version is newer
     */
    public static boolean isNewVersionHigher(String oldVersion, String newVersion) {
        try {
            // Drops everything from the first hyphen on, e.g. "2.0.0-beta" becomes "2.0.0", so the
            // suffix never reaches Integer parsing.
            oldVersion = oldVersion.contains("-")
                    ? oldVersion.substring(0, oldVersion.indexOf("-")) : oldVersion;
            newVersion = newVersion.contains("-")
                    ? newVersion.substring(0, newVersion.indexOf("-")) : newVersion;

            return versionCompare(oldVersion, newVersion) < 0;
        } catch (NumberFormatException e) {
            // A differing part that is not a number, e.g. "1.x" against "1.2", throws during
            // parsing and is reported as not newer.
            e.printStackTrace();
            return false;
        }
    }

    // Returns:  -1 if oldVersion < newVersion, 0 if oldVersion = newVersion, and 1 if oldVersion > newVersion.
    public static int versionCompare(String oldVersion, String newVersion) {
        // split takes a regex, hence the escaped dot; "1.10.2" gives ["1", "10", "2"].
        String[] vals1 = oldVersion.split("\\.");
        String[] vals2 = newVersion.split("\\.");
        // i ends at the first differing part, or at the shorter length when one version is a
        // prefix of the other; e.g. "1.2" against "1.2.0" leaves i = 2, and the length difference
        // then gives -1.
        int i = 0;

        // Set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }

        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            // Only the first differing part is parsed, so equal leading parts may hold any text;
            // e.g. "1.2.10" against "1.2.9" stops at index 2, and 10 > 9 gives 1.
            int oldInt = Integer.valueOf(vals1[i]);
            int newInt = Integer.valueOf(vals2[i]);
            return Integer.signum(Integer.valueOf(oldInt).compareTo(newInt));
        } else {
            // the strings are equal or one string is a substring of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            return Integer.signum(vals1.length - vals2.length);
        }
    }

    public static void openRateDialog(Activity context) {
        // The store id is this package name with the first match of ".debug" and then of ".istage"
        // removed.
        Uri mUri = Uri.parse("market://details?id="
                + context.getApplicationContext().getPackageName().replaceFirst(".debug", "")
                .replaceFirst(".istage", ""));
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);

        try {
            context.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            // Used when no app handles market URIs, with the same store id. This second start is
            // not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + mUri.getQueryParameter("id"))));
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network gives null and is reported as unavailable; a network that is still
        // connecting counts as available.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean isLockScreenDisabled(Context context) {
        // On M and later this becomes the negation of isDeviceSecure(); below M it is set by the
        // reflective call or by one of the two exception handlers.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager =
                    (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            result = !keyguardManager.isDeviceSecure();
        } else {
            try {
                // Below M the hidden platform class is loaded by name; a missing class,
                // constructor or method goes to the outer catch and yields false.
                Class<?> lockPatternUtilsClass = Class.forName("com.android.internal.widget.LockPatternUtils");

                // Create an instance of the LockPatternUtils class
                Object lockPatternUtils = lockPatternUtilsClass.getConstructor(Context.class).newInstance(context);

                // Ask LockPatternUtils whether the lock screen is disabled
                Method method = lockPatternUtilsClass.getMethod("isLockScreenDisabled");
                try {
                    // The result goes through its string form, so only a Boolean true gives true,
                    // and a null return gives false.
                    result = Boolean.valueOf(String.valueOf(method.invoke(lockPatternUtils)));
                } catch (InvocationTargetException e) {
                    // Thrown when the screen lock type is 'None'
                    Timber.d("Expected exception with screen lock type equals 'None': " + e);
                    result = true;
                }
            } catch (Exception e) {
                Timber.d("Error detecting whether screen lock is disabled: " + e);
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    public static void openAppSettingsPage(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            // Any failure to start the settings screen is only printed, and the method returns
            // normally.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
