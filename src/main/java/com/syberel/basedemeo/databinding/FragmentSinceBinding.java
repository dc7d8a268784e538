/*
 * Binds the fragment_since layout to a LinearLayout root and one required RecyclerView, held in
 * singList. inflate creates the tree and passes it to bind, which finds the list by id and
 * constructs the binding only when it exists. The final fields tie each instance to one view tree.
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

public final class FragmentSinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView singList;

  private FragmentSinceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView singList) {
    this.rootView = rootView;
    this.singList = singList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is this layout's root, not parent. attaching through addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_since, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinceBinding bind(@NonNull View rootView) {
    // Looks up R.id.sing_list, the same id FragmentSingBinding uses, under the fragment_since
    // root. A null result throws, and the message names that id.
    RecyclerView singList = ViewBindings.findChildViewById(rootView, R.id.sing_list);
    if (singList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sing_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentSinceBinding((LinearLayout) rootView, singList);
  }
}
