/*
 * Shows a centered dialog built from a patient-record layout with two option rows and a delete
 * image, all sharing this class as their click listener. Either constructor keeps the context so
 * that init can inflate the layout when onCreate runs, which means the views exist only after the
 * dialog is first shown.
 */
package com.eldedor.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldedor.patient.R;

public class PatientRecordDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int type;

    public PatientRecordDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    public PatientRecordDialog(Context context) {
        super(context);
        this.context = context;
    }
    public void setType(int type){
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_patientrecord_dialog, null);
        setContentView(view);
        // These lookups assume the layout holds all three ids; a missing one returns null, and the
        // setOnClickListener calls below then throw.
        LinearLayout layout_dialog_addrecord = (LinearLayout) view.findViewById(R.id.dialog_patientrecord_layout_addrecord);
        LinearLayout layout_dialog_pickrecord = (LinearLayout) view.findViewById(R.id.dialog_patientrecord_layout_pickrecord);
        ImageView ivdel = (ImageView) view.findViewById(R.id.img_dialog_patientrecord_del);

        layout_dialog_addrecord.setOnClickListener(this);
        layout_dialog_pickrecord.setOnClickListener(this);
        ivdel.setOnClickListener(this);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; a tap on the delete image closes the dialog.
        switch (v.getId()) {
            case R.id.img_dialog_patientrecord_del:
                this.dismiss();
                break;
        }
    }

}
