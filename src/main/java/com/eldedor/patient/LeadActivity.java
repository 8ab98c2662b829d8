/*
 * Splash screen that starts two background requests and then, after a three-second delay, decides
 * which screen opens next. One request fetches a start-up ad and fills the three ad fields. The
 * other fetches a message count and may set the global hasNews flag. When the delayed runnable
 * runs and CommonUtil's isFirst() returns false, it imports bundled city data into the database,
 * saves the "launch" preference and opens the welcome screen. Otherwise it opens the ad screen or
 * the main screen. The ad fields are shared between the ad callback and that runnable, so the
 * route depends on whether the ad reply arrives within the delay.
 */
package com.eldedor.patient;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.citychoose.CityClazz;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.model.ModelHomeAd;
import com.eldedor.patient.model.news.ModelNews;
import com.eldedor.patient.util.BaseCallback;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.widget.Preferences;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.xutils.x;

public class LeadActivity extends BaseActivity {

    private Gson gson = new Gson();
    /**
     * Created during construction, so it posts to the thread that builds the activity; it holds
     * the delayed routing runnable that onDestroy cancels.
     */
    private Handler handler = new Handler();
    /**
     * Stays null unless getAd gets a code-200 reply before the delay ends; firstIn picks the ad
     * screen only when this is non-empty.
     */
    private String Adpic;
    private String Adurl, Adtitle;
    private boolean isFirst;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lead);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.i("添加当前用户信息成功");
        // Runs on every resume, not only on the first one, so the user data is reloaded whenever
        // the splash comes back to the foreground.
        CommonUtil.getInstance().loadUserData();
    }

    /**
     * The post is started from a new thread; the callback only ever sets hasNews to true and never
     * clears it.
     */
    private void initXinxiNum() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Message&a=mes_list", null, new SpotsCallBack<ModelNews>(LeadActivity.this) {
                    @Override
                    public void onSuccess(Response response, final ModelNews model) {
                        LogHelper.i("xinxi suc::" + response);
                        try {
                            if (model.code == 200) {
                                // A num of "3" sets the flag and "0" leaves it unchanged; a
                                // non-numeric or missing num throws and is caught below, so the
                                // flag is not touched.
                                if (Integer.parseInt(model.data.num) > 0) {
                                    LogHelper.i("系统消息::" + DataUtil.hasNews);
                                    DataUtil.hasNews = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        LogHelper.i("xinxi error::" + response);
                    }
                });
            }
        }).start();
    }

    private void init() {
        // Both requests are started before the delayed routing is scheduled, so they have the full
        // delay to answer.
        getAd();
        initData();
        firstIn();
    }

    private void getAd() {
        // Only onSuccess acts; a failure or error leaves the ad fields null, and routing then
        // falls back to the main screen.
        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Home&a=app_start", null, new BaseCallback<ModelHomeAd>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, ModelHomeAd model) {
                // A code other than 200 leaves all three fields unchanged.
                if (model.code == 200) {
                    Adpic = model.data.cover;
                    Adurl = model.data.link;
                    Adtitle = model.data.title;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void OnResponse(Response response) {

            }
        });
    }

    private void initData() {
        initXinxiNum();
    }

    private void firstIn() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtil.getInstance().isFirst()) {
                    // The import runs as a background task, and this runnable does not wait for
                    // it; the welcome screen opens and this activity finishes while the import may
                    // still be running.
                    x.task().run(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String json = CommonUtil.getInstance().readAssetsFile("city_area.json");
                                CityClazz clazz = gson.fromJson(json, CityClazz.class);
                                DBManager.getInstance().addCitys(clazz);
                                LogHelper.i("添加城市信息");
                            } catch (Exception e) {
                                LogHelper.e("analysise city data is error" + e.getMessage());
                            }
                        }
                    });
                    Preferences.saveBoolean("launch", true);
                    startsActivity(WelcomeActivity.class);
                    LeadActivity.this.finish();
                } else {
                    LogHelper.i("当前用户：" + DataUtil.userId);
                    // An empty or null picture means no ad was received in time.
                    if (CommonUtil.getInstance().judgeStrIsNull(Adpic)) {
                        startsActivity(MainActivity.class);
                    } else {
                        Intent intent = new Intent(LeadActivity.this, AdActivity.class);
                        intent.putExtra("adpic", Adpic);
                        intent.putExtra("adurl", Adurl);
                        intent.putExtra("adtitle", Adtitle);
                        startActivity(intent);
                    }
                    LeadActivity.this.finish();
                }
            }
        }, 3000L);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending routing runnable, so backing out within the three seconds does not
        // open another screen from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
