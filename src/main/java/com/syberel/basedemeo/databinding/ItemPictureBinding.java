/*
 * Binds one item_picture tree, a LinearLayout root and an ImageView, tvPicture. The inflate
 * methods build the tree and delegate to bind, which resolves the image by id and throws when it
 * is missing. Fields are final, so a binding stays tied to one tree.
 */
package com.syberel.basedemeo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syberel.basedemeo.R;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvPicture;

  private ItemPictureBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvPicture) {
    this.rootView = rootView;
    this.tvPicture = tvPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; getRoot() must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means root is the item's own root for bind. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // One required view, so a missing tv_picture is reported directly, without a labeled block.
    ImageView tvPicture = ViewBindings.findChildViewById(rootView, R.id.tv_picture);
    if (tvPicture == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_picture);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemPictureBinding((LinearLayout) rootView, tvPicture);
  }
}
