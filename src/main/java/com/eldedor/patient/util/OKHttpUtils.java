/*
 * Subclasses pass request parameters, an address, a timeout and a context to the constructor. The
 * constructor stores them, builds a cancelable progress dialog and, when the network is available,
 * shows that dialog unless the dialog flag is false. getParams flattens the parameter map into
 * strings and logs each pair, and dismissDialog hides the dialog when it is showing.
 */
package com.eldedor.patient.util;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：OKHttp加载数据
 */

public abstract class OKHttpUtils{

    private   Map<Object, Object> params;
    private  String url;
    private ProgressDialog progressDialog;
    private boolean is_show_loading_dialog=true;
    private  int TIME_OUT=1000*30;

    public OKHttpUtils(Map<Object, Object> params, String url, boolean is_show_loading_dialog, int time_out,
                       Context context){
        this.params=params;
        this.url=url;
        this.TIME_OUT=time_out;
        this.is_show_loading_dialog=is_show_loading_dialog;
        // If dialog construction throws, progressDialog stays null, and the show and dismiss
        // helpers skip it.
        try {
            progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("加载中……");
            progressDialog.setCancelable(true); //允许dlg返回键
            progressDialog.setCanceledOnTouchOutside(true); //可触摸外部取消
        }catch (Exception e){
            e.printStackTrace();
        }
        // This runs inside the constructor, so a subclass's own field initializers have not run
        // yet.
        loadRequestMethod(true);
    }

    /**
     * 功能描述：网络可用时显示加载框
     *
     */
    private void loadRequestMethod(boolean is_post){
        // With no network, no dialog is shown.
        if(NetUtil.isNetworkAvailable()){
            showDialog();
        }
    }

    private void showDialog(){


        try {
            if(is_show_loading_dialog&&progressDialog!=null&&!progressDialog.isShowing()){
                progressDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void dismissDialog(){
        try {
            if(is_show_loading_dialog&&progressDialog!=null&&progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty map when judgeMapIsNull returns true.
     */
    private Map<String,String> getParams(Map<Object,Object> params) {
        Map<String, String> paramsMap=new HashMap<>();
        if (!CommonUtil.getInstance().judgeMapIsNull(params)) {
            for (Object key : params.keySet()) {
                LogHelper.i("key= " + key + " and value= " + params.get(key));
                // Keys and values become strings through concatenation, so a null value is stored
                // as the text "null".
                paramsMap.put(""+key,""+params.get(key));
            }
            LogHelper.i("请求地址：" + url);
        }
        return paramsMap;
    }
}
