package com.pelmebex.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.pelmebex.common.R;

public final class AlertDialogUtils {

    public interface DialogTwoListener {
        void onClickLeft(Dialog dialog);

        void onClickRight(Dialog dialog);
    }

    private AlertDialogUtils() {
    }

    /**
     * Shows a dialog with [title], an optional [content] line and two buttons, the colour
     * resources giving their text colours; the buttons only call the listener, which dismisses.
     * The dialog belongs to [activity] (its owner activity).
     */
    public static Dialog showTwoButtonDialog(Activity activity, String leftText, String rightText, String title, String content,
                                             @ColorRes int leftColor, @ColorRes int rightColor, DialogTwoListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_dialog_two_button);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.common_dialog_title)).setText(title);
        TextView contentView = dialog.findViewById(R.id.common_dialog_content);
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        TextView left = dialog.findViewById(R.id.common_dialog_left);
        left.setText(leftText);
        left.setTextColor(ContextCompat.getColor(activity, leftColor));
        left.setOnClickListener(v -> listener.onClickLeft(dialog));
        TextView right = dialog.findViewById(R.id.common_dialog_right);
        right.setText(rightText);
        right.setTextColor(ContextCompat.getColor(activity, rightColor));
        right.setOnClickListener(v -> listener.onClickRight(dialog));
        dialog.show();
        return dialog;
    }
}
