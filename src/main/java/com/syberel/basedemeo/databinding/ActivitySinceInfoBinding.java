/*
 * Binds the views of R.layout.activity_since_info: a title bar and one text view under a
 * LinearLayout root, both required. inflate hands the new view tree to bind, which looks up the
 * two IDs in order. It either builds the binding through the private constructor or throws a
 * NullPointerException naming the missing ID.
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

import tino.library.customeview.CustomTitleBar;

public final class ActivitySinceInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleBar asCtbTitle;

  @NonNull
  public final TextView tvContent;

  private ActivitySinceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleBar asCtbTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.asCtbTitle = asCtbTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySinceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_since_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinceInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If as_ctb_title is found but tv_content is not, id holds tv_content when the break leaves
    // the block.
    missingId: {
      id = R.id.as_ctb_title;
      CustomTitleBar asCtbTitle = ViewBindings.findChildViewById(rootView, id);
      if (asCtbTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySinceInfoBinding((LinearLayout) rootView, asCtbTitle, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
