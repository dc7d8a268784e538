/*
 * Binds the fragment_opera layout, whose root must be a LinearLayout, to its single required
 * child, the RecyclerView opreaList. The inflate overloads build the tree and hand it to bind,
 * which resolves the list by id. Each instance therefore always holds both views, already found.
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

public final class FragmentOperaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView opreaList;

  private FragmentOperaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView opreaList) {
    this.rootView = rootView;
    this.opreaList = opreaList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the inflated layout rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_opera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperaBinding bind(@NonNull View rootView) {
    // With one required view no labeled block is needed. A null result turns straight into a
    // NullPointerException naming R.id.oprea_list.
    RecyclerView opreaList = ViewBindings.findChildViewById(rootView, R.id.oprea_list);
    if (opreaList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.oprea_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when the root is not a LinearLayout, so both checks must
    // pass before an instance exists.
    return new FragmentOperaBinding((LinearLayout) rootView, opreaList);
  }
}
