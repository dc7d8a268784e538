/*
 * Holds typed references to the views of the dialog_agreement layout, so callers don't look them
 * up themselves. inflate builds the layout detached, adds it to the parent only when asked, and
 * hands the root to bind. bind finds each required child by ID and either builds the binding or
 * throws. The root must be a LinearLayout, because bind casts it. All fields are final and set
 * once in the private constructor, so every instance comes from a bind where all seven views were
 * found.
 */
package com.syberel.basedemeo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syberel.basedemeo.R;

/**
 * Binds dialog_agreement: llOne holds the agreement text with tvNo and tvYes, llTwo the
 * second prompt with tvExit and tvSee.
 */
public final class DialogAgreementBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; this is what a dialog or parent shows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView tvAgreementContent;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvYes;

  /**
   * Private so that only bind creates instances, and only after every view has been found
   * non-null.
   */
  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTwo, @NonNull TextView tvAgreementContent, @NonNull TextView tvExit,
      @NonNull TextView tvNo, @NonNull TextView tvSee, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.tvAgreementContent = tvAgreementContent;
    this.tvExit = tvExit;
    this.tvNo = tvNo;
    this.tvSee = tvSee;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root comes
    // back without params from its XML sizes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The block is labeled so that a failed lookup can break out of it with id still holding that
    // view's ID, and the code after the block can then name it. For example, if tvExit is absent,
    // id equals R.id.tvExit when the break happens, and the lookups for tvNo, tvSee and tvYes
    // never run.
    missingId: {
      id = R.id.llOne;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.tvAgreementContent;
      TextView tvAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvSee;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // If the root passed in is not a LinearLayout, this cast throws ClassCastException.
      return new DialogAgreementBinding((LinearLayout) rootView, llOne, llTwo, tvAgreementContent,
          tvExit, tvNo, tvSee, tvYes);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
