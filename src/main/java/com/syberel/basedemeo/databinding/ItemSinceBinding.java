/*
 * Gives typed access to one item_since tree: a LinearLayout root with two TextViews, tvContent and
 * tvTitle, and an ImageView, tvPicture. inflate produces the tree and bind finds the three
 * children by id in the order content, picture, title. Any missing child aborts with a
 * NullPointerException naming it, so every instance holds all four views in final fields.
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

public final class ItemSinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView tvPicture;

  @NonNull
  public final TextView tvTitle;

  private ItemSinceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull ImageView tvPicture, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvPicture = tvPicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item detached from any container; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root for bind. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_since, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSinceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // The first null lookup breaks out of this block, skipping the return, and the checks after it
    // do not run.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // If tv_content was found but tv_picture is absent, id holds R.id.tv_picture at the break,
      // and tv_title is never looked up.
      id = R.id.tv_picture;
      // A view with this id that is not an ImageView makes the assignment throw ClassCastException
      // instead of the missing-view error.
      ImageView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast throws ClassCastException for a
      // non-LinearLayout root.
      return new ItemSinceBinding((LinearLayout) rootView, tvContent, tvPicture, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
