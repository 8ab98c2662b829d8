/*
 * Adapter base for lists that use one row layout and MyBaseViewHolder. Both setText helpers pass
 * text through UIUtils.setText: one returns the result, the other writes it into a TextView.
 */
package com.eldedor.patient.base;

import android.content.Context;
import android.widget.TextView;

import com.eldedor.patient.util.UIUtils;

import java.util.List;

/**
 * @param <T> 指定的数据对象类型
 * 同类型的 Adapter 简要实现
 */

public abstract class SimpleAdapter<T> extends MyBaseAdapter<T, MyBaseViewHolder> {

    public SimpleAdapter(Context context, List<T> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    protected String setText(String edit_txt){

        return UIUtils.setText(edit_txt);
    }

    protected void setText(TextView textView ,String edit_txt){

        textView.setText(UIUtils.setText(edit_txt));
    }


}
