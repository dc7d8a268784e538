/*
 * Builds and shows a centred, transparent-background dialog from the dialog_vedio layout and sends
 * its two buttons to a listener. The dialog object stays local to showVedio, so callers learn the
 * outcome only through OnDialogListener. The listener runs before the dialog is dismissed.
 */
package com.syberel.basedemeo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.nanjingwxiao.hmxq.R;
import com.syberel.basedemeo.databinding.DialogVedioBinding;

/**
 * Dialogs shown from more than one screen.
 */
public class DialogManager {

    /**
     * Asks whether to watch a video to unlock. Either button closes the dialog after telling the
     * listener; the clicked view is passed as data, never null.
     */
    public static void showVedio(Activity activity, OnDialogListener listener) {
        Dialog dialog = new Dialog(activity, R.style.dialog_from_center_bg_transparent);
        // Inflated against a throwaway FrameLayout so the root gets layout params from its XML
        // sizes; attachToParent false keeps it out of that frame.
        DialogVedioBinding binding = DialogVedioBinding.inflate(activity.getLayoutInflater(), new FrameLayout(activity), false);
        // Passing those params on lets setContentView keep the layout's own width and height.
        dialog.setContentView(binding.getRoot(), binding.getRoot().getLayoutParams());
        binding.tvConfirm.setOnClickListener(v -> {
            listener.confirm(v);
            dialog.dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> {
            listener.cancel(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    public interface OnDialogListener {
        void confirm(Object data);

        void cancel(Object data);
    }
}
