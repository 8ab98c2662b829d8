/*
 * Shows an update prompt with an OK button and a cancel button that can be hidden. The title and
 * text given to the constructor are bound in onCreate. The views are looked up only in onCreate,
 * so setOKClick and setCancelClick work only once the dialog has been shown; before that their
 * button fields are null.
 */
package com.eldedor.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldedor.patient.R;

public class UpdateVersionDialog extends Dialog {
    private String title;
    private String tipContent;
    private int type;

    private TextView textView_title;
    private TextView textView_content;
    private TextView button_cancel;
    private TextView button_ok;

    /**
     * Default cancel action, attached in onCreate when type is not 1; a later setCancelClick call
     * replaces it.
     */
    private View.OnClickListener cancel_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void setOKClick(View.OnClickListener onClickListener) {
        button_ok.setOnClickListener(onClickListener);
    }

    public void setCancelClick(View.OnClickListener onClickListener) {
        button_cancel.setOnClickListener(onClickListener);
    }

    public UpdateVersionDialog(Context context, String title, String tipContent, int type) {
        super(context, R.style.AlertDialogStyle);
        this.title = title;
        this.tipContent = tipContent;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_version);

        textView_title = (TextView) findViewById(R.id.update_version_dialog_title);
        textView_content = (TextView) findViewById(R.id.update_version_dialog_tipcontent);
        button_cancel = (TextView) findViewById(R.id.update_version_dialog_cancel);
        button_ok = (TextView) findViewById(R.id.update_version_dialog_ok);

        textView_title.setText(title);
        textView_content.setText(tipContent);

        // Even with the cancel button hidden, setCancelable(true) from the constructor still lets
        // back or an outside touch close the dialog.
        if (type == 1) {// 1  强制更新
            button_cancel.setVisibility(View.GONE);
        } else {// 非强制更新
            button_cancel.setVisibility(View.VISIBLE);
            button_cancel.setOnClickListener(cancel_click);
        }
    }


}
