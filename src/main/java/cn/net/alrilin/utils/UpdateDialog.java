/*
 * Builds a custom update prompt. A Builder collects the version name, the change text and the
 * button listeners, then create() inflates dialog_update into a themed UpdateDialog, shifts its
 * window, fills the two text views and wires the two buttons. The fields are read only in
 * create(), so every setter must run before it, and later setter calls do not change a dialog that
 * is already built.
 */
package cn.net.alrilin.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;

/**
 * 版本更新提示对话框
 */
public class UpdateDialog extends Dialog {
	public static final String POSITIVE = "positive";
	public static final String NEGATIVE = "negative";

	public UpdateDialog(Context context) {
		super(context);
	}

	public UpdateDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String versionContent;
		private String versionName;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setVersionContent(String versionContent) {
			this.versionContent = versionContent;
			return this;
		}

		public Builder setVersionName(String versionName) {
			this.versionName = versionName;
			return this;
		}

		/**
		 * Set the positive button listener
		 * 
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {

			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button listener; the cancel button only
		 * becomes active once a listener is set
		 */
		public Builder setNegativeButton(
				DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setContentView(final View v) {
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public UpdateDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final UpdateDialog dialog = new UpdateDialog(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_update, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.x = 0; // 新位置X坐标
			// An offset of -100 pixels on the y axis from the position the window's gravity gives
			// it; x stays 0, so only the vertical placement changes.
			lp.y = -100; // 新位置Y坐标
			dialogWindow.setAttributes(lp);

			((TextView) layout.findViewById(R.id.dialog_update_new_version))
					.setText("检测到新版本" + versionName + ",本次更新内容如下");

			TextView content = ((TextView) layout
					.findViewById(R.id.dialog_update_content));
			// versionContent must be set before create(): a null value would throw here, while an
			// empty string shows the fallback text instead.
			if (versionContent.isEmpty()) {
				content.setText("暂无更新内容");
			} else {
				content.setText(versionContent);
			}
			// set the confirm button
			Button positiveButton = ((Button) layout
					.findViewById(R.id.dialog_update_btn));
			// The click passes the dialog and BUTTON_POSITIVE to the listener but does not dismiss
			// the dialog, so closing it is left to the listener; with no listener set, the button
			// gets no handler.
			if (positiveButtonClickListener != null) {
				positiveButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						positiveButtonClickListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
					}
				});
			}

			// set the cancel button
			ImageView negativeButton = ((ImageView) layout
					.findViewById(R.id.dialog_update_cancel));
			if (negativeButtonClickListener != null) {
				negativeButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// The click only dismisses the dialog and the stored negative listener is
						// not invoked; whether a listener was set only decides whether this
						// handler is installed.
						dialog.dismiss();
					}
				});
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
