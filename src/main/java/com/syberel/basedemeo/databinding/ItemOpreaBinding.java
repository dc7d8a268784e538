/*
 * Holds the seven required child views of one item_oprea tree: a ProgressBar, three ImageViews and
 * three TextViews, under a LinearLayout root. Both inflate overloads produce the tree and pass it
 * to bind. bind looks each child up by id in field order, stops at the first one missing, and
 * reports its resource name in a NullPointerException. Only when all seven are found does the
 * private constructor store them in final fields.
 */
package com.syberel.basedemeo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syberel.basedemeo.R;

public final class ItemOpreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id R.id.L8_progressbar1. The field and constructor parameter keep
   * the capital L, while bind's local is named l8Progressbar1.
   */
  @NonNull
  public final ProgressBar L8Progressbar1;

  @NonNull
  public final ImageView adLock;

  @NonNull
  public final TextView allTime;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TextView playTime;

  /**
   * Typed as ImageView. A view with id R.id.tv_picture of another class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ImageView tvPicture;

  @NonNull
  public final TextView tvTitle;

  private ItemOpreaBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar L8Progressbar1,@NonNull ImageView adLock, @NonNull TextView allTime,
      @NonNull ImageView ivPlayIcon,@NonNull TextView playTime, @NonNull ImageView tvPicture,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.L8Progressbar1 = L8Progressbar1;
    this.adLock = adLock;
    this.allTime = allTime;
    this.ivPlayIcon = ivPlayIcon;
    this.playTime = playTime;
    this.tvPicture = tvPicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the item's own root rather than parent. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_oprea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpreaBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Each null lookup breaks out of this block past the return, leaving id set to the view that
    // could not be found.
    missingId: {
      // For example, if L8_progressbar1, ad_lock and all_time are found but iv_play_icon is
      // absent, id ends as R.id.iv_play_icon, and play_time, tv_picture and tv_title are never
      // searched.
      id = R.id.L8_progressbar1;
      ProgressBar l8Progressbar1 = ViewBindings.findChildViewById(rootView, id);
      if (l8Progressbar1 == null) {
        break missingId;
      }

      id = R.id.ad_lock;
      ImageView adLock = ViewBindings.findChildViewById(rootView, id);
      if (adLock == null) {
        break missingId;
      }

      id = R.id.all_time;
      TextView allTime = ViewBindings.findChildViewById(rootView, id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      ImageView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all seven views non-null. The cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new ItemOpreaBinding((LinearLayout) rootView, l8Progressbar1, adLock, allTime,
          ivPlayIcon, playTime, tvPicture, tvTitle);
    }
    // Converts the failing id to its package:type/entry name; this runs only when a required view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
