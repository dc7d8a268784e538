/*
 * Binds the views of R.layout.activity_opera_info: it finds a title bar, two images, a seek bar
 * and four text views under a LinearLayout root and holds them as final non-null fields. The
 * static inflate overloads funnel into bind, the only caller of the private constructor, so every
 * field is set once a binding exists. Lookups run in a fixed order, and the first missing ID ends
 * the search with a NullPointerException naming it.
 */
package com.syberel.basedemeo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syberel.basedemeo.R;

import tino.library.customeview.CustomTitleBar;

public final class ActivityOperaInfoBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the passed view to LinearLayout, so the layout must
   * keep that root type.
   */
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleBar asCtbTitle;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final SeekBar musicPlayProgress;

  @NonNull
  public final ImageView opreaPic;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView titleSub;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvPalyTime;

  private ActivityOperaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleBar asCtbTitle, @NonNull ImageView ivPlayIcon,
      @NonNull SeekBar musicPlayProgress, @NonNull ImageView opreaPic, @NonNull TextView titleBar,
      @NonNull TextView titleSub, @NonNull TextView tvAllTime, @NonNull TextView tvPalyTime) {
    this.rootView = rootView;
    this.asCtbTitle = asCtbTitle;
    this.ivPlayIcon = ivPlayIcon;
    this.musicPlayProgress = musicPlayProgress;
    this.opreaPic = opreaPic;
    this.titleBar = titleBar;
    this.titleSub = titleSub;
    this.tvAllTime = tvAllTime;
    this.tvPalyTime = tvPalyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This single-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent, while leaving
    // attachment to the addView call below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_opera_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperaInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Because id is assigned before each lookup, a break leaves it on the failing ID; if
    // tv_all_time is missing after the first six lookups succeed, the exception reports
    // tv_all_time.
    missingId: {
      id = R.id.as_ctb_title;
      CustomTitleBar asCtbTitle = ViewBindings.findChildViewById(rootView, id);
      if (asCtbTitle == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.music_play_progress;
      SeekBar musicPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayProgress == null) {
        break missingId;
      }

      id = R.id.oprea_pic;
      ImageView opreaPic = ViewBindings.findChildViewById(rootView, id);
      if (opreaPic == null) {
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

      id = R.id.tv_all_time;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_paly_time;
      TextView tvPalyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPalyTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityOperaInfoBinding((LinearLayout) rootView, asCtbTitle, ivPlayIcon,
          musicPlayProgress, opreaPic, titleBar, titleSub, tvAllTime, tvPalyTime);
    }
    // Resolves the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
