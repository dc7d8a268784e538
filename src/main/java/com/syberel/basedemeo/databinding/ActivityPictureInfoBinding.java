/*
 * Binds the views of R.layout.activity_picture_info: a title bar, a TextView field named
 * llDownload, an ImageView and two text views under a LinearLayout root. inflate creates the view
 * tree and passes it to bind, which checks the five IDs in order. It builds the binding through
 * the private constructor only when every one is found, and otherwise throws a
 * NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syberel.basedemeo.R;

import tino.library.customeview.CustomTitleBar;

public final class ActivityPictureInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, matching the cast in bind.
   */
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleBar asCtbTitle;

  @NonNull
  public final TextView llDownload;

  @NonNull
  public final ImageView pictureInfo;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView titleSub;

  private ActivityPictureInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleBar asCtbTitle, @NonNull TextView llDownload,
      @NonNull ImageView pictureInfo, @NonNull TextView titleBar, @NonNull TextView titleSub) {
    this.rootView = rootView;
    this.asCtbTitle = asCtbTitle;
    this.llDownload = llDownload;
    this.pictureInfo = pictureInfo;
    this.titleBar = titleBar;
    this.titleSub = titleSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching happens separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_picture_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup first stores its ID, so a break leaves id on the failing view; with picture_info
    // absent, the first two lookups pass and picture_info is reported.
    missingId: {
      id = R.id.as_ctb_title;
      CustomTitleBar asCtbTitle = ViewBindings.findChildViewById(rootView, id);
      if (asCtbTitle == null) {
        break missingId;
      }

      id = R.id.ll_download;
      TextView llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.picture_info;
      ImageView pictureInfo = ViewBindings.findChildViewById(rootView, id);
      if (pictureInfo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_sub;
      TextView titleSub = ViewBindings.findChildViewById(rootView, id);
      if (titleSub == null) {
        break missingId;
      }

      return new ActivityPictureInfoBinding((LinearLayout) rootView, asCtbTitle, llDownload,
          pictureInfo, titleBar, titleSub);
    }
    // Converts the stored numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
