/*
 * Gives typed access to the views of the fragment_my layout, so callers can reach them without
 * calling findViewById again. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up ten required child views by id and passes them, with the root cast to
 * LinearLayout, to the private constructor. Every field is final and set once, so one binding
 * always describes one view tree, and another tree needs another inflate or bind call.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syberel.basedemeo.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout, the
   * type the cast in bind guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGotoVip;

  @NonNull
  public final ImageView ivMyHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout tvAbout;

  @NonNull
  public final LinearLayout tvBackAgreement;

  @NonNull
  public final TextView tvIsLogin;

  @NonNull
  public final LinearLayout tvList;

  @NonNull
  public final LinearLayout tvSservice;

  @NonNull
  public final LinearLayout tvThird;

  @NonNull
  public final LinearLayout tvUpdata;

  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGotoVip,
      @NonNull ImageView ivMyHead, @NonNull RecyclerView rvList, @NonNull LinearLayout tvAbout,
      @NonNull LinearLayout tvBackAgreement, @NonNull TextView tvIsLogin,
      @NonNull LinearLayout tvList, @NonNull LinearLayout tvSservice,
      @NonNull LinearLayout tvThird, @NonNull LinearLayout tvUpdata) {
    this.rootView = rootView;
    this.ivGotoVip = ivGotoVip;
    this.ivMyHead = ivMyHead;
    this.rvList = rvList;
    this.tvAbout = tvAbout;
    this.tvBackAgreement = tvBackAgreement;
    this.tvIsLogin = tvIsLogin;
    this.tvList = tvList;
    this.tvSservice = tvSservice;
    this.tvThird = tvThird;
    this.tvUpdata = tvUpdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from a container, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The call then returns the layout's own root
    // rather than parent, which bind needs, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw. Lookups run in field order, and the first missing view stops the search.
    missingId: {
      // For example, if ivGotoVip is found but ivMyHead is absent, id holds R.id.ivMyHead at the
      // break, the message names that entry, and the eight later views are never checked.
      id = R.id.ivGotoVip;
      ImageView ivGotoVip = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoVip == null) {
        break missingId;
      }

      id = R.id.ivMyHead;
      ImageView ivMyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHead == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_about;
      LinearLayout tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_back_agreement;
      LinearLayout tvBackAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvBackAgreement == null) {
        break missingId;
      }

      id = R.id.tvIsLogin;
      TextView tvIsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvIsLogin == null) {
        break missingId;
      }

      id = R.id.tv_list;
      LinearLayout tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_sservice;
      LinearLayout tvSservice = ViewBindings.findChildViewById(rootView, id);
      if (tvSservice == null) {
        break missingId;
      }

      id = R.id.tv_third;
      LinearLayout tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_updata;
      LinearLayout tvUpdata = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdata == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentMyBinding((LinearLayout) rootView, ivGotoVip, ivMyHead, rvList, tvAbout,
          tvBackAgreement, tvIsLogin, tvList, tvSservice, tvThird, tvUpdata);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message, and it runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
