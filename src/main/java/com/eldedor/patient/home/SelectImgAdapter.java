/*
 * Shows a list of picture paths through Glide, with one extra cell after them that shows an add
 * icon. getView inflates a fresh item on each call, fills it as either a picture cell or the add
 * cell, and hooks the delete icon to the listener set through setOnDelItemClickListener.
 * updateItemsData swaps in a new list and asks the attached view to redraw.
 */
package com.eldedor.patient.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldedor.patient.Interface.RecyclerViewOnOtherViewClickLisener;
import com.eldedor.patient.R;

import java.util.List;

public class SelectImgAdapter extends BaseAdapter{
    private final static String TAG = SelectImgAdapter.class.getSimpleName();
    private Context context;
    private List<String> dataList;
    private  RecyclerViewOnOtherViewClickLisener listener;

    public void setOnDelItemClickListener(RecyclerViewOnOtherViewClickLisener listener){
        this.listener = listener;
    }


    public SelectImgAdapter(Context context,List<String> dataList){
        this.dataList = dataList;
        this.context = context;
        Log.i(TAG,"selectImgAdapter-创建成功");
    }

    /**
     * The list is kept by reference, not copied, so later changes to it appear on the next redraw.
     */
    public void updateItemsData(List<String> list) {
        this.dataList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One more than the list size for the trailing add cell; with three pictures the count is
        // 4 and position 3 is the add cell.
        return dataList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.i(TAG,"size::"+dataList.size()+"position:"+position);
        ImageView imageView_del;
        ImageView imageView_pic;
        View view = LayoutInflater.from(context).inflate(R.layout.item_specialties_select_pictrue, parent, false);
        imageView_del = (ImageView)view. findViewById(R.id.item_specialties_select_pictrue_appCompatImageView_delete);
        imageView_pic = (ImageView)view. findViewById(R.id.item_specialties_select_pictrue_appCompatImageView_pic);
        // The extra last item is the "add picture" slot, hidden once 9 pictures are chosen
        if(dataList.size() == position){
            // Position equals the list size here, so at 9 the cell stays in the count but shows
            // neither icon.
            if(position == 9){
                imageView_pic.setVisibility(View.GONE);
                imageView_del.setVisibility(View.GONE);
            }else {
                imageView_pic.setVisibility(View.VISIBLE);
                imageView_del.setVisibility(View.GONE);
                imageView_pic.setBackgroundResource(R.mipmap.icon_img_add);
            }
        }else {
            imageView_pic.setVisibility(View.VISIBLE);
            Log.i(TAG,"img--path:"+dataList.get(position));
            // Glide shows the placeholder while loading and the error image if the path cannot be
            // loaded.
            Glide.with(context)
                    .load(dataList.get(position))
                    .error(R.mipmap.icon_img_error_all)
                    .placeholder(R.mipmap.icon_img_zhanwei_all)
                    .into(imageView_pic);
        }

        imageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // For picture cells the position is also the index in dataList; the add cell
                    // hides its delete icon, so it sends no clicks.
                    listener.OnOtherViewClickListener(v, position);
                }
            }
        });
        return view;
    }
}
