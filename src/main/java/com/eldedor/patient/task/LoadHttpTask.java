/*
 * Wraps three server requests (order status, follow-up plan and doctor details) behind a lazily
 * created singleton. Each method builds a form map from its arguments, posts it through
 * OkHttpHelper and passes the parsed model to the caller's listener interface on success. Errors
 * are either logged or ignored, so listeners only ever hear about successes. The order and
 * follow-up requests build their callback from the application context, while the doctor lookup
 * uses the context passed in.
 */
package com.eldedor.patient.task;

import android.content.Context;

import com.eldedor.patient.Interface.news.IDoctorInfoInterface;
import com.eldedor.patient.Interface.news.IOrdergetInfoInterface;
import com.eldedor.patient.Interface.news.IPatientSetInterface;
import com.eldedor.patient.model.MdoelDoctorInfo;
import com.eldedor.patient.model.ModelOrderConfig;
import com.eldedor.patient.model.news.PatientSetClazz;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/*
* 网络请求类实例
* */
public class LoadHttpTask {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static LoadHttpTask loadHttpTask=null;

    private LoadHttpTask(){

    }

    /**
     * synchronized so that the null check and the creation happen as one step, which stops two
     * threads calling it for the first time from each creating an instance.
     */
    public static synchronized LoadHttpTask getInstance(){
        if (loadHttpTask==null){
            loadHttpTask=new LoadHttpTask();
        }
        return loadHttpTask;
    }

    /*
* 订单查询/订单状态查询
* */
    public void orderGetStatus(String doctor, String patient, String patient_id, final Context context, final IOrdergetInfoInterface iOrdergetInfoInterface){
        Map<String, String> map = new HashMap<>();
        // All three ids are optional. Values that judgeStrIsNull reports as blank are left out of
        // the map rather than sent empty, so a call with only patient_id set sends just that one
        // key.
        if (!CommonUtil.getInstance().judgeStrIsNull(patient))  map.put("patient", patient);
        if (!CommonUtil.getInstance().judgeStrIsNull(doctor)) map.put("doctor", doctor);
        if (!CommonUtil.getInstance().judgeStrIsNull(patient_id)) map.put("patient_id", patient_id);
        // The callback is built from the application context rather than the caller's context.
        OkHttpHelper.getInstance().post("https://api.host.example/index.php?g=api&m=Order&a=order_get", map, new SpotsCallBack<ModelOrderConfig>(context.getApplicationContext()) {
            @Override
            public void onSuccess(Response response, ModelOrderConfig data) {
                // The model is passed on without checking its code, unlike getDoctorInfo, so the
                // listener gets any reply that parsed.
                iOrdergetInfoInterface.ordergetInfoSuccess(data);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are only logged, and the listener is never called.
                LogHelper.i("get order status:error" + response);
            }
        });
    }

    /*
* 随访计划查询
* */
    public void patient_followSel(String patient_id, String doctor_id, String doctor_accid, final Context context, final IPatientSetInterface iPatientSetInterface){
        Map<String, String> map = new HashMap<>();
        // patient_id is always put in the map, even when blank; only the two doctor keys are
        // optional.
        map.put("patient_id", patient_id);
        if (!CommonUtil.getInstance().judgeStrIsNull(doctor_id)) map.put("doctor_id", doctor_id);
        if (!CommonUtil.getInstance().judgeStrIsNull(doctor_accid)) map.put("doctor_accid", doctor_accid);
        OkHttpHelper.getInstance().post("https://api.host.example/index.php?g=api&m=Follow&a=follow_up_sel", map, new SpotsCallBack<PatientSetClazz>(context.getApplicationContext()) {
            @Override
            public void onSuccess(Response response, PatientSetClazz patientSetClazz) {
                iPatientSetInterface.patientSetSuccess(patientSetClazz);
            }
            // Errors are dropped silently and the listener is not notified.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /*
   * 获取医生详情
   * */
    public void getDoctorInfo(String doctorid, final IDoctorInfoInterface iDoctorInfoInterface, Context context){
        Map<String, String> map = new HashMap<>();
        map.put("doctor", doctorid);
        OkHttpHelper.getInstance().post("https://api.host.example/index.php?g=api&m=User&a=get_user", map, new SpotsCallBack<MdoelDoctorInfo>(context) {
            @Override
            public void onSuccess(Response response, MdoelDoctorInfo data) {
                // Only code 200 reaches the listener; other codes and failures produce no callback
                // at all.
                if (data.code == 200) {
                    iDoctorInfoInterface.doctorInfoSuccess(data);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
