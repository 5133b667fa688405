/*
 * Binds LoginView's child views by id, wires its three click handlers, and undoes both in unbind.
 * The constructor looks up each required view under source and casts it to the expected widget
 * type. It keeps the clickable views so their listeners can be cleared later, and routes each
 * click through a debouncing listener to the matching method on the target. unbind clears the
 * fields and listeners and may run only once.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  private View orderCardOnlineView;
  private View loginButtonView;
  private View forgotPasswordButtonView;

  @UiThread
  public LoginView_ViewBinding(LoginView target) {
    // With no separate root given, the lookups search the target view itself.
    this(target, target);
  }

  @UiThread
  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, and the description string names the field
    // or method in the error.
    target.cardInput = Utils.findRequiredViewAsType(source, R.id.login_card_input, "field 'cardInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.login_password_input, "field 'passwordInput'", EditText.class);
    target.checkBoxStayLogged = Utils.findRequiredViewAsType(source, R.id.login_stay_logged_in_checkbox, "field 'checkBoxStayLogged'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_oder_card_online, "field 'orderCardOnline' and method 'orderCardClicked'");
    target.orderCardOnline = Utils.castView(view, R.id.text_oder_card_online, "field 'orderCardOnline'", TextView.class);
    orderCardOnlineView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not fire a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onLoginClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forgot_password, "method 'onForgotPasswordClick'");
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginView target = this.target;
    // target is nulled straight after this check, so a second unbind call throws instead of
    // clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInput = null;
    target.passwordInput = null;
    target.checkBoxStayLogged = null;
    target.orderCardOnline = null;

    // Clearing the listeners stops clicks from reaching a view that is no longer bound.
    orderCardOnlineView.setOnClickListener(null);
    orderCardOnlineView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
  }
}
