/*
 * GridView that measures to its full content height.
 */
package com.eldedor.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在 ScrollView 中的 GridView：高度展开，显示全部行
 */
public class PatientGridView extends GridView {

    public PatientGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size (MAX_VALUE >> 2 fits the spec's 30 size bits) lets
        // GridView size itself to all its rows instead of a scrolling window.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
