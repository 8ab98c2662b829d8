/*
 * Renders one row per saved doctor search, writing each entry's content into the row's
 * item_history_search_tv text view. The three-argument constructor takes the list to display;
 * SearchDoctorActivity passes its datas list and refreshes the adapter with notifyDataSetChanged.
 */
package com.eldedor.patient.home;

import android.content.Context;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.db.DBDoctorSearchClazz;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter<DBDoctorSearchClazz,BaseViewHolder> {
    public SearchHistoryAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SearchHistoryAdapter(Context context, int layoutResId, List<DBDoctorSearchClazz> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, DBDoctorSearchClazz item, int position) {
        holder.getTextView(R.id.item_history_search_tv).setText(item.getContent());
    }
}
