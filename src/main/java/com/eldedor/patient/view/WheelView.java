/*
 * Vertical picker built on ScrollView. setItems pads the list with offset blank rows at each end
 * and adds one fixed-height TextView per row, and the view is measured to show exactly 2*offset+1
 * rows. While the user scrolls, onScrollChanged works out the middle row, recolours it and reports
 * it. After the finger lifts, snapTask polls until scrolling stops, then scrolls so that row sits
 * exactly in the middle.
 */
package com.eldedor.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldedor.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下各留 offset 个空行，停在中间一行的为选中项。
 * onSelected 的 selectedIndex 含 offset（数据下标 = selectedIndex - offset）。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout container;
    private List<String> items = new ArrayList<>();
    /**
     * Blank rows above and below the data; setOffset has to come before setItems, which pads with
     * it, and before measuring.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * Index into the padded items; once items are set it stays between offset and
     * items.size()-offset-1.
     */
    private int selectedIndex;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * 松手后等滚动停下，再停靠到最近的一行
     */
    private Runnable snapTask = new Runnable() {
        @Override
        public void run() {
            // Two readings 50 ms apart that match mean the fling has ended; until then the task
            // re-posts itself.
            if (getScrollY() == lastScrollY) {
                // Row selectedIndex sits in the middle at a scroll of (selectedIndex-offset) rows;
                // with offset 1 and 40-pixel rows, row 3 needs scroll 80.
                smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Rows are 40 dp, converted to pixels with the screen density.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        container.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setText(item);
            container.addView(tv);
        }
        // The first data row starts out selected, at scroll position 0.
        selectedIndex = offset;
        refreshItems();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With offset 1 and 40-pixel rows, scroll 70 rounds 1.75 up to 2 and selects padded row 3,
        // the third data item; the clamp keeps blank rows from being selected.
        int index = offset + Math.round((float) t / itemHeight);
        index = Math.max(offset, Math.min(index, items.size() - offset - 1));
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshItems();
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // The snap is scheduled after the touch ends, so a fling keeps going until the polls
            // see it stop.
            postDelayed(snapTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void refreshItems() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(getResources().getColor(
                    i == selectedIndex ? R.color.color_title_center_text : R.color.color_text_no));
        }
    }
}
