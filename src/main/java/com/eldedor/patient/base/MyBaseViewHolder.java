/*
 * Row holder that caches child-view lookups by id and forwards whole-row clicks. getView and the
 * typed getters all go through finView, which searches the row only on a cache miss. A row click
 * reaches the adapter's listener together with the row's current layout position.
 */
package com.eldedor.patient.base;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.patient.util.LogHelper;

/**
 * 通用ViewHolder
 */

public class MyBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private SparseArray<View> views = new SparseArray<>();
    protected MyBaseAdapter.OnItemClickListener listener;

    public MyBaseViewHolder(View itemView, MyBaseAdapter.OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    public View getView(int id){
        return finView(id);
    }

    public TextView getTextView(int id) {
        return (TextView) finView(id);
    }
    public AppCompatTextView getAppCompatTextView(int id) {
        return (AppCompatTextView) finView(id);
    }
    public AppCompatImageView getAppCompatImageView(int id) {
        return (AppCompatImageView) finView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) finView(id);
    }

    public LinearLayout getLinearLayout(int id) {
        return (LinearLayout) finView(id);
    }

    public RelativeLayout getRelativeLayout(int id) {
        return (RelativeLayout) finView(id);
    }

    /**
     * Example: the first getTextView(R.id.x) finds the view and stores it, and later calls for the
     * same id return the stored view. A null result is stored too but reads as a miss, so the
     * search repeats. The cast is unchecked, so using the wrong typed getter fails with
     * ClassCastException at the caller.
     */
    private <T extends View> T finView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    @Override
    public void onClick(View v) {
        LogHelper.i("listener:"+listener);
        if (listener != null) {
            // getLayoutPosition gives the row's place in the current layout. With a null listener,
            // clicks are only logged.
            listener.onClick(v, getLayoutPosition() );
        }
    }

}
