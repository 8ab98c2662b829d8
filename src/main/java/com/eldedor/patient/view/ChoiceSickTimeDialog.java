/*
 * Shows a bottom-sheet style dialog whose wheel lists the fixed values in
 * ConstantPool.ARRAY_SICKTIME and passes the confirmed value to a GetInfoInterface callback. The
 * wheel listener records the chosen index in a field, and the confirm button reads that index to
 * look the value up again in the same array. Each call to ShowDialog builds a new dialog, but the
 * index is kept from the previous use.
 */
package com.eldedor.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.patient.R;
import com.eldedor.patient.api.ConstantPool;

import java.util.Arrays;

public class ChoiceSickTimeDialog {
	private static final String TAG = "ChoiceSickTimeDialog";

	public interface GetInfoInterface {
		void getInfo(String sickTime);
	}

	private GetInfoInterface getInfoInterface;

	public void setGetInfoInterface(GetInfoInterface getInfoInterface) {
		this.getInfoInterface = getInfoInterface;
	}

	/**
	 * Holds the text of the last value the wheel reported; here it is only written and logged.
	 */
	private String tem;

	/**
	 * Starts at 0, so confirming without scrolling returns the first entry of ARRAY_SICKTIME; it
	 * also keeps its value from a previous ShowDialog call on the same object.
	 */
	private int choiceId = 0;

	public void ShowDialog(Context context) {
		final Dialog dialog = new Dialog(context,
				R.style.ActionSheetDialogStyle);
		// 填充对话框的布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_view_choosesicktime, null);
		// 初始化控件
		TextView tvcancel = (TextView) view
				.findViewById(R.id.dialog_view_textView_cancel);
		TextView tvok = (TextView) view
				.findViewById(R.id.dialog_view_textView_complete);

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
		wheelView_Patient.setOffset(1);
		wheelView_Patient.setItems(Arrays.asList(ConstantPool.ARRAY_SICKTIME));
		wheelView_Patient.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				// The index is shifted down by one before use, so a selectedIndex of 1 maps to
				// array position 0.
				choiceId = selectedIndex - 1;
				tem = Arrays.asList(ConstantPool.ARRAY_SICKTIME).get(choiceId);
				Log.i(TAG, "tem" + tem);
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
				// There is no try/catch here, unlike the patient picker, so the callback must be
				// set before the user taps confirm or the tap throws.
				getInfoInterface
						.getInfo(Arrays.asList(ConstantPool.ARRAY_SICKTIME).get(choiceId));
				dialog.dismiss();
			}
		});
	}
}
