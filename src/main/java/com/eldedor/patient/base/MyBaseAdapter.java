/*
 * Same row pattern as BaseAdapter, with bindData in place of convert and MyBaseViewHolder as the
 * holder. The click listener is handed to each holder only at creation, so a listener set later
 * reaches only rows created after that.
 */
package com.eldedor.patient.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @param <T> 数据对象类型
 * @param <H> ViewHolder 类型
 * 通用 RecyclerView Adapter：子类只需实现 bindData
 */
public abstract class MyBaseAdapter<T, H extends MyBaseViewHolder> extends RecyclerView.Adapter<H> {

    protected Context mContext;
    protected int layoutResId;
    /**
     * Held by reference: callers change their own list and then call notifyDataSetChanged.
     */
    protected List<T> datas;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * The argument order differs from BaseAdapter: the list comes before the layout id.
     */
    public MyBaseAdapter(Context context, List<T> datas, int layoutResId) {
        this.mContext = context;
        this.datas = datas;
        this.layoutResId = layoutResId;
    }

    public void setOnitemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        // The created object is always a plain MyBaseViewHolder, so H must be that class itself.
        return (H) new MyBaseViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        // The item is taken straight from datas; getItemCount reports 0 for a null list, so this
        // is not reached then.
        bindData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public abstract void bindData(H holder, T t, int position);
}
