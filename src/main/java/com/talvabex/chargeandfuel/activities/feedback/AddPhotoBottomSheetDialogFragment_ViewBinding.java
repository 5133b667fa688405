/*
 * ButterKnife view binding for the bottom sheet: the constructor finds the delete button, its
 * divider and the two add buttons in the inflated view, stores the delete views in the fragment's
 * fields, and attaches click listeners that forward to the fragment's handlers. References to the
 * three clickable views are kept so that unbind can detach their listeners and clear the
 * fragment's fields. Each binding can be unbound only once.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class AddPhotoBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private AddPhotoBottomSheetDialogFragment target;

  private View view2131230776;

  private View view2131230777;

  private View view2131230782;

  @UiThread
  public AddPhotoBottomSheetDialogFragment_ViewBinding(final AddPhotoBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with this description naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_remove_photo, "field 'removePhotoButton' and method 'onRemovePhotoClick'");
    target.removePhotoButton = view;
    view2131230782 = view;
    // A debouncing listener ignores a second click that arrives before the first is handled, so a
    // quick double tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemovePhotoClick();
      }
    });
    // The divider is only stored as a field and gets no listener.
    target.removePhotoDivider = Utils.findRequiredView(source, R.id.btn_remove_photo_divider, "field 'removePhotoDivider'");
    view = Utils.findRequiredView(source, R.id.btn_add_photo_camera, "method 'onAddPhotoCameraClick'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_photo_gallery, "method 'onAddPhotoGalleryClick'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoGalleryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoBottomSheetDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removePhotoButton = null;
    target.removePhotoDivider = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listener classes.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
