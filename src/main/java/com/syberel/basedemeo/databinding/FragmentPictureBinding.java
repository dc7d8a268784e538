/*
 * Wraps the fragment_picture layout: a LinearLayout root and one RecyclerView, pictureList. The
 * inflate methods build the views and delegate to bind, which finds the list by id and fails fast
 * when it is absent. Fields are final, so a binding stays tied to the tree it was built from.
 */
package com.syberel.basedemeo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syberel.basedemeo.R;

public final class FragmentPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pictureList;

  private FragmentPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pictureList) {
    this.rootView = rootView;
    this.pictureList = pictureList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout itself, and parent, when
    // given, only shapes its layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureBinding bind(@NonNull View rootView) {
    // The search covers the views under rootView. A null result means the layout has no
    // pictureList, and the exception message names R.id.picture_list.
    RecyclerView pictureList = ViewBindings.findChildViewById(rootView, R.id.picture_list);
    if (pictureList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.picture_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException results here if the root is not a LinearLayout.
    return new FragmentPictureBinding((LinearLayout) rootView, pictureList);
  }
}
