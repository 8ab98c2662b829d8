/*
 * Shows a bottom-sheet style dialog with a wheel of patient names taken from the list passed to
 * the constructor. The user either confirms the highlighted name, which is handed to the
 * BackInfoInterface callback, or taps the add row to open the patient-add screen. The selection
 * index is kept in a field shared between the wheel listener and the confirm button, so the
 * confirm handler reads whatever the wheel last reported.
 */
package com.eldedor.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.patient.R;
import com.eldedor.patient.home.PatientAddActivity;

import java.util.ArrayList;
import java.util.List;

public class ChoicePatientDialog {
	private static final String TAG = "ChoicePatientDialog";

	public interface BackInfoInterface {
		void backInfo(String _info);
	}

	private BackInfoInterface backInfoInterface;

	private Context context;

	private List<String> datas = new ArrayList<String>();

	private String tem;

	/**
	 * Starts at 0, so confirming without touching the wheel returns the first name in datas.
	 */
	private int choieId = 0;

	public String getTem() {
		return tem;
	}

	/**
	 * The list is kept by reference, not copied, so changes the caller makes before ShowDialog
	 * appear in the wheel.
	 */
	public ChoicePatientDialog(Context _context, List<String> _datas) {
		datas = _datas;
		context = _context;
	}

	public void setBackInfoInterface(BackInfoInterface backInfoInterface) {
		this.backInfoInterface = backInfoInterface;
	}

	public void ShowDialog() {
		Log.i(TAG, "datas-->" + datas);
		final Dialog dialog = new Dialog(context,
				R.style.ActionSheetDialogStyle);
		// 填充对话框的布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_view_choosepatient, null);
		// 初始化控件
		TextView tvcancel = (TextView) view
				.findViewById(R.id.dialog_view_textView_cancel);
		TextView tvok = (TextView) view
				.findViewById(R.id.dialog_view_textView_complete);
		LinearLayout layout_add = (LinearLayout) view
				.findViewById(R.id.dialog_layout_addpatient);

		WheelView wheelView_Patient = (WheelView) view
				.findViewById(R.id.dialog_view_wheelView_patient);
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(R.id.dialog_view_relative_cancel);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// 获取当前Activity所在的窗体
		Window dialogWindow = dialog.getWindow();
		// 获得窗体的属性
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		// 将属性设置给窗体
		dialogWindow.setAttributes(lp);

		// With no patients the wheel is hidden, leaving only the cancel, confirm and add-patient
		// controls.
		if (datas.size() == 0) {
			wheelView_Patient.setVisibility(View.GONE);
		} else {
			wheelView_Patient.setVisibility(View.VISIBLE);
		}
		wheelView_Patient.setOffset(1);
		wheelView_Patient.setItems(datas);
		wheelView_Patient.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				// The wheel's index is shifted down by one before it is used against datas; for
				// example a selectedIndex of 3 stores 2, which picks the third name.
				choieId = selectedIndex - 1;
			}
		});
		// 取消按钮
		tvcancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 确定按钮
		tvok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If datas is empty, get(0) throws, and if no callback was set the call throws
				// too; both are caught and printed, and the dialog is still dismissed below.
				try {
					backInfoInterface.backInfo(datas.get(choieId));
				} catch (Exception e) {
					e.printStackTrace();
				}

				dialog.dismiss();
			}
		});

		// 新增患者
		layout_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog does not wait for a result from the add screen; it closes as soon as
				// that screen is started.
				context.startActivity(new Intent(context,
						PatientAddActivity.class));
				dialog.dismiss();
			}
		});
	}

}
