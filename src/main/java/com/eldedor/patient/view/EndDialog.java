/*
 * Two-button dialog with a title and a message, where the caller supplies the actions for both OK
 * and cancel. Title and message are kept from the constructor and placed into the views in
 * onCreate, which also looks up the two buttons.
 */
package com.eldedor.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldedor.patient.R;

public class EndDialog extends Dialog {

	private String title;

	private String tipContent;
	
	public EndDialog(Context context, String _title, String _tipContent) {
		super(context, R.style.AlertDialogStyle);

		title = _title;
		tipContent = _tipContent;

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	private TextView textView_title;

	private TextView textView_content;

	private TextView button_cancel;

	private TextView button_ok;

	/**
	 * Both setters work only after onCreate has run, because the buttons are looked up there and
	 * are null before.
	 */
	public void setOKClick(View.OnClickListener onClickListener) {
		button_ok.setOnClickListener(onClickListener);
	}

	/**
	 * The cancel button gets no listener of its own, so tapping it does nothing until this is
	 * called; back press and outside taps still close the dialog.
	 */
	public void setCancelClick(View.OnClickListener onClickListener) {
		button_cancel.setOnClickListener(onClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_end);

		textView_title = (TextView) this
				.findViewById(R.id.end_dialog_title);
		textView_content = (TextView) this
				.findViewById(R.id.end_dialog_tipcontent);
		button_cancel = (TextView) this
				.findViewById(R.id.end_dialog_cancel);
		button_ok = (TextView) this.findViewById(R.id.end_dialog_ok);

		textView_title.setText(title);
		textView_content.setText(tipContent);
	}
}
