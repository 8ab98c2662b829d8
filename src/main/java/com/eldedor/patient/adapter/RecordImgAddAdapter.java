/*
 * Shows picked images followed by one extra add slot. getItemCount reports one more than the list
 * size, and onBindViewHolder treats the position equal to the size as that slot. The slot shows
 * the add icon, or hides both of its views once nine images are present. Taps on an image and on
 * its delete icon are forwarded with the position to the two listeners, which must be set before
 * the first tap because neither is null-checked.
 */
package com.eldedor.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pizidea.imagepicker.bean.ImageItem;
import com.eldedor.patient.R;

import java.util.List;

public class RecordImgAddAdapter extends RecyclerView.Adapter<RecordImgAddAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private OnDelItemClickListener listener;
    private Context context;
    /**
     * The list is kept by reference, so items the caller adds or removes appear once the caller
     * notifies the adapter.
     */
    private List<ImageItem> lists;

    public void setOnDelItemClickListener(OnDelItemClickListener listener) {
        this.listener =listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecordImgAddAdapter(Context context, List<ImageItem> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public RecordImgAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_img_add, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //加载图片
        if (lists.size() == position) {
            if (lists.size() == 9) {
                holder.imageViewDel.setVisibility(View.GONE);
                holder.imageViewShow.setVisibility(View.GONE);
            } else{
                holder.imageViewShow.setVisibility(View.VISIBLE);
                holder.imageViewDel.setVisibility(View.GONE);
                holder.imageViewShow.setImageResource(R.mipmap.icon_img_add);

            }
        } else {

            holder.imageViewShow.setVisibility(View.VISIBLE);
            holder.imageViewDel.setVisibility(View.VISIBLE);
            // The setOnClickListener call below makes this view clickable again, so taps on an
            // image still reach onItemClickListener.
            holder.imageViewShow.setClickable(false);
            Glide.with(context).load(lists.get(position).path).into(holder.imageViewShow);
        }


        // Listeners are replaced on every bind so they capture this bind's position. The delete
        // view is hidden in the add slot, so clickOnDel fires only for positions that hold an
        // image.
        holder.imageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickOnDel(view,position);
            }
        });

        holder.imageViewShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onclick(view,position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add slot, so an empty list still yields one row.
        return lists.size()+1;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. They only take effect if stable ids are enabled on the adapter.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewShow;
        ImageView imageViewDel;

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewShow = (ImageView) itemView.findViewById(R.id.item_record_addd_img_show);
            imageViewDel = (ImageView) itemView.findViewById(R.id.item_record_add_img_delete);


        }
    }

    public interface OnItemClickListener{
        void onclick(View view,int position);
    }

    interface OnDelItemClickListener{
        void clickOnDel(View view,int position);
    }

}
