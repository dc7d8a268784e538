/*
 * Binds the views of R.layout.activity_about: it inflates the layout, looks up eight child views
 * by ID, and exposes them as final non-null fields over a ConstraintLayout root. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so a binding exists
 * only when every view was found. A missing view ends in a NullPointerException naming its ID, and
 * a root of another type fails the ConstraintLayout cast.
 */
package com.syberel.basedemeo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torretia.newmymvpkotlin.myview.MyTitleLinearLayout;

import com.syberel.basedemeo.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the layout's root type, so callers need no cast.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MyTitleLinearLayout llAboutTitle;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBeiAnCode;

  @NonNull
  public final LinearLayout tvPrivateLine;

  @NonNull
  public final TextView tvPrivateUrl;

  @NonNull
  public final TextView tvServerCode;

  @NonNull
  public final TextView tvUserUrl;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull MyTitleLinearLayout llAboutTitle, @NonNull TextView tvAppName,
      @NonNull TextView tvBeiAnCode, @NonNull LinearLayout tvPrivateLine,
      @NonNull TextView tvPrivateUrl, @NonNull TextView tvServerCode, @NonNull TextView tvUserUrl) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llAboutTitle = llAboutTitle;
    this.tvAppName = tvAppName;
    this.tvBeiAnCode = tvBeiAnCode;
    this.tvPrivateLine = tvPrivateLine;
    this.tvPrivateUrl = tvPrivateUrl;
    this.tvServerCode = tvServerCode;
    this.tvUserUrl = tvUserUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout params come from parent; the
    // view is then attached by hand only when asked.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that failed;
    // if tvAppName is absent, ivLogo and llAboutTitle are found first and the message reports
    // tvAppName's resource name.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llAboutTitle;
      MyTitleLinearLayout llAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAboutTitle == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvBeiAnCode;
      TextView tvBeiAnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiAnCode == null) {
        break missingId;
      }

      id = R.id.tvPrivateLine;
      LinearLayout tvPrivateLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateLine == null) {
        break missingId;
      }

      id = R.id.tvPrivateUrl;
      TextView tvPrivateUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateUrl == null) {
        break missingId;
      }

      id = R.id.tvServerCode;
      TextView tvServerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvServerCode == null) {
        break missingId;
      }

      id = R.id.tvUserUrl;
      TextView tvUserUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUserUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, ivLogo, llAboutTitle, tvAppName,
          tvBeiAnCode, tvPrivateLine, tvPrivateUrl, tvServerCode, tvUserUrl);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
