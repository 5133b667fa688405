/*
 * A bottom sheet for the feedback screen that lets the user take a photo, pick one from the
 * gallery or remove the current one. Camera and gallery actions first check the external storage
 * write permission; if it is missing they request it with an action-specific code, and the
 * permission result handler either re-runs that action or shows a rationale dialog that links to
 * app settings. The chosen image path is written into a FeedbackViewModel scoped to the host
 * activity, which is how the result reaches the feedback screen. Camera capture stores the target
 * file path before launching and reads it back when the result arrives.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.feedback.di.DaggerFeedbackComponent;
import com.talvabex.chargeandfuel.managers.PermissionManager;
import com.talvabex.chargeandfuel.util.CameraUtil;
import com.talvabex.chargeandfuel.util.GalleryUtil;
import com.talvabex.chargeandfuel.util.MyAndroidHelper;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class AddPhotoBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Codes 100 and 200 identify the launched camera and gallery intents in onActivityResult,
     * while 300 and 400 identify which action to resume after the permission prompt.
     */
    public static final int REQUEST_IMAGE_CAPTURE_CAMERA = 100;
    public static final int REQUEST_IMAGE_CAPTURE_GALLERY = 200;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 300;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_GALLERY = 400;
    /**
     * Read in onCreateView with getArguments(), so the fragment is expected to be built through
     * newInstance, which always sets this key.
     */
    public static final String ARGS_SHOW_DELETE = "ARGS_SHOW_DELETE";
    /**
     * Supplied by Dagger during onCreateView; used as the context for permissions, intents and
     * dialogs, and cast to FeedbackActivity for removal.
     */
    @Inject BaseActivity activity;
    @BindView(R.id.btn_remove_photo_divider) View removePhotoDivider;
    @BindView (R.id.btn_remove_photo) View removePhotoButton;
    /**
     * Shared with the host activity because it is obtained from the activity's ViewModel store
     * rather than the fragment's.
     */
    private FeedbackViewModel viewModel;

    public static AddPhotoBottomSheetDialogFragment newInstance(boolean showDeleteBtn) {
        Bundle args = new Bundle();
        AddPhotoBottomSheetDialogFragment fragment = new AddPhotoBottomSheetDialogFragment();
        args.putBoolean(ARGS_SHOW_DELETE, showDeleteBtn);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_add_photo, container, false);
        // Binding must come before the visibility check below, because the two delete views stay
        // null until ButterKnife assigns them.
        ButterKnife.bind(this, view);
        ((DaggerFeedbackComponent) DaggerService.from(getContext())).inject(this);

        // This only makes the delete controls visible; when false, they keep whatever visibility
        // the layout gives them.
        boolean showDelete = getArguments().getBoolean(ARGS_SHOW_DELETE, false);
        if (showDelete) {
            removePhotoDivider.setVisibility(View.VISIBLE);
            removePhotoButton.setVisibility(View.VISIBLE);
        }

        viewModel = ViewModelProviders.of(getActivity()).get(FeedbackViewModel.class);

        return view;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_add_photo_camera)
    void onAddPhotoCameraClick() {
        dispatchTakePictureIntent();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_add_photo_gallery)
    void onAddPhotoGalleryClick() {
        dispatchPickPhotoFromGalleryIntent();
        // The sheet closes right after dispatch, whether the picker was launched or a permission
        // request was sent instead.
        dismissAllowingStateLoss();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_remove_photo)
    void onRemovePhotoClick() {
        ((FeedbackActivity)activity).removeFeedbackPhoto();
        // Removal is handled entirely by the host, so this cast requires the sheet to be shown
        // from a FeedbackActivity.
        dismissAllowingStateLoss();
    }

    private void dispatchTakePictureIntent() {
        // Without permission the method stops here; a grant for code 300 calls this method again
        // from onRequestPermissionsResult.
        if (!PermissionManager.externalStorage(activity)) {
            requestExternalStoragePermission(REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
            return;
        }

        try {
            File photoFile = CameraUtil.createImageFile();
            // The path is saved before launch so that onActivityResult can find the file the
            // camera app writes into.
            viewModel.setImageFilePath(photoFile.getAbsolutePath());
            Intent takePictureIntent = CameraUtil.buildTakePictureIntent(activity, photoFile);
            activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE_CAMERA);
            // The sheet is dismissed only after a successful launch; if anything above throws, it
            // stays open and the error is only logged.
            dismissAllowingStateLoss();
        } catch (Exception ex) {
            Timber.w(ex, "Error occurred while creating the File");
        }
    }

    private void dispatchPickPhotoFromGalleryIntent() {
        if (!PermissionManager.externalStorage(activity)) {
            requestExternalStoragePermission(REQUEST_CODE_ASK_PERMISSIONS_GALLERY);
            return;
        }

        // The picked image comes back as a content URI in onActivityResult under code 200.
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pickPhotoIntent, REQUEST_IMAGE_CAPTURE_GALLERY);
    }

    private void requestExternalStoragePermission(int requestCode) {
        // Only WRITE_EXTERNAL_STORAGE is requested, so the result handler checks just
        // grantResults[0].
        List<String> permissions = new ArrayList<>(3);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For example, code 400 with grantResults {PERMISSION_GRANTED} re-runs the gallery
        // dispatch, while an empty array from a cancelled prompt falls through to the rationale
        // dialog.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // All good, lets take photo
                    dispatchTakePictureIntent();
                } else {
                    // Permission denied. need to show rationale
                    showDialogPermissionRationale();
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // All good, lets pick photo
                    dispatchPickPhotoFromGalleryIntent();
                } else {
                    // Permission denied. need to show rationale
                    showDialogPermissionRationale();
                }
                break;
            default:
                // Codes this sheet did not issue are passed on unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.e("RESULT: " + requestCode);
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // The URI is converted to a file path through GalleryUtil, and that path
                    // replaces any earlier one in the view model.
                    Uri selectedImage = data.getData();
                    String picturePath = GalleryUtil.getPathFromURI(activity, selectedImage);
                    viewModel.setImageFilePath(picturePath);
                }
                break;
            case REQUEST_IMAGE_CAPTURE_CAMERA:
                // Both checks are needed: RESULT_OK alone does not prove a target file was
                // prepared, which happens only in dispatchTakePictureIntent.
                if (resultCode == Activity.RESULT_OK && viewModel.isImageFilePathSet()) {
                    // Makes a null stored value fail here with NullPointerException rather than
                    // inside the File constructor.
                    Objects.requireNonNull(viewModel.getImageFilePath().getValue());
                    File f = new File(viewModel.getImageFilePath().getValue());
                    // Even with RESULT_OK the camera app may not have written the file, so the
                    // path is used only when the file is really there.
                    if(f.exists()){
                        CameraUtil.addToGallery(activity, f);
                        // Sets the same path again after the file has been added to the gallery.
                        viewModel.setImageFilePath(f.getAbsolutePath());
                    } else {
                        Timber.d("onActivityResult > File doesn't exists.");
                    }
                }
                break;
        }
    }

    private void showDialogPermissionRationale() {
        // The settings button on this dialog opens the app's settings page, where the user can
        // grant the storage permission by hand.
        new SimpleErrorDialog.Builder(getString(R.string.perm_external_storage_final))
                .onNegativeListener(getString(R.string.settings_title), () -> MyAndroidHelper.openAppSettingsPage(activity))
                .show(activity);
    }
}
