package com.talvabex.chargeandfuel.activities.feedback;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.BuildConfig;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.web_activity.WebActivity;
import com.talvabex.chargeandfuel.widget.StationDetailProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.talvabex.chargeandfuel.Screens.alert;
import static com.talvabex.chargeandfuel.Screens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The Robolectric application, used for resource strings and the media content resolver.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private FeedbackActivity openFromDrawer() {
        FeedbackActivity feedback = (FeedbackActivity) SignedIn.fromDrawer(R.id.drawer_menu_feedback);
        Screens.await(() -> feedback.spinnerCategory.getVisibility() == View.VISIBLE);
        return feedback;
    }

    /**
     * Idling the main looper lets the spinner's posted selection callback run; the tests rely on
     * that callback to show or hide the subcategory spinner and to re-check the submit button.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each item is followed by '|', so the result ends with one, as in "Select a
     * subcategory|Login|Map and search|".
     */
    private static String items(Spinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.append(spinner.getAdapter().getItem(i)).append('|');
        return out.toString();
    }

    /** Fills the form: category and subcategory positions (0 = none), message, conditions accepted. */
    private static void fill(FeedbackActivity feedback, int category, int subcategory, String message) {
        select(feedback.spinnerCategory, category);
        // Position 0 is the prompt, so a zero subcategory leaves that spinner untouched, for
        // categories that show none.
        if (subcategory > 0) select(feedback.spinnerSubCategory, subcategory);
        feedback.messageText.setText(message);
        feedback.checkBox.setChecked(true);
    }

    /** Submits the filled form and returns what the backend stand-in received. */
    private static JsonObject submit(FeedbackActivity feedback) {
        int sent = Screens.BACKEND.feedback.size();
        feedback.btnSubmit.performClick();
        Screens.await(() -> Screens.BACKEND.feedback.size() > sent);
        return Screens.BACKEND.feedback.get(sent);
    }

    /** Takes a picture as a camera app would: writes a JPEG into the file behind the URI the app hands over. */
    private static void takePicture(FeedbackActivity feedback, int color) throws Exception {
        // When a photo is already shown, the sheet opens from its thumbnail; otherwise it opens
        // from the add button.
        feedback.findViewById(feedback.imagePhotoContainer.getVisibility() == View.VISIBLE
                ? R.id.image_photo_thumbnail : R.id.button_add_photo).performClick();
        ShadowLooper.idleMainLooper();
        sheet(feedback).getDialog().findViewById(R.id.btn_add_photo_camera).performClick();
        ShadowLooper.idleMainLooper();
        Intent capture = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app must hand the camera a URI under its own file provider authority; because no
        // camera app runs here, the test writes the JPEG itself to the view model's path, the file
        // behind that URI.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(BuildConfig.FILES_AUTHORITY, output.getAuthority());
        try (OutputStream out = new FileOutputStream(path(feedback))) {
            picture(color).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A camera that wrote to EXTRA_OUTPUT answers with no data intent, so null is passed.
        shadowOf(feedback).receiveResult(capture, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    private static Bitmap picture(int color) {
        // A solid 800 by 600 picture; the submit test expects it to arrive 600 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static DialogFragment sheet(FeedbackActivity feedback) {
        // Found by the class-name tag the screen shows it with.
        return (DialogFragment) feedback.getSupportFragmentManager().findFragmentByTag(AddPhotoBottomSheetDialogFragment.class.getName());
    }

    /** The photo path the screen and its photo sheet share. */
    private static String path(FeedbackActivity feedback) {
        return ViewModelProviders.of(feedback).get(FeedbackViewModel.class).getImageFilePath().getValue();
    }

    @Test
    public void categoriesLoadAndAChosenCategoryShowsItsSubcategories() {
        FeedbackActivity feedback = openFromDrawer();
        assertEquals("Select a category|Charging station|App|Billing|", items(feedback.spinnerCategory));
        assertEquals(View.GONE, feedback.spinnerSubCategory.getVisibility());

        // Positions count the prompt: 2 is "App", which has subcategories, and 3 is "Billing",
        // which hides the subcategory spinner again.
        select(feedback.spinnerCategory, 2);
        assertEquals(View.VISIBLE, feedback.spinnerSubCategory.getVisibility());
        assertEquals("Select a subcategory|Login|Map and search|", items(feedback.spinnerSubCategory));

        select(feedback.spinnerCategory, 3);
        assertEquals(View.GONE, feedback.spinnerSubCategory.getVisibility());
    }

    @Test
    public void submitIsEnabledOnlyWithACategoryANeededSubcategoryAndTheConditions() {
        FeedbackActivity feedback = openFromDrawer();
        assertFalse(feedback.btnSubmit.isEnabled());
        feedback.checkBox.setChecked(true);
        assertFalse("no category", feedback.btnSubmit.isEnabled());
        // Category 1, "Charging station", has subcategories, so submit stays off until one is
        // picked; "Billing" needs none.
        select(feedback.spinnerCategory, 1);
        assertFalse("subcategory needed", feedback.btnSubmit.isEnabled());
        select(feedback.spinnerSubCategory, 2);
        assertTrue(feedback.btnSubmit.isEnabled());
        feedback.checkBox.setChecked(false);
        assertFalse("conditions not accepted", feedback.btnSubmit.isEnabled());
        feedback.checkBox.setChecked(true);
        select(feedback.spinnerCategory, 3);
        assertTrue("no subcategories to choose", feedback.btnSubmit.isEnabled());
        // Going back to the prompt counts as no category, even with the conditions still accepted.
        select(feedback.spinnerCategory, 0);
        assertFalse("prompt chosen again", feedback.btnSubmit.isEnabled());
    }

    @Test
    public void theConditionsLinkOpensTheFeedbackTermsPage() {
        FeedbackActivity feedback = openFromDrawer();
        feedback.linkText.performClick();
        WebActivity web = (WebActivity) Screens.follow(feedback);
        assertEquals(context.getString(R.string.feedback_url), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Data protection", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void theMessageHintIsTheSupportTextOfTheUsersCountry() {
        Activity map = SignedIn.map();
        // Where the map screen keeps the user's last fix (MapActivity.onLocationResult).
        MyApplication.instance().component().currentLocationProvider().currentLocation(new LatLng(52.52, 13.40));
        FeedbackActivity feedback = (FeedbackActivity) SignedIn.fromDrawer(map, R.id.drawer_menu_feedback);
        // The hint changes after the screen opens, once the support text has loaded, so the wait
        // keys on its start before the whole text is compared.
        Screens.await(() -> feedback.messageText.getHint().toString().startsWith("Tell us"));
        assertEquals("Tell us what went wrong. Our German support team answers within one working day.",
                feedback.messageText.getHint().toString());
    }

    @Test
    public void aPhotoFromCameraOrGalleryIsShownReplacedAndRemoved() throws Exception {
        // Write permission is granted first, so choosing the camera starts the capture at once
        // instead of asking; the rotation test covers the asking path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity feedback = openFromDrawer();
        takePicture(feedback, Color.RED);
        assertEquals(View.VISIBLE, feedback.imagePhotoContainer.getVisibility());
        assertEquals(View.GONE, feedback.buttonAddPhoto.getVisibility());
        assertTrue(new File(path(feedback)).length() > 0);

        // Tapping the thumbnail offers the choices again, now with removal; the gallery replaces it.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Robolectric's media provider gives the new row a DATA path; the test writes a blue JPEG
        // there, creating its folders first, so the app can read the file once it has resolved the
        // URI.
        Uri image = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File picked;
        try (Cursor cursor = context.getContentResolver().query(image, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            picked = new File(cursor.getString(0));
        }
        picked.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picked)) {
            picture(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        feedback.imagePhotoThumbnail.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, sheet(feedback).getDialog().findViewById(R.id.btn_remove_photo).getVisibility());
        sheet(feedback).getDialog().findViewById(R.id.btn_add_photo_gallery).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        ShadowLooper.idleMainLooper();
        // The app resolves the picked URI to the row's file path and makes that the shared photo
        // path, replacing the camera file.
        assertEquals(picked.getAbsolutePath(), path(feedback));

        feedback.findViewById(R.id.image_photo_thumbnail_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, feedback.imagePhotoContainer.getVisibility());
        assertEquals(View.VISIBLE, feedback.buttonAddPhoto.getVisibility());

        // The removed photo is not sent.
        fill(feedback, 3, 0, "Invoice is missing");
        assertFalse(submit(feedback).has("attachment"));
    }

    /**
     * The photo sheet open across a rotation still gets the permission answer and starts the camera;
     * the capture, cancelled, leaves its empty file as the photo, and the feedback goes without one
     * (native graphics decode the file as a device would).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRotationWithThePhotoSheetOpenThenACancelledCapture() {
        // No drawer here: the session is stored and the screen is started directly, so the
        // controller can recreate it as a rotation would.
        SignedIn.session(SignedIn.CARD);
        ActivityController<FeedbackActivity> controller = Screens.start(new Intent(context, FeedbackActivity.class));
        Screens.await(() -> controller.get().spinnerCategory.getVisibility() == View.VISIBLE);
        controller.get().buttonAddPhoto.performClick();
        ShadowLooper.idleMainLooper();
        // Without write permission, choosing the camera asks for it; the request is kept so that
        // it can be answered on the recreated activity.
        sheet(controller.get()).getDialog().findViewById(R.id.btn_add_photo_camera).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();

        // The answer goes to the new activity with the old request code, as the system delivers it
        // after a rotation.
        FeedbackActivity feedback = controller.recreate().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        Intent capture = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(feedback).receiveResult(capture, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        fill(feedback, 3, 0, "Invoice is missing");
        assertFalse(submit(feedback).has("attachment"));
    }

    /** Under native graphics, as on a device, the photo file is decoded from its file descriptor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void submitFromTheStationDetailsSendsTheFormAndThePhotoThenThanks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseActivity map = (BaseActivity) SignedIn.map();
        // The progress dialog for station CAF-BER-001 starts the details screen, so the test waits
        // for a started activity before following it.
        map.showDialogFragmentIfNotAny(StationDetailProgressDialog.newInstance("CAF-BER-001", 1500));
        Screens.await(() -> shadowOf(map).peekNextStartedActivity() != null);
        Activity details = Screens.follow(map);
        details.findViewById(R.id.btn_send_feedback).performClick();
        FeedbackActivity feedback = (FeedbackActivity) Screens.follow(details);
        Screens.await(() -> feedback.spinnerCategory.getVisibility() == View.VISIBLE);

        takePicture(feedback, Color.GREEN);
        // Positions 1 and 1 pick the first real category and subcategory; the record carries their
        // ids "1" and "11", not the positions.
        fill(feedback, 1, 1, "The cable is cut");
        JsonObject record = submit(feedback);
        Screens.await(() -> alert(feedback) != null);

        assertEquals(SignedIn.CARD, record.get("card_number").getAsString());
        assertEquals("1", record.get("category_id").getAsString());
        assertEquals("11", record.get("subcategory_id").getAsString());
        assertEquals("The cable is cut", record.get("message").getAsString());
        // The station code travels from the details screen into the feedback record.
        assertEquals("CAF-BER-001", record.get("charging_column_code").getAsString());
        assertTrue(record.get("os_version").getAsString().startsWith("Android "));
        // The attachment is the photo as Base64; decoded, the 800-wide picture comes back 600
        // pixels wide.
        byte[] jpeg = Base64.decode(record.get("attachment").getAsString(), Base64.DEFAULT);
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(600, photo.getWidth());

        AlertDialog thanks = alert(feedback);
        assertEquals("Your feedback has been sent.", message(thanks));
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void failuresOfferTryAgainOrCloseOrShowTheGeneralError() {
        // Submitting without a message: the server refuses and the screen shows the general error.
        FeedbackActivity feedback = openFromDrawer();
        fill(feedback, 3, 0, "");
        feedback.btnSubmit.performClick();
        Screens.await(() -> alert(feedback) != null);
        // The error leaves the screen open; confirming it dismisses the dialog before the helper
        // signs in again and opens a new feedback screen from a fresh map.
        assertEquals("Something went wrong. Please try again later.", message(alert(feedback)));
        assertFalse(feedback.isFinishing());
        alert(feedback).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // A failed category load offers to try again (a new request) or to close the screen.
        SignedIn.failedLoadOffersTryAgainOrClose(R.id.drawer_menu_feedback, "api/v1/feedback/categories");
    }
}
