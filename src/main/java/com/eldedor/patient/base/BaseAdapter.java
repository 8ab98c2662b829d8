/*
 * Base RecyclerView adapter that inflates one layout per row into a BaseViewHolder and passes each
 * row's item to the subclass's convert. The click listener is handed to each holder only when it
 * is created, so set it before rows are first laid out. H should be BaseViewHolder itself, because
 * the object created is always a plain BaseViewHolder.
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
 * 通用 RecyclerView Adapter：子类只需实现 convert
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {

    protected static final String TAG = BaseAdapter.class.getSimpleName();
    protected Context context;
    protected int layoutResId;
    /**
     * Held by reference: callers change their own list and then call notifyDataSetChanged.
     */
    protected List<T> datas;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public T getItem(int position) {
        // Throws when datas is null or the position is out of range; getItemCount reports 0 for
        // null, so RecyclerView does not ask in that case.
        return datas.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the parent supply layout params while RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return (H) new BaseViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built without data shows no rows.
        return datas == null ? 0 : datas.size();
    }

    protected abstract void convert(H holder, T item, int position);
}
