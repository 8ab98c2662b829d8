/*
 * Shows the picked images in a RecyclerView, followed by one trailing "add" cell, with a cap of
 * nine images. The adapter keeps the caller's list by reference, so the caller's edits appear
 * after a notify call. Each bound cell wires two callbacks: a tap on the image goes to the item
 * listener and a tap on the delete icon goes to the delete listener. Both callbacks receive the
 * adapter position.
 */
package com.eldedor.patient.home;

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

    private Context context;
    /**
     * Images in display order; adapter position N maps to index N here, and position size() is the
     * add cell.
     */
    private List<ImageItem> lists;
    private OnItemClickListener onItemClickListener;
    private OnDelItemClickListener listener;

    /**
     * 删除病历图片监听
     */
    public void setOnDelItemClickListener(OnDelItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecordImgAddAdapter(Context context, List<ImageItem> datas) {
        this.context = context;
        lists = datas;
    }


    @Override
    public RecordImgAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_img_add, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordImgAddAdapter.ViewHolder holder, final int position) {
        //如果等于集合的长度,说明是"添加"按钮

        if (lists.size() == position) {
            // With nine images getItemCount is 10 and position 9 is the add cell, so both icons
            // are hidden and nothing more can be added. With three images, position 3 shows the
            // add icon instead.
            if (lists.size() == 9) {        //如果达到最多上传九张,则隐藏按钮
                holder.imageViewDel.setVisibility(View.GONE);
                holder.imageViewShow.setVisibility(View.GONE);
            } else {                        //如果小于九张,显示按钮
                holder.imageViewShow.setVisibility(View.VISIBLE);
                holder.imageViewDel.setVisibility(View.GONE);
                holder.imageViewShow.setImageResource(R.mipmap.icon_img_add);
            }
        } else {
            //显示内容
            holder.imageViewShow.setVisibility(View.VISIBLE);
            holder.imageViewDel.setVisibility(View.VISIBLE);

            // setOnClickListener below makes the view clickable again, so taps on an image still
            // reach the item listener.
            holder.imageViewShow.setClickable(false);

            // Glide loads the file at the item's path into the reused view.
            Glide.with(context).load(lists.get(position).path).into(holder.imageViewShow);

        }
        //删除按钮
        holder.imageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickOnDel(view, position);
            }
        });
        //点击显示图片按钮
        holder.imageViewShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the add cell this passes lists.size(), which lets the listener tell an add
                // tap from a tap on an existing image.
                onItemClickListener.onclick(view, position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //显示图片
        ImageView imageViewShow;
        //删除按钮
        ImageView imageViewDel;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewShow = (ImageView) itemView.findViewById(R.id.item_record_addd_img_show);
            imageViewDel = (ImageView) itemView.findViewById(R.id.item_record_add_img_delete);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size() + 1;//返回数据集合的长度+1，+1的位置显示“添加”按钮
    }

    /**
     * The id is the position, so ids shift when an earlier item is removed.
     */
    @Override
    public long getItemId(int position) {
        //重写该方法让recyclerview的位置和数据集合下标同步
        return position;
    }

    /**
     * Package-private, so only code in this package can implement the delete callback.
     */
    interface OnDelItemClickListener {
        void clickOnDel(View view, int position);
    }

    public interface OnItemClickListener {
        void onclick(View view, int position);
    }
}
