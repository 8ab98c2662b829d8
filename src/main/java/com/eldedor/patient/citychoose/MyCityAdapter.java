/*
 * Adapter for region rows: each row's item_city_name text is set to the entity's name.
 */
package com.eldedor.patient.citychoose;

import android.content.Context;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;

import java.util.List;

public class MyCityAdapter extends BaseAdapter<CityEntity, BaseViewHolder> {

    /**
     * Builds the adapter without a data list; the other constructor takes the list to display.
     */
    public MyCityAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public MyCityAdapter(Context context, int layoutResId, List<CityEntity> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityEntity item, int position) {
        // The row text comes only from item.name; position is not used.
        holder.getTextView(R.id.item_city_name).setText(item.name);
    }
}
