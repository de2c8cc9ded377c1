/*
 * Confirmation dialog whose layout is built in code: Builder collects texts and listeners through
 * setters, and create() assembles a vertical LinearLayout of optional title, optional message and
 * a right-aligned button row. The setters return void, so they cannot be chained and each is
 * called as its own statement before create(). Buttons are plain TextViews wired in button().
 */
package cn.net.alrilin.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：标题、内容和确定/取消两个按钮，由 Builder 创建。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /** 强调的按钮："positive" 或 "negative"，该按钮文字加粗 */
        private final String type;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, String type) {
            this.context = context;
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // 16dp padding on the left, top and right, but only 8dp at the bottom under the button
            // row.
            int pad = dp(16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, dp(8));
            // A null or empty title adds no view at all, so no blank space is left.
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(tvTitle);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView tvMessage = new TextView(context);
                tvMessage.setText(message);
                tvMessage.setPadding(0, dp(12), 0, dp(12));
                root.addView(tvMessage);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            // Buttons are tested with null, not TextUtils.isEmpty, so an empty text still adds a
            // button. Negative is added first, so with END gravity it sits to the left of
            // positive.
            if (negativeText != null) {
                buttons.addView(button(dialog, negativeText, negativeListener,
                        DialogInterface.BUTTON_NEGATIVE, "negative".equals(type)));
            }
            if (positiveText != null) {
                buttons.addView(button(dialog, positiveText, positiveListener,
                        DialogInterface.BUTTON_POSITIVE, "positive".equals(type)));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private TextView button(final CustomDialog dialog, String text,
                                final DialogInterface.OnClickListener listener, final int which,
                                boolean emphasis) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setPadding(dp(12), dp(8), dp(12), dp(8));
            if (emphasis) {
                button.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // With a listener the dialog is not dismissed automatically; the listener must call
            // dismiss() itself or the dialog stays open. Only without a listener does a click just
            // dismiss.
            button.setOnClickListener((View v) -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            return button;
        }

        /**
         * The cast truncates the pixel value, e.g. 16dp at density 1.5 gives 24px and 12dp at
         * density 1.75 gives 21px.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
