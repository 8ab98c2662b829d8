/*
 * Builds the patient home screen from three server requests: health articles, banners and
 * recommended doctors. init() runs the setup in a fixed order: it collects the five doctor rows
 * into an array, sets click listeners, starts the requests and binds the health list to its
 * adapter. Each request callback copies the server's data into a list field and then redraws its
 * part of the screen. The health callback does this through the adapter, the banner callback
 * through initSlider, and the doctor callback through initDoctor and displayImg. Banner
 * auto-cycling is stopped in onDestroy.
 */
package com.eldedor.patient.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.Gson;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseFragment;
import com.eldedor.patient.healthCenter.HealthDetailActivity;
import com.eldedor.patient.model.ModelBanner;
import com.eldedor.patient.model.ModelHealth;
import com.eldedor.patient.model.ModelHomeDoctor;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.FullyLinearLayoutManager;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.UIUtils;
import com.eldedor.patient.view.MyTextSliderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends BaseFragment implements ViewPagerEx.OnPageChangeListener,
        BaseSliderView.OnSliderClickListener, BaseAdapter.OnItemClickListener, View.OnClickListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.home_banner_img)
    ImageView imgHomeBannerImg;
    @BindView(R.id.frag_home_laout_findDoctor)
    RelativeLayout fragHomeLaoutFindDoctor;
    @BindView(R.id.frag_home_layout_consulationCenter)
    RelativeLayout fragHomeLayoutConsulationCenter;
    @BindView(R.id.frag_home_recycler_health)
    RecyclerView fragHomeRecyclerHealth;
    @BindView(R.id.item_frag_home_doctor_img_1)
    ImageView itemFragHomeDoctorImg1;
    @BindView(R.id.item_frag_home_doctor_img_2)
    ImageView itemFragHomeDoctorImg2;
    @BindView(R.id.item_frag_home_doctor_img_3)
    ImageView itemFragHomeDoctorImg3;
    @BindView(R.id.item_frag_home_doctor_img_4)
    ImageView itemFragHomeDoctorImg4;
    @BindView(R.id.item_frag_home_doctor_img_5)
    ImageView itemFragHomeDoctorImg5;
    @BindView(R.id.item_frag_home_doctor_shanchang_1)
    TextView itemFragHomeDoctorShanchang1;
    @BindView(R.id.item_frag_home_doctor_shanchang_2)
    TextView itemFragHomeDoctorShanchang2;
    @BindView(R.id.item_frag_home_doctor_shanchang_3)
    TextView itemFragHomeDoctorShanchang3;
    @BindView(R.id.item_frag_home_doctor_shanchang_4)
    TextView itemFragHomeDoctorShanchang4;
    @BindView(R.id.item_frag_home_doctor_shanchang_5)
    TextView itemFragHomeDoctorShanchang5;
    @BindView(R.id.item_frag_home_doctor_zhiwei_1)
    TextView itemFragHomeDoctorZhiwei1;
    @BindView(R.id.item_frag_home_doctor_zhiwei_2)
    TextView itemFragHomeDoctorZhiwei2;
    @BindView(R.id.item_frag_home_doctor_zhiwei_3)
    TextView itemFragHomeDoctorZhiwei3;
    @BindView(R.id.item_frag_home_doctor_zhiwei_4)
    TextView itemFragHomeDoctorZhiwei4;
    @BindView(R.id.item_frag_home_doctor_zhiwei_5)
    TextView itemFragHomeDoctorZhiwei5;
    @BindView(R.id.item_frag_home_doctor_name_1)
    TextView itemFragHomeDoctorName1;
    @BindView(R.id.item_frag_home_doctor_name_2)
    TextView itemFragHomeDoctorName2;
    @BindView(R.id.item_frag_home_doctor_name_3)
    TextView itemFragHomeDoctorName3;
    @BindView(R.id.item_frag_home_doctor_name_4)
    TextView itemFragHomeDoctorName4;
    @BindView(R.id.item_frag_home_doctor_name_5)
    TextView itemFragHomeDoctorName5;
    @BindView(R.id.item_frag_home_doctor_layout_1)
    LinearLayout itemFragHomeDoctorLayout1;
    @BindView(R.id.frag_home_layout_doctorlist)
    LinearLayout fragHomeLayoutDoctorlist;
    @BindView(R.id.slider_home_banner)
    SliderLayout sliderHomeBanner;
    @BindView(R.id.item_frag_home_doctor_layout_2)
    LinearLayout itemFragHomeDoctorLayout2;
    @BindView(R.id.item_frag_home_doctor_layout_3)
    LinearLayout itemFragHomeDoctorLayout3;
    @BindView(R.id.item_frag_home_doctor_layout_4)
    LinearLayout itemFragHomeDoctorLayout4;
    @BindView(R.id.item_frag_home_doctor_layout_5)
    LinearLayout itemFragHomeDoctorLayout5;
    /**
     * Created in initRecyclerView; the health request callback calls notifyDataSetChanged on it
     * after appending rows to listsHealth.
     */
    private com.eldedor.patient.adapter.HomeHealthAdapter adapterHealth;

    /**
     * Holds the five doctor rows in display order, so doctor index i in listsDoctor maps to
     * layouts[i]; initDoctor indexes it directly.
     */
    private LinearLayout layouts[];

    /**
     * Created in initData and then handed by reference to the adapter in initRecyclerView, so rows
     * appended here by the health callback are the rows the adapter shows.
     */
    private List<ModelHealth.DataBean.MessageBean> listsHealth;
    private Gson gson = new Gson();
    /**
     * Filled only by the recommended-doctor callback; each entry supplies name, title, department,
     * pic and uid to initDoctor.
     */
    private List<ModelHomeDoctor.DataBean> listsDoctor;
    /**
     * Filled by the banner callback before initSlider reads it; index 0 is the single banner when
     * only one arrives.
     */
    private List<ModelBanner.DataBean> listsBanner;

    /**
     * The layouts array must be built first because initDoctor indexes it. initData must run
     * before initRecyclerView because it creates listsHealth, which the adapter is constructed
     * with; in the reverse order the adapter would get null.
     */
    @Override
    protected void init() {
        layouts = new LinearLayout[]{itemFragHomeDoctorLayout1, itemFragHomeDoctorLayout2, itemFragHomeDoctorLayout3,
                itemFragHomeDoctorLayout4, itemFragHomeDoctorLayout5};
        initLisentener();
        initData();
        initRecyclerView();
    }

    /**
     * Wires the two entry tiles to their activities. All five doctor rows get the fragment as
     * listener, whose onClick does nothing, so a row stays inert until initDoctor gives it a
     * doctor-specific listener.
     */
    private void initLisentener() {
        fragHomeLaoutFindDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startsActivity(FindDoctorActivity.class);
            }
        });
        fragHomeLayoutConsulationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startsActivity(ConsulationCenterActivity.class);
            }
        });

        itemFragHomeDoctorLayout1.setOnClickListener(this);
        itemFragHomeDoctorLayout2.setOnClickListener(this);
        itemFragHomeDoctorLayout3.setOnClickListener(this);
        itemFragHomeDoctorLayout4.setOnClickListener(this);
        itemFragHomeDoctorLayout5.setOnClickListener(this);
    }

    /**
     * Creates the three lists and then starts three independent posts. The lists are filled in
     * whatever order the responses arrive. Failure callbacks are empty, so a network failure
     * leaves that section unchanged.
     */
    private void initData() {
        listsBanner = new ArrayList<>();
        listsDoctor = new ArrayList<>();
        listsHealth = new ArrayList<>();
        Map<String, String> mapHealth = new HashMap<>();
        // Asks the server for at most 5 health articles.
        mapHealth.put("limit", "5");
        OkHttpHelper.getInstance().post("https://patient.clinic.example/index.php?g=api&m=Home&a=healthy", mapHealth,
                new SpotsCallBack<ModelHealth>(getActivity()) {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Response response, ModelHealth modelHealth) {
                        // Only a response code of 200 is used; any other code leaves the list and
                        // adapter untouched.
                        if (modelHealth.code == 200) {
                            for (int i = 0; i < modelHealth.data.message.size(); i++) {
                                listsHealth.add(modelHealth.data.message.get(i));
                            }
                            adapterHealth.notifyDataSetChanged();
                            Log.i(TAG, "home health===" + listsHealth + "," + listsHealth.size());
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });

        OkHttpHelper.getInstance().post("https://patient.clinic.example/index.php?g=api&m=Home&a=banner", null, new SpotsCallBack<ModelBanner>(getActivity()) {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            // Any exception while copying banners or building the slider is caught and printed, so
            // the log line below still runs and the rest of the screen is unaffected.
            @Override
            public void onSuccess(Response response, ModelBanner modelBanner) {
                try {
                    if (modelBanner.code == 200) {
                        for (int i = 0; i < modelBanner.data.size(); i++) {
                            listsBanner.add(modelBanner.data.get(i));
                        }
                        initSlider();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "banner::" + listsBanner + "");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "banner---" + response.toString());
            }
        });

        OkHttpHelper.getInstance().post("https://patient.clinic.example/index.php?g=api&m=Home&a=recommended", null,
                new SpotsCallBack<ModelHomeDoctor>(getActivity()) {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    // Shows the doctor section only when the code is 200 and at least one doctor
                    // is returned. An empty list, a non-200 code or onError all hide the whole
                    // section with GONE.
                    @Override
                    public void onSuccess(Response response, ModelHomeDoctor modelHomeDoctor) {
                        Log.i(TAG, "推荐专家: suc" + response);
                        if (modelHomeDoctor.code == 200) {
                            if (modelHomeDoctor.data.size() > 0) {
                                fragHomeLayoutDoctorlist.setVisibility(View.VISIBLE);
                                for (int i = 0; i < modelHomeDoctor.data.size(); i++) {
                                    listsDoctor.add(modelHomeDoctor.data.get(i));
                                    Log.i(TAG, "专家图片：" + modelHomeDoctor.data.get(i).pic);
                                }
                                initDoctor();
                            } else {
                                Log.i(TAG, "没有专家::le ");
                                fragHomeLayoutDoctorlist.setVisibility(View.GONE);
                            }
                        } else {
                            fragHomeLayoutDoctorlist.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        Log.i(TAG, "推荐专家::error" + response + "");
                        fragHomeLayoutDoctorlist.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * For each doctor at index i it fills row i+1 through displayImg and makes layouts[i] open
     * DoctorDetailActivity with that doctor's uid. If more than five doctors arrive, displayImg
     * has no case for the sixth and layouts[5] throws ArrayIndexOutOfBoundsException. The catch
     * block prints that exception, and the loop moves on without a listener for that doctor.
     */
    private void initDoctor() {
        if (listsDoctor == null || listsDoctor.size() <= 0) {
            fragHomeLayoutDoctorlist.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < listsDoctor.size(); i++) {
                displayImg(
                        listsDoctor.get(i).name,
                        listsDoctor.get(i).title,
                        listsDoctor.get(i).department,
                        listsDoctor.get(i).pic,
                        i + 1
                );
                // Copied into a final local so the anonymous listener captures this doctor's uid
                // rather than reading the list later.
                final String uid = listsDoctor.get(i).uid;
                try {
                    layouts[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a vertical list of health articles over the shared listsHealth. Tapping row i opens
     * HealthDetailActivity with that row's id and a type of "1".
     */
    private void initRecyclerView() {
        FullyLinearLayoutManager linearLayoutManagerhealth = new FullyLinearLayoutManager(getActivity());
        linearLayoutManagerhealth.setOrientation(LinearLayoutManager.VERTICAL);
        fragHomeRecyclerHealth.setLayoutManager(linearLayoutManagerhealth);
        adapterHealth = new com.eldedor.patient.adapter.HomeHealthAdapter(getActivity(), R.layout.item_frag_home_health, listsHealth);

        adapterHealth.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent mIntent = new Intent(getContext(), HealthDetailActivity.class);
                mIntent.putExtra("id", adapterHealth.getItem(i).id);
                mIntent.putExtra("type", "1");
                getActivity().startActivity(mIntent);
            }
        });
        fragHomeRecyclerHealth.setAdapter(adapterHealth);
        // Keeps the recycler from taking focus in the home layout.
        fragHomeRecyclerHealth.setFocusable(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "fragment onresume");
    }

    //只有一张banner时设置slider为gone，img为Visible
    private void initSlider() {
        if (listsBanner.size() == 1) {
            LogHelper.i("banner size ==1");
            sliderHomeBanner.setVisibility(View.GONE);
            imgHomeBannerImg.setVisibility(View.VISIBLE);
            // The single image opens BannerDetailActivity with the same four extras as a slider
            // click: url, title, picture and content.
            CommonUtil.getInstance().loadPicture(UIUtils.getContext(), listsBanner.get(0).pic, imgHomeBannerImg, 6);
            imgHomeBannerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), BannerDetailActivity.class);
                    intent.putExtra("bannerUrl", listsBanner.get(0).url);
                    intent.putExtra("bannerTitle", listsBanner.get(0).title);
                    intent.putExtra("bannerImg", listsBanner.get(0).pic);
                    intent.putExtra("bannerContent", listsBanner.get(0).content);
                    Log.i(TAG, "data.url:" + listsBanner.get(0).url + "-" + listsBanner.get(0).title);
                    startActivity(intent);
                }
            });

        } else {
            sliderHomeBanner.setVisibility(View.VISIBLE);
            imgHomeBannerImg.setVisibility(View.GONE);
        }
        // Each banner becomes one slider view. Its listener is first set to the fragment but is
        // always replaced in the if/else below, so the fragment's own onSliderClick is not reached
        // through these views.
        for (final ModelBanner.DataBean data : listsBanner) {
            MyTextSliderView textSliderView = new MyTextSliderView(getActivity());
            textSliderView.image(data.pic)
                    .error(R.mipmap.icon_img_error_all)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);//这里是设置了点击原色的监听者

            textSliderView.bundle(new Bundle());
            // The title travels in the view's bundle under "extra"; onSliderClick reads that key
            // back for its log.
            textSliderView.getBundle().putString("extra", data.title);

            // When CommonUtil's judgeStrIsNull check holds for the banner url, the slide gets no
            // click listener at all. Otherwise tapping it opens BannerDetailActivity.
            if (CommonUtil.getInstance().judgeStrIsNull(data.url)) {
                textSliderView.setOnSliderClickListener(null);
            } else {
                //这里是针对单个slider设置监听者
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView baseSliderView) {
                        Intent intent = new Intent(getContext(), BannerDetailActivity.class);
                        intent.putExtra("bannerUrl", data.url);
                        intent.putExtra("bannerTitle", data.title);
                        intent.putExtra("bannerImg", data.pic);
                        intent.putExtra("bannerContent", data.content);
                        Log.i(TAG, "data.url:" + data.url + "-" + data.title);
                        startActivity(intent);
                    }
                });

            }
            sliderHomeBanner.addSlider(textSliderView);
        }
        // These settings are applied after every slide is added. The slider cycles every 2000 ms,
        // and the two mipmaps are used as the selected and unselected indicator dots.
        sliderHomeBanner.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderHomeBanner.getPagerIndicator().setIndicatorStyleResource(R.mipmap.icon_slider_y, R.mipmap.icon_slider_n);
        sliderHomeBanner.setDuration(2000);
        sliderHomeBanner.addOnPageChangeListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the home layout without attaching it to the container; attachToRoot is false,
        // so the parent adds it.
        return inflater.inflate(R.layout.layout_fragent_home,container,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        // Logs the title stored under "extra" in the slider's bundle.
        Log.i(TAG, "slider-cick==" + baseSliderView.getBundle().get("extra"));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        //停止自动滚动
        sliderHomeBanner.stopAutoCycle();
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int i) {
    }

    /**
     * Fills one of five fixed doctor rows chosen by the 1-based index i. initDoctor passes the
     * doctor's title as the second argument and department as the third. For example, list index 2
     * arrives here as i = 3 and fills the image, name and two text views of row 3. Any i outside 1
     * to 5 matches no case and changes nothing.
     */
    public void displayImg(String name, String zhiwei, String shanchang, String url, int i) {
        switch (i) {
            case 1:
                // The image is loaded first, then the three text views are made visible and
                // filled; each case repeats this for its own row's views.
                CommonUtil.getInstance().loadPicture(UIUtils.getContext(), url, itemFragHomeDoctorImg1, 5);
                itemFragHomeDoctorName1.setVisibility(View.VISIBLE);
                itemFragHomeDoctorShanchang1.setVisibility(View.VISIBLE);
                itemFragHomeDoctorZhiwei1.setVisibility(View.VISIBLE);
                itemFragHomeDoctorName1.setText(name);
                itemFragHomeDoctorShanchang1.setText(shanchang);
                itemFragHomeDoctorZhiwei1.setText(zhiwei);
                break;
            case 2:
                CommonUtil.getInstance().loadPicture(UIUtils.getContext(), url, itemFragHomeDoctorImg2, 5);
                itemFragHomeDoctorName2.setVisibility(View.VISIBLE);
                itemFragHomeDoctorShanchang2.setVisibility(View.VISIBLE);
                itemFragHomeDoctorZhiwei2.setVisibility(View.VISIBLE);
                itemFragHomeDoctorName2.setText(name);
                itemFragHomeDoctorShanchang2.setText(shanchang);
                itemFragHomeDoctorZhiwei2.setText(zhiwei);
                break;
            case 3:
                CommonUtil.getInstance().loadPicture(UIUtils.getContext(), url, itemFragHomeDoctorImg3, 5);
                itemFragHomeDoctorName3.setVisibility(View.VISIBLE);
                itemFragHomeDoctorShanchang3.setVisibility(View.VISIBLE);
                itemFragHomeDoctorZhiwei3.setVisibility(View.VISIBLE);
                itemFragHomeDoctorName3.setText(name);
                itemFragHomeDoctorShanchang3.setText(shanchang);
                itemFragHomeDoctorZhiwei3.setText(zhiwei);
                break;
            case 4:
                CommonUtil.getInstance().loadPicture(UIUtils.getContext(), url, itemFragHomeDoctorImg4, 5);
                itemFragHomeDoctorName4.setVisibility(View.VISIBLE);
                itemFragHomeDoctorShanchang4.setVisibility(View.VISIBLE);
                itemFragHomeDoctorZhiwei4.setVisibility(View.VISIBLE);
                itemFragHomeDoctorName4.setText(name);
                itemFragHomeDoctorShanchang4.setText(shanchang);
                itemFragHomeDoctorZhiwei4.setText(zhiwei);
                break;
            case 5:
                CommonUtil.getInstance().loadPicture(UIUtils.getContext(), url, itemFragHomeDoctorImg5, 5);
                itemFragHomeDoctorName5.setVisibility(View.VISIBLE);
                itemFragHomeDoctorShanchang5.setVisibility(View.VISIBLE);
                itemFragHomeDoctorZhiwei5.setVisibility(View.VISIBLE);
                itemFragHomeDoctorName5.setText(name);
                itemFragHomeDoctorShanchang5.setText(shanchang);
                itemFragHomeDoctorZhiwei5.setText(zhiwei);
                break;
        }
    }

    /**
     * Receives clicks from the doctor rows that initLisentener registered; it does nothing, so a
     * row without a doctor stays inert.
     */
    @Override
    public void onClick(View view) {

    }
}
