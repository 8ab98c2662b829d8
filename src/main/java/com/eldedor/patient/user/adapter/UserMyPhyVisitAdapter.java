/*
 * Renders the patient's consultation orders, one per row, and drives each order's next step from
 * its status code. convert sets the doctor, department, title, consultation type, avatar and time,
 * then picks a status branch. That branch sets the status label, the action button and whether the
 * row opens a chat. Status 0 sends the user to payment through goPay. Status 1 or 4 offers
 * cancellation through showDialog, whose confirm button posts status 3 via updateOrderStatus and
 * reports success to the registered OnUpdateStatusInterface. Statuses 5, 6, 7 and 12 make the row
 * open ChatRoomActivity.
 */
package com.eldedor.patient.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.patient.Interface.OnUpdateStatusInterface;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.home.ChatRoomActivity;
import com.eldedor.patient.home.PayActivity;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.model.ModelMyPhyVisit;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.TimeUtil;
import com.eldedor.patient.view.EndDialog;
import com.eldedor.patient.widget.GlideCircleTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class UserMyPhyVisitAdapter extends BaseAdapter<ModelMyPhyVisit.DataBean, BaseViewHolder> {

    /**
     * Holds the most recent cancel dialog. showDialog replaces it on each call, and the dialog's
     * own button handlers dismiss it through this field.
     */
    private EndDialog dialog;
    /**
     * Receives updatestatusSuc(true) after the server confirms a status change. onSuccess calls it
     * directly, so it has to be set before any cancel is confirmed.
     */
    private OnUpdateStatusInterface mOnUpdateStatusInterface;

    public UserMyPhyVisitAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public UserMyPhyVisitAdapter(Context context, int layoutResId, List<ModelMyPhyVisit.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * Holds one listener at a time; a later call replaces the earlier one.
     */
    public void setOnUpdateStatusInterface(OnUpdateStatusInterface onUpdateStatusInterface) {
        this.mOnUpdateStatusInterface = onUpdateStatusInterface;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ModelMyPhyVisit.DataBean item, int position) {
        holder.getTextView(R.id.item_my_phy_visit_tv_doctor_name).setText(item.name);
        // An empty department hides its label. The else branch shows it again, because a recycled
        // row may have hidden it.
        if (CommonUtil.getInstance().judgeStrIsNull(item.department)) {
            holder.getTextView(R.id.item_my_phy_visit_tv_doctor_keshi).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.item_my_phy_visit_tv_doctor_keshi).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_doctor_keshi).setText(item.department);
        }
        holder.getTextView(R.id.item_my_phy_visit_tv_disease_name).setText(item.title);
        // type is the consultation kind code: "0", "1" and "2" pick the three labels, and any
        // other value sets no text here.
        if (item.type.equals("0")) {
            holder.getTextView(R.id.item_my_phy_visit_tv_wenzhen_name).setText("图文问诊");
        } else if (item.type.equals("1")) {
            holder.getTextView(R.id.item_my_phy_visit_tv_wenzhen_name).setText("视频问诊");
        } else if (item.type.equals("2")) {
            holder.getTextView(R.id.item_my_phy_visit_tv_wenzhen_name).setText("专家会诊");
        }

        // An empty pic shows the default avatar, in place of any load for an earlier order of a
        // recycled row. Glide shows the placeholder while loading and the default avatar on error,
        // and crops the image to a circle.
        if (!CommonUtil.getInstance().judgeStrIsNull(item.pic)) {
            Glide.with(context).load(item.pic).
                    error(R.mipmap.icon_touxiang_moren).placeholder(R.mipmap.icon_img_zhanwei_all).transform(new GlideCircleTransform(context)).into(holder.getImageView(R.id.item_my_phy_visit_img_doctor));//医生头像
        } else {
            Glide.clear(holder.getImageView(R.id.item_my_phy_visit_img_doctor));
            holder.getImageView(R.id.item_my_phy_visit_img_doctor).setImageResource(R.mipmap.icon_touxiang_moren);
        }

        // A non-numeric created is caught here so the rest of the row still binds. In that case
        // the date text is left as it was.
        try {
            holder.getTextView(R.id.item_my_phy_visit_tv_datetime).setText(TimeUtil.formatData("yyyy-MM-dd HH:mm", Long.parseLong(item.created)));
            LogHelper.i("时间戳" + item.created + "," + Long.parseLong(item.created));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // textView is the action button (pay or cancel) and textViewZhifuStatus is the status
        // label. Both are looked up once for the branches below, although several branches fetch
        // the same views again by id.
        final TextView textView = holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status);
        TextView textViewZhifuStatus = holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status);
        LinearLayout layoutContent = (LinearLayout) holder.getView(R.id.item_my_phy_visit_layout);
        // Each status branch sets the visibility of both labels and the row's clickability itself,
        // because nothing resets them between binds of a recycled row. For example, status "2"
        // hides the action button, so a pay listener attached while the row showed a "0" order can
        // no longer be tapped.
        if (item.status.equals("0")) {
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.VISIBLE);
            textViewZhifuStatus.setText("待支付");
            // Statuses 0, 1 and 4 set the tip color on both the label and the button on every
            // bind, because other branches recolor the label.
            textViewZhifuStatus.setTextColor(context.getResources().getColor(R.color.color_evaluate_tip_color));
            textView.setText("立即支付");
            textView.setTextColor(context.getResources().getColor(R.color.color_evaluate_tip_color));
            // The listener captures the final item, so the pay screen receives this order's money,
            // type, ids, case_id_before and look_time as they are at tap time.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goPay(item.money, item.type, item.neteaseId, item.case_id, item.doctor_id, item.order_id, item.case_id_before, item.look_time);
                }
            });
            // The row's own click listener is not removed here. Turning clickable off is what
            // keeps a chat listener from an earlier bind from firing on touch.
            layoutContent.setClickable(false);
        } else if (item.status.equals("2")) {
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setTextColor(context.getResources().getColor(R.color.color_title_center_text));
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setText("超时未支付");
            holder.getView(R.id.item_my_phy_visit_layout).setClickable(false);
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.GONE);
            // Statuses 2, 3 and 13 all end with the action button gone and the row disabled, so no
            // pay, cancel or chat action stays reachable.
            layoutContent.setClickable(false);
        } else if (item.status.equals("3")) {
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setTextColor(context.getResources().getColor(R.color.color_title_center_text));
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setText("已退款");
            holder.getView(R.id.item_my_phy_visit_layout).setClickable(false);
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.GONE);
            layoutContent.setClickable(false);
        } else if (item.status.equals("1") || item.status.equals("4")) {
            //等待医生接诊，可取消订单
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.VISIBLE);
            textViewZhifuStatus.setText("等待医生接诊");
            textViewZhifuStatus.setTextColor(context.getResources().getColor(R.color.color_evaluate_tip_color));
            textView.setText("取消订单");
            textView.setTextColor(context.getResources().getColor(R.color.color_evaluate_tip_color));
            // Cancelling goes through a confirmation dialog first; nothing is sent until the user
            // confirms.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(item);
                }
            });
            layoutContent.setClickable(false);
        } else if (item.status.equals("6")) {
            //进行中
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setTextColor(context.getResources().getColor(R.color.color_register_verticode));
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setText("进行中");
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.GONE);
            // Re-enables a row that an earlier bind may have disabled; the listener below then
            // opens the chat.
            layoutContent.setClickable(true);
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showtype is always 2 from this list. startTime and endTime are parsed from
                    // created and endtime only when tapped, so both must be numeric strings by
                    // then or the tap throws NumberFormatException.
                    Intent intent = new Intent(context, ChatRoomActivity.class);
                    intent.putExtra("neteaseId", item.neteaseId);
                    intent.putExtra("doctor_id", item.doctor_id);
                    intent.putExtra("order_id", item.order_id);
                    intent.putExtra("room_id", item.room_id);
                    intent.putExtra("case_id", item.case_id);
                    intent.putExtra("type", item.type);
                    intent.putExtra("showtype", 2);
                    intent.putExtra("startTime", Long.parseLong(item.created));
                    intent.putExtra("endTime", Long.parseLong(item.endtime));
                    context.startActivity(intent);
                }
            });
        } else if (item.status.equals("5")) {
            //医生已接诊
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setTextColor(context.getResources().getColor(R.color.color_register_verticode));
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setText("医生已接诊");
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.GONE);
            layoutContent.setClickable(true);
            // Status 5 sends the same extras as status 6, with no phy_type. Only statuses 7 and 12
            // add one.
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入聊天
                    Intent intent = new Intent(context, ChatRoomActivity.class);
                    intent.putExtra("neteaseId", item.neteaseId);
                    intent.putExtra("doctor_id", item.doctor_id);
                    intent.putExtra("order_id", item.order_id);
                    intent.putExtra("room_id", item.room_id);
                    intent.putExtra("case_id", item.case_id);
                    intent.putExtra("type", item.type);
                    intent.putExtra("showtype", 2);
                    intent.putExtra("startTime", Long.parseLong(item.created));
                    intent.putExtra("endTime", Long.parseLong(item.endtime));
                    context.startActivity(intent);
                }
            });
        } else if (item.status.equals("7")) {
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setTextColor(context.getResources().getColor(R.color.color_register_verticode));
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setText("已完成");
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.GONE);
            layoutContent.setClickable(true);
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入聊天，phy_type 为 done
                    Intent intent = new Intent(context, ChatRoomActivity.class);
                    intent.putExtra("neteaseId", item.neteaseId);
                    intent.putExtra("doctor_id", item.doctor_id);
                    intent.putExtra("order_id", item.order_id);
                    intent.putExtra("room_id", item.room_id);
                    intent.putExtra("case_id", item.case_id);
                    // phy_type is the only extra that differs between status 7 ("done") and status
                    // 12 ("evaluated").
                    intent.putExtra("phy_type", "done");
                    intent.putExtra("showtype", 2);
                    intent.putExtra("type", item.type);
                    intent.putExtra("startTime", Long.parseLong(item.created));
                    intent.putExtra("endTime", Long.parseLong(item.endtime));
                    context.startActivity(intent);
                }
            });
        } else if (item.status.equals("12")) {
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setTextColor(context.getResources().getColor(R.color.color_register_verticode));
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setText("已结束");
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.GONE);
            layoutContent.setClickable(true);
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入聊天，phy_type 为 evaluated
                    Intent intent = new Intent(context, ChatRoomActivity.class);
                    intent.putExtra("neteaseId", item.neteaseId);
                    intent.putExtra("doctor_id", item.doctor_id);
                    intent.putExtra("order_id", item.order_id);
                    intent.putExtra("room_id", item.room_id);
                    intent.putExtra("case_id", item.case_id);
                    intent.putExtra("phy_type", "evaluated");
                    intent.putExtra("showtype", 2);
                    intent.putExtra("type", item.type);
                    intent.putExtra("startTime", Long.parseLong(item.created));
                    intent.putExtra("endTime", Long.parseLong(item.endtime));
                    context.startActivity(intent);
                }
            });
        } else if (item.status.equals("13")) {
            // Status 13 renders exactly like status 3: a refunded label, no action button and an
            // unclickable row.
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setTextColor(context.getResources().getColor(R.color.color_title_center_text));
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setText("已退款");
            holder.getView(R.id.item_my_phy_visit_layout).setClickable(false);
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.GONE);
            layoutContent.setClickable(false);
        } else {
            // Any unlisted status code hides both labels and disables the row, so a recycled row
            // shows no status from its previous order.
            holder.getTextView(R.id.item_my_phy_visit_tv_zhifu_status).setVisibility(View.GONE);
            holder.getTextView(R.id.item_my_phy_visit_tv_dingdan_status).setVisibility(View.GONE);
            holder.getView(R.id.item_my_phy_visit_layout).setClickable(false);
            layoutContent.setClickable(false);
        }
    }

    private void showDialog(final ModelMyPhyVisit.DataBean item) {
        // A new EndDialog is built on each tap, with the question text and an empty second string.
        // Its button handlers are attached after show().
        dialog = new EndDialog(context, "您确定要取消订单吗?", "");
        dialog.show();
        dialog.setOKClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first, then the order and room ids are sent with status
                // "3". If the list is reloaded with that status, this order falls into convert's
                // "3" branch and shows 已退款.
                updateOrderStatus(item.order_id, item.room_id, "3");
            }
        });
        dialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Packs the order into a Bundle under the extra "payBundlefromPhy" and starts PayActivity.
     * Several inner keys are renamed from the item fields: neteaseId becomes doctor_net_ease_id,
     * case_id becomes caseId and type becomes wenzhenType, so PayActivity must read these names.
     */
    private void goPay(String money, String type, String doctor_net_ease_id, String caseid, String doctorid, String orderid, String case_id_before, String look_time) {
        Intent intent = new Intent(context, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putString("wenzhenType", type);//0图文，1视频，2专家会诊
        bundle.putString("caseId", caseid);//caseId
        bundle.putString("doctor_net_ease_id", doctor_net_ease_id);
        bundle.putString("doctorid", doctorid);
        bundle.putString("orderid", orderid);

        bundle.putString("case_id_before", case_id_before);
        bundle.putString("look_time", look_time);

        intent.putExtra("payBundlefromPhy", bundle);
        LogHelper.i("向 payActivity 信息:" + money + "," + type + ",," + doctor_net_ease_id + "," + caseid + "," + doctorid);
        context.startActivity(intent);
        LogHelper.i("跳转支付页面");
    }

    //修改订单状态
    private void updateOrderStatus(String orderid, String roomid, String status) {
        // The three values are passed to OkHttpHelper.post as a map of parameters keyed order_id,
        // room_id and status.
        final Map<String, String> map = new HashMap<>();
        map.put("order_id", orderid);
        map.put("room_id", roomid);
        map.put("status", status);
        LogHelper.i("修改订单状态:" + orderid + "--" + roomid + "--" + status);
        // SpotsCallBack is built with the adapter's context; onSuccess and onError below are the
        // two outcomes it delivers.
        OkHttpHelper.getInstance().post("https://clinic.example/index.php?g=api&m=Order&a=update_order_status", map, new SpotsCallBack<BaseModel>(context) {
            @Override
            public void onSuccess(Response response, BaseModel baseModel) {
                LogHelper.i("UserMyPhyVisitAdapter suc" + response);
                // Only a body code of 200 counts as success. For any other code nothing happens
                // and the listener is not told.
                if (baseModel.code == 200) {
                    LogHelper.i("baseModel:" + baseModel.toString());
                    // The listener is called with true only. There is no matching false call,
                    // since failures stop at the log.
                    mOnUpdateStatusInterface.updatestatusSuc(true);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogHelper.i("UserMyPhyVisitAdapter error" + response);

            }
        });

    }

}
