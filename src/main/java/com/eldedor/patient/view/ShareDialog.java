/*
 * Builds a share dialog that sits at the bottom of the screen like an action sheet, with three
 * share rows and a cancel label, and creates a new one on each showDialog call. showDialog
 * inflates the layout, looks up the rows and shows the dialog. The share-row setters and dismiss
 * all use the fields it fills, so they must be called after showDialog or they throw a
 * NullPointerException.
 */
package com.eldedor.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.patient.R;

public class ShareDialog {
    private static final String TAG = "ShareDialog";
    private Dialog dialog;
    private TextView tvcancel;
    private LinearLayout layoutWexin;

    private LinearLayout layoutWechat;
    private LinearLayout layoutQq;

    public void showDialog(Context context){
        // Each call replaces the previous dialog in this field, so dismiss only closes the most
        // recent one.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Reads the window attributes, changes them and writes them back so the sheet spans the
        // full screen width while its height follows the content; the change takes effect only
        // through setAttributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        tvcancel = (TextView) view.findViewById(R.id.activity_intitedFriends_textView_cancel);

        layoutQq = (LinearLayout)view.findViewById(R.id.activity_invitefriends_linear_shareQQFriends);
        layoutWechat = (LinearLayout) view.findViewById(R.id.activity_invitefriends_linear_shareWeChat);
        layoutWexin = (LinearLayout) view.findViewById(R.id.activity_invitefriends_linear_shareWeFriends);


        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
            }
        });
        // A tap on the layout's root view also closes the dialog, as do the cancel label and
        // touches outside the window.
        view.findViewById(R.id.activity_invitefriends_relative_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setWechatClick(View.OnClickListener clickListener){
        layoutWechat.setOnClickListener(clickListener);
    }

    public void setWefriendClick(View.OnClickListener clickListener){
        layoutWexin.setOnClickListener(clickListener);
    }
    public void setQqfriendClick(View.OnClickListener clickListener){
        layoutQq.setOnClickListener(clickListener);
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
