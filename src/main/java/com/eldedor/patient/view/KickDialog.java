/*
 * One-button notice dialog showing a title and a message, with an OK button whose action the
 * caller supplies. The texts come from the constructor and are written into the views in onCreate.
 */
package com.eldedor.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldedor.patient.R;

public class KickDialog extends Dialog {

	private String title;

	private String tipContent;
	
	public KickDialog(Context context, String _title, String _tipContent) {
		super(context, R.style.AlertDialogStyle);

		title = _title;
		tipContent = _tipContent;

		// With no cancel button in the layout, back press or a tap outside is how the user closes
		// it without pressing OK.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	private TextView textView_title;

	private TextView textView_content;

	private TextView button_ok;

	/**
	 * button_ok is set only in onCreate, so this must be called after the dialog is shown; calling
	 * it before that dereferences null.
	 */
	public void setOKClick(View.OnClickListener onClickListener) {
		button_ok.setOnClickListener(onClickListener);
	}

	private View.OnClickListener cancel_click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			KickDialog.this.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_kick);

		textView_title = (TextView) this
				.findViewById(R.id.kick_dialog_title);
		textView_content = (TextView) this
				.findViewById(R.id.kick_dialog_tipcontent);
		button_ok = (TextView) this.findViewById(R.id.kick_dialog_ok);

		textView_title.setText(title);
		textView_content.setText(tipContent);

	}
}
