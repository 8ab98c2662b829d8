/*
 * Row holder that caches child views by id and reports a click anywhere on the row to the
 * adapter's listener, with the row's layout position.
 */
package com.eldedor.patient.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * BaseAdapter 的通用ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Views are cached by id, so findViewById runs once per id in each holder.
     */
    private SparseArray<View> views = new SparseArray<>();
    protected BaseAdapter.OnItemClickListener listener;

    public BaseViewHolder(View itemView, BaseAdapter.OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        // The whole item row is the click target.
        itemView.setOnClickListener(this);
    }

    public View getView(int id) {
        return findView(id);
    }

    public TextView getTextView(int id) {
        return (TextView) findView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) findView(id);
    }

    private View findView(int id) {
        // A failed lookup stores null, so get returns null again and findViewById is simply
        // repeated on the next call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // With no listener, row taps do nothing.
        if (listener != null) {
            // getLayoutPosition is the position as currently drawn, which can differ from the
            // adapter's position while updates are pending.
            listener.onItemClick(v, getLayoutPosition());
        }
    }
}
