package com.talvabex.chargeandfuel.activities.widget;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.splunk.mint.Mint;
import com.talvabex.chargeandfuel.R;

import timber.log.Timber;

/**
 * Use Google Play Services APIs to retrieve the device's last known location periodically.
 *
 * <p>To use this fragment on your activity you have to:
 * <ol>
 * <li>implement #OnGpsLocationCallback on your Activity</li>
 * <li>pass #onActivityResult(int, int, Intent) received on your activity to this fragment,
 * preferably through #onActivityResult(FragmentManager, String, int, int, Intent)
 * implemented here</li>
 * </ol>
 *
 * <p>Location updates start once the Google API client is connected. After the user refused
 * the location permission they can be started again with #startLocationUpdatesOnDemand().
 */
@Deprecated
public class LocationUtilFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

  private static final String STATE_RESOLVING_ERROR = "resolving_error";
  private static final String STATE_REFUSED_PERMISSION = "STATE_REFUSED_PERMISSION";

  private static final int MILLISECONDS_PER_SECOND = 1000;

  /**
   * The desired interval (seconds) for location updates. Inexact. Updates may be more or less
   * frequent.
   */
  public static final int UPDATE_INTERVAL_IN_SECONDS = 10;
  /**
   * 1000 * 10 = 10000 ms. The product is computed as int and then widened, which is exact for
   * these small values.
   */
  private static final long UPDATE_INTERVAL = MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;

  /**
   * The fastest rate for active location updates. Exact. Updates will never be more frequent
   * than this value.
   */
  private static final int FASTEST_INTERVAL_IN_SECONDS = 10;
  /**
   * 1000 * 10 = 10000 ms, the same as UPDATE_INTERVAL, so updates are never requested faster than
   * the normal interval.
   */
  private static final long FASTEST_INTERVAL =
      MILLISECONDS_PER_SECOND * FASTEST_INTERVAL_IN_SECONDS;

  /**
   * Request code for the result intent related to location permission.
   * See {@link #onRequestPermissionsResult(int, String[], int[])}.
   */
  private static final int REQUEST_CODE_LOCATION = 1002;
  /**
   * Request code for the google api connection error.
   * See {@link #onConnectionFailed(ConnectionResult)}.
   */
  private static final int REQUEST_RESOLVE_ERROR = 1001;
  /**
   * Request code for the google play services location settings resolution.
   */
  private static final int REQUEST_CHECK_SETTINGS = 1003;

  private boolean requestingLocationUpdates;
  /**
   * This initializer calls the overridable createLocationRequest() during construction, so an
   * override runs before its own subclass's fields are assigned and must not rely on them.
   */
  private final LocationRequest locationRequest = createLocationRequest();
  private FusedLocationProviderClient fusedLocationClient;
  private GoogleApiClient apiClient;

  // flag if we are in the process of resolving a Google Play Services error
  // or the Play Service connection error
  private boolean resolvingError = false;
  // true if user explicitly refused location permission
  private boolean refusedPermission = false;
  private PendingResult<LocationSettingsResult> locationSettingResult;

  /**
   * The activity receives only non-null locations, and only while the fragment is attached.
   */
  @SuppressWarnings("EmptyMethod")
  public interface OnGpsLocationCallback {
    void onLocationResult(@NonNull Location location);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onLocationChanged casts the activity to the callback, so the host must implement it or this
    // fails early here.
    if (!(getActivity() instanceof OnGpsLocationCallback)) {
      throw new RuntimeException("Activity must implement " +
          LocationUtilFragment.class.getSimpleName() + ".OnGpsLocationCallback");
    }
    // Restoring these flags keeps a recreated fragment from starting a second resolution or asking
    // again for a permission the user already refused.
    resolvingError = savedInstanceState != null
        && savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false);
    refusedPermission = savedInstanceState != null
        && savedInstanceState.getBoolean(STATE_REFUSED_PERMISSION, false);

    // enableAutoManage connects the client when the activity starts and disconnects it when it
    // stops, so onConnected runs on every start and restarts updates that onStop removed. Only one
    // auto-managed client is allowed per activity under the default client id.
    apiClient = new GoogleApiClient.Builder(getContext())
        .addConnectionCallbacks(this)
        .enableAutoManage(getActivity(), this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API)
        .build();

    fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
  }

  /**
   * Called when the location has changed.
   *
   * @param location The new location, as a Location object.
   */
  @Override
  public void onLocationChanged(Location location) {
    // The fragment may be detached when the callback arrives, and getLastLocation may return null.
    if (location != null && getActivity() != null) {
      ((OnGpsLocationCallback) getActivity()).onLocationResult(location);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(STATE_RESOLVING_ERROR, resolvingError);
    outState.putBoolean(STATE_REFUSED_PERMISSION, refusedPermission);
  }

  /**
   * Called when the Fragment is no longer started. Disable updates.
   */
  @Override
  public void onStop() {
    // Cancel the result if still waiting
    if (locationSettingResult != null && !locationSettingResult.isCanceled()) {
      // Cancelling the pending check keeps its callback from starting a settings resolution after
      // the fragment has stopped.
      locationSettingResult.cancel();
    }
    try {
      if (apiClient.isConnected() && requestingLocationUpdates) {
        requestingLocationUpdates = false;
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
      }
    } catch (Exception e) {
      // The failure is swallowed so super.onStop() is always reached, because Fragment requires
      // that call.
      e.printStackTrace();
      // ignored
    }
    super.onStop();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    if (requestCode == REQUEST_CODE_LOCATION) {
      // Exactly one permission is requested, so an empty result from a cancelled prompt counts as
      // a denial.
      if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startLocationUpdates();
      } else {
        // permission has been denied, notify the user
        refusedPermission = true;
        showNoLocationPermissionDialog();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * This method should be called from the *onActivityResult* implemented on your Activity.
   * It will redirect the result here if the code corresponds to Play Services errors or
   * location updates.
   */
  @SuppressWarnings("unused")
  public static void onActivityResult(@NonNull FragmentManager fm, @NonNull String fragTag,
                                      int requestCode, int resultCode, Intent data) {
    // Receives *startResolutionForResult* and pass it back to this fragment
    if (requestCode != REQUEST_RESOLVE_ERROR && requestCode != REQUEST_CHECK_SETTINGS) return;
    // If no fragment has this tag, the result is dropped.
    Fragment thisFrag = fm.findFragmentByTag(fragTag);
    //noinspection ConstantConditions
    if (thisFrag != null) thisFrag.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Handles the results of the Play Services error resolution and of the location settings check.
   */
  @SuppressWarnings("unused")
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_RESOLVE_ERROR) {
      // The flag is cleared whatever the result is, so a cancelled resolution does not block later
      // connects. A reconnect happens only on RESULT_OK.
      resolvingError = false;
      if (resultCode == Activity.RESULT_OK) {
        // Make sure the app is not already connected or attempting to connect
        connectToClient();
      }
    } else if (requestCode == REQUEST_CHECK_SETTINGS) {
      switch (resultCode) {
        case Activity.RESULT_OK:
          // The whole flow runs again, so permission and settings are checked once more before the
          // request.
          startLocationUpdates();
          break;
        case Activity.RESULT_CANCELED:
          Timber.d("REQUEST_CHECK_SETTINGS > Activity.RESULT_CANCELED");
          break;
        default:
          break;
      }
    }
  }

  public void startLocationUpdatesOnDemand() {
    // Clearing the refusal lets the permission prompt show again.
    refusedPermission = false;
    startLocationUpdates();
  }

  /**
   * The flow runs in this order: the refusal check, then connect, then the permission check, then
   * the settings check, then the update request. Connecting is asynchronous, so onConnected
   * re-enters this method once the client is up.
   */
  private void startLocationUpdates() {
    if (refusedPermission) {
      Timber.d("Not starting location updates because user already had refused permissions");
      return;
    }
    if (!apiClient.isConnected()) {
      connectToClient();
      if (apiClient.isConnecting()) return;
    }
    // A detached fragment has no activity to check or request the permission against.
    if (getActivity() == null) return;
    if (ActivityCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      // we request the permission here no matter what is the Android version
      requestPermissions(new String[]{ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
    } else {
      // we already have permission, now add the location check
      makeLocationRequest();
    }
  }

  @RequiresPermission(ACCESS_FINE_LOCATION)
  @SuppressWarnings("MissingPermission")
  private void requestLocationUpdates() {
    try {
      if (apiClient.isConnected()) {
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this)
            .setResultCallback(new ResultCallbacks<Status>() {
              @Override
              public void onSuccess(@NonNull Status status) {
                // onStop reads this flag to decide whether updates must be removed.
                requestingLocationUpdates = true;
              }

              @Override
              public void onFailure(@NonNull Status status) {
                requestingLocationUpdates = false;
                // The resolution comes back through the activity's onActivityResult with
                // REQUEST_CHECK_SETTINGS, so it reaches this fragment only through the static
                // onActivityResult helper.
                if (status.hasResolution() && getActivity() != null) {
                  try {
                    // should call startResolutionForResult(), only works on an Activity
                    status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                  } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // ignore the error.
                  }
                }
              }
            });

        // The last known location is sent right away so the caller need not wait up to one
        // interval for the first update. It may be null, and onLocationChanged drops null.
        final Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        Timber.d("Getting last known location... %s", location);
        onLocationChanged(location);
      } else {
        // Uncommon case.
        connectToClient();
      }
    } catch (Exception e) {
      // Any failure, including a revoked permission, is logged and reported but not rethrown, so
      // the updates simply do not start.
      e.printStackTrace();
      Mint.logException(e);
    }
  }

  @RequiresPermission(ACCESS_FINE_LOCATION)
  @SuppressWarnings("MissingPermission")
  private void makeLocationRequest() {
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
        .setAlwaysShow(false)
        .addLocationRequest(locationRequest);
    // If there is already a pending request, cancel it!
    if (locationSettingResult != null && !locationSettingResult.isCanceled()) {
      locationSettingResult.cancel();
    }

    locationSettingResult = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
    locationSettingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
      @Override
      public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        // The field is cleared first so a later cancel in onStop or makeLocationRequest never
        // targets a finished result.
        locationSettingResult = null;
        Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
          case LocationSettingsStatusCodes.SUCCESS:
            requestLocationUpdates();
            break;
          case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
            Timber.d("LocationSettingsStatusCodes.RESOLUTION_REQUIRED");
            try {
              // should call startResolutionForResult(), only works on an Activity
              if (getActivity() != null) {
                status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
              }
            } catch (IntentSender.SendIntentException e) {
              e.printStackTrace();
              // ignore the error.
            }
            break;
          case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
            Timber.d("LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE");
            // there is nothing the user can do.
            // just request the updates with the settings as they are.
            requestLocationUpdates();
            break;
          default:
            Timber.d("LocationSettingsStatusCodes." + status.getStatusCode());
            break;
        }
      }
    });
  }

  protected LocationRequest createLocationRequest() {
    LocationRequest request = LocationRequest.create();
    // High accuracy matches the ACCESS_FINE_LOCATION permission that is requested.
    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    request.setInterval(UPDATE_INTERVAL);
    request.setFastestInterval(FASTEST_INTERVAL);
    return request;
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    Timber.d("onConnected");
    startLocationUpdates();
  }

  @Override
  public void onConnectionSuspended(int i) {
    Timber.d("onConnectionSuspended");
    // NOP
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult result) {
    Timber.d("onConnectionFailed > %s", result.getErrorMessage());
    // Provide the user an opportunity to fix the error provided the result offers
    // one to fix that specific error.
    if (resolvingError) {
      // Already attempting to resolve an error.
      return;
    } else if (result.hasResolution()) {
      try {
        // This is set before the resolution starts and is cleared only in onActivityResult for
        // REQUEST_RESOLVE_ERROR, so the host activity must forward that result or connectToClient
        // stays blocked.
        resolvingError = true;
        // should call startResolutionForResult(), only works on an Activity
        result.startResolutionForResult(getActivity(), REQUEST_RESOLVE_ERROR);
      } catch (IntentSender.SendIntentException e) {
        // An error occurred, so try connecting again. The specified Activity
        // (used to start the sub-Activity) must implement
        // onActivityResult().
        apiClient.connect();
      }
    } else {
      // Show dialog using GoogleApiAvailability.getErrorDialog()
      showErrorDialog(result.getErrorCode());
      // This stays true until the error dialog is dismissed, and onErrorDialogDismissed clears it
      // then.
      resolvingError = true;
    }
  }

  private void connectToClient() {
    // While a resolution is in progress, its outcome decides when to reconnect, so no connect is
    // started here.
    if (!resolvingError) {
      if (!apiClient.isConnecting() && !apiClient.isConnected()) {
        apiClient.connect();
      }
    } else {
      Timber.d("Not starting connect to the client due the resolvingError is true");
    }
  }

  // opens app settings screen where the user can grant permissions
  private static void openAppSettingsPage(Activity activity) {
    try {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      // The "package" URI with this app's name opens this app's own details page.
      intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
      activity.startActivity(intent);
    } catch (Exception e) {
      // Shouldn't ever happen
      e.printStackTrace();
    }
  }

  /* Creates a dialog for an error message */
  private void showErrorDialog(int errorCode) {
    // Create a fragment for the error dialog
    GooglePlayErrorDialogFragment dialogFragment = GooglePlayErrorDialogFragment.newInstance(errorCode);
    // targetRequestCode
    dialogFragment.setTargetFragment(this, 1);
    //noinspection ConstantConditions
    getFragmentManager().beginTransaction()
        .add(dialogFragment, GooglePlayErrorDialogFragment.class.getSimpleName())
        .commitAllowingStateLoss();
  }

  /* Called from GooglePlayErrorDialogFragment when the dialog is dismissed. */
  @SuppressWarnings("unused")
  public void onErrorDialogDismissed() {
    resolvingError = false;
  }

  private void showNoLocationPermissionDialog() {
    // Permission results can arrive after the state is saved, hence commitAllowingStateLoss. The
    // tag check keeps repeated denials from stacking dialogs.
    if (getActivity() == null) return;

    // Add the rationale dialog only if it isn't already shown
    if (getActivity().getSupportFragmentManager()
        .findFragmentByTag(LocationRationaleDialogFragment.class
            .getSimpleName()) == null) {
      getActivity().getSupportFragmentManager().beginTransaction()
          .add(new LocationRationaleDialogFragment(),
              LocationRationaleDialogFragment.class.getSimpleName())
          .commitAllowingStateLoss();
    }
  }

  // Handle errors
  public static class GooglePlayErrorDialogFragment extends DialogFragment {

    private static final String DIALOG_ERROR = "error_code";

    /**
     * The error code is kept in the arguments so it survives the dialog's recreation.
     */
    public static GooglePlayErrorDialogFragment newInstance(int errorCode) {
      Bundle args = new Bundle();
      args.putInt(DIALOG_ERROR, errorCode);
      GooglePlayErrorDialogFragment fragment = new GooglePlayErrorDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }

    // Return a Google Play services dialog to show the user an error.
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Get the error code and retrieve the appropriate dialog
      //noinspection ConstantConditions
      int errorCode = this.getArguments().getInt(DIALOG_ERROR);
      // REQUEST_RESOLVE_ERROR is used so a resolution started from this dialog returns to the same
      // branch of onActivityResult.
      return GoogleApiAvailability.getInstance().getErrorDialog(
          this.getActivity(), errorCode, REQUEST_RESOLVE_ERROR);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      // showErrorDialog sets the target to a LocationUtilFragment, which this cast relies
      // on.
      LocationUtilFragment locationUtilFragment = (LocationUtilFragment) getTargetFragment();
      if (locationUtilFragment != null) {
        locationUtilFragment.onErrorDialogDismissed();
      }
    }
  }

  public static class LocationRationaleDialogFragment extends DialogFragment {

    /**
     * The framework needs a public no-arg constructor to recreate this fragment.
     */
    public LocationRationaleDialogFragment() { /* empty constructor */ }

    public static LocationRationaleDialogFragment newInstance() {
      LocationRationaleDialogFragment fragment = new LocationRationaleDialogFragment();
      fragment.setCancelable(false);
      return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AlertDialog.Builder(getActivity())
          .setCancelable(false)
          .setMessage(R.string.perm_location_not_allowed)
          .setNeutralButton(R.string.perm_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              openAppSettingsPage(getActivity());
            }
          })
          .setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // NOP
            }
          })
          .create();
    }
  }
}
