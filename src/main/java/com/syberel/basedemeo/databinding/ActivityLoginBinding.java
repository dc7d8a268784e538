/*
 * View binding for the login layout. inflate passes through bind, which looks up both sign-in
 * views by ID once and keeps typed references. A missing view fails at once, so every instance
 * holds all its views non-null. The layout's root must be a LinearLayout, because bind casts it.
 */
package com.syberel.basedemeo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syberel.basedemeo.R;

/**
 * Binds activity_login: the QQ and the WeChat sign-in buttons.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it under the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQqLogin;

  @NonNull
  public final TextView tvWxLogin;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQqLogin,
      @NonNull TextView tvWxLogin) {
    this.rootView = rootView;
    this.tvQqLogin = tvQqLogin;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tvQqLogin;
      // Searches the views below rootView, not rootView itself.
      TextView tvQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQqLogin == null) {
        break missingId;
      }

      id = R.id.tvWxLogin;
      TextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, tvQqLogin, tvWxLogin);
    }
    // getResourceName gives the full name in the form package:id/name, for example ending in
    // id/tvWxLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
