/*
 * Confirmation dialog with a title, a message, a cancel button that only closes it, and an OK
 * button whose action the caller supplies. Title and message are stored in the constructor and
 * written into the views when onCreate runs.
 */
package com.eldedor.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldedor.patient.R;

public class DeleteDialog extends Dialog {

	private String title;

	private String tipContent;
	
	public DeleteDialog(Context context, String _title, String _tipContent) {
		super(context, R.style.AlertDialogStyle);

		title = _title;
		tipContent = _tipContent;

		// Back press and taps outside the dialog also close it, with no callback.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	private TextView textView_title;

	private TextView textView_content;

	private Button button_cancel;

	private Button button_ok;

	/**
	 * button_ok is assigned only in onCreate, so this must be called after the dialog has been
	 * shown; calling it earlier dereferences null.
	 */
	public void setOKClick(View.OnClickListener onClickListener) {
		button_ok.setOnClickListener(onClickListener);
	}

	/**
	 * Closes the dialog and does nothing else; it is attached to the cancel button in onCreate.
	 */
	private View.OnClickListener cancel_click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			DeleteDialog.this.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_delete);

		textView_title = (TextView) this
				.findViewById(R.id.dialog_delete_textView_title);
		textView_content = (TextView) this
				.findViewById(R.id.dialog_delete_textView_content);
		button_cancel = (Button) this
				.findViewById(R.id.dialog_delete_button_cancel);
		button_ok = (Button) this.findViewById(R.id.dialog_delete_button_ok);

		textView_title.setText(title);
		textView_content.setText(tipContent);

		button_cancel.setOnClickListener(cancel_click);

	}
}
