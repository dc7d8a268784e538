/*
 * Binds one item_sing tree: a LinearLayout root holding two TextViews, singContent and singTitle,
 * and an ImageView, tvPicture. The inflate overloads create the tree and pass it to bind. bind
 * resolves the three children by id in that order, and the first missing one raises a
 * NullPointerException carrying its resource name. Each instance therefore always holds all four
 * views, fixed in final fields.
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

public final class ItemSingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView singContent;

  @NonNull
  public final TextView singTitle;

  @NonNull
  public final ImageView tvPicture;

  private ItemSingBinding(@NonNull LinearLayout rootView, @NonNull TextView singContent,
      @NonNull TextView singTitle, @NonNull ImageView tvPicture) {
    this.rootView = rootView;
    this.singContent = singContent;
    this.singTitle = singTitle;
    this.tvPicture = tvPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root, not parent. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups go sing_content, sing_title, tv_picture, and a null result breaks straight to the
    // throw below.
    missingId: {
      id = R.id.sing_content;
      TextView singContent = ViewBindings.findChildViewById(rootView, id);
      if (singContent == null) {
        break missingId;
      }

      // If sing_content was found but sing_title is absent, id holds R.id.sing_title, that name
      // appears in the message, and tv_picture is skipped.
      id = R.id.sing_title;
      TextView singTitle = ViewBindings.findChildViewById(rootView, id);
      if (singTitle == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      // The same R.id.tv_picture id is read here as in the item_picture, item_since and item_oprea
      // bindings, each time under its own root.
      ImageView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new ItemSingBinding((LinearLayout) rootView, singContent, singTitle, tvPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
