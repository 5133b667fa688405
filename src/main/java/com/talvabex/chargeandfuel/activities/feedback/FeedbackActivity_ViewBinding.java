/*
 * Connects FeedbackActivity's view fields and click handlers to a layout, and undoes this in
 * unbind. The constructor looks up each id under the source view and fails with the quoted field
 * or method description when a required view is missing or has the wrong type. Each click handler
 * is wrapped in a DebouncingOnClickListener. Views that have a handler are also kept in this
 * class's own fields so unbind can detach their listeners. The delete icon has no activity field
 * and is held only here.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View buttonAddPhotoView;

  private View imagePhotoThumbnailView;

  private View btnSubmitView;

  private View linkTextView;

  private View photoDeleteView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view is used as the root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", Spinner.class);
    target.spinnerSubCategory = Utils.findRequiredViewAsType(source, R.id.spinner_subcategory, "field 'spinnerSubCategory'", Spinner.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.button_add_photo, "field 'buttonAddPhoto' and method 'onAddPhotoClick'");
    target.buttonAddPhoto = Utils.castView(view, R.id.button_add_photo, "field 'buttonAddPhoto'", ImageView.class);
    buttonAddPhotoView = view;
    // The debouncing wrapper keeps a burst of taps from running the handler several times, for
    // example opening two photo sheets or starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_photo_thumbnail, "field 'imagePhotoThumbnail' and method 'onImagePhotoClick'");
    target.imagePhotoThumbnail = Utils.castView(view, R.id.image_photo_thumbnail, "field 'imagePhotoThumbnail'", ImageView.class);
    imagePhotoThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImagePhotoClick();
      }
    });
    target.imagePhotoContainer = Utils.findRequiredView(source, R.id.image_photo_container, "field 'imagePhotoContainer'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.messageText = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'messageText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.link_text, "field 'linkText' and method 'onLinkClick'");
    target.linkText = Utils.castView(view, R.id.link_text, "field 'linkText'", TextView.class);
    linkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClick();
      }
    });
    // Only the click method is bound here; the activity keeps no reference to the delete view.
    view = Utils.findRequiredView(source, R.id.image_photo_thumbnail_delete, "method 'onPhotoDeleteClick'");
    photoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spinnerCategory = null;
    target.spinnerSubCategory = null;
    target.checkBox = null;
    target.buttonAddPhoto = null;
    target.imagePhotoThumbnail = null;
    target.imagePhotoContainer = null;
    target.btnSubmit = null;
    target.messageText = null;
    target.linkText = null;

    buttonAddPhotoView.setOnClickListener(null);
    buttonAddPhotoView = null;
    imagePhotoThumbnailView.setOnClickListener(null);
    imagePhotoThumbnailView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    linkTextView.setOnClickListener(null);
    linkTextView = null;
    photoDeleteView.setOnClickListener(null);
    photoDeleteView = null;
  }
}
