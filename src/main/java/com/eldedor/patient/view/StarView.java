/*
 * Draws five five-pointed stars in a row, filling the first currentChoose in amber and the rest
 * light grey. After setIsFlag(true), a finger lifted over the view selects the star under it,
 * redraws, and reports its zero-based index to the listener. Otherwise touches go to the default
 * View handling.
 */
package com.eldedor.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 评分星星：显示 1-5 颗星；setIsFlag(true) 时可点击选择，回调点中的星星下标（从 0 开始）
 */
public class StarView extends View {
    private static final int STAR_COUNT = 5;
    /**
     * Count of filled stars: 5 fills every star, any value above 5 also fills all, and 0 or less
     * fills none.
     */
    private int currentChoose = 5;
    private boolean isFlag = false;
    private OnStarItemClickListener mStarItemClickListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentChoose(int currentChoose) {
        this.currentChoose = currentChoose;
        invalidate();
    }

    public void setIsFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    public void setmStarItemClickListener(OnStarItemClickListener listener) {
        this.mStarItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isFlag || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The x position falls into one of five equal slices of the width; on a 500-pixel
            // view, x=260 gives 260*5/500=2, the third star, and touches past either edge are
            // clamped to 0 or 4.
            int position = Math.max(0, Math.min(STAR_COUNT - 1, (int) (event.getX() * STAR_COUNT / getWidth())));
            setCurrentChoose(position + 1);
            if (mStarItemClickListener != null) {
                mStarItemClickListener.onItemClick(this, position);
            }
        }
        // Returning true claims the whole gesture from its DOWN event, so the ACTION_UP that
        // follows reaches this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell a fifth of the width wide but no taller than the view, and
        // the cells are laid out from the left edge.
        float size = Math.min(getWidth() / (float) STAR_COUNT, getHeight());
        float r = size * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = size * i + size / 2;
            float cy = getHeight() / 2f;
            path.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points, 36 degrees apart and starting straight up at -90 degrees, alternate
                // between the outer radius and 0.4 of it, tracing five tips and five inner
                // corners.
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(i < currentChoose ? Color.rgb(0xFF, 0xB4, 0x00) : Color.LTGRAY);
            canvas.drawPath(path, paint);
        }
    }

    public interface OnStarItemClickListener {
        void onItemClick(View v, int position);
    }
}
