/*
 * Shows one course's details. The views and web view are first filled from the Intent extras, then
 * a detail request keyed by course_id overwrites them through JsonTObj. Each time the screen
 * starts, the purchase status is fetched again, and the play button is disabled if the course is
 * already bought. to_pay creates an order: a zero-price order shows a popup and rechecks purchase
 * status, and any other price opens AllPayActivity. The customer-service icon logs the chat client
 * in if needed before opening the chat screen.
 */
package com.syrario.pandabooks.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.COrderBean;
import com.syrario.pandabooks.bean.Inmodel.CourseXQBean;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeTools;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情界面
 */

public class CourseXiangQingActivity extends PandaBaseActivity {

    private Intent intent;
    /**
     * course_id is the only parameter sent to the purchase-check, detail and create-order
     * endpoints, so all three requests depend on this extra.
     */
    private String course_id;
    private String video_url;
    private WebView web_content;
    TextView t_video_title;
    TextView t_vodeo_time;
    TextView t_vodeo_money;
    TextView t_vodeo_num;
    private String name;
    private String price;
    private String connet;
    private String sell_num;
    private String ctime;
    private Button bottom_play;
    private Context context;
    private TextView bottom_money;
    private TextView bottom_num;
    /**
     * Created in showPayPop; its button listener dereferences it only after the popup is shown, so
     * it is assigned by then.
     */
    PopupWindow pay ;
    private ShowPopHelper helper;
    String TAG="课程详情";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_xiangqing);
        setTitle("课程详情", null);
        intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        video_url = intent.getStringExtra("video_url");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        connet = intent.getStringExtra("connet");
        sell_num = intent.getStringExtra("sell_num");
        ctime = intent.getStringExtra("ctime");
        web_content = (WebView) findViewById(R.id.web_content);
        t_video_title = (TextView) findViewById(R.id.t_video_title);
        t_vodeo_time = (TextView) findViewById(R.id.t_vodeo_time);
        t_vodeo_money = (TextView) findViewById(R.id.t_vodeo_money);
        t_vodeo_num = (TextView) findViewById(R.id.t_vodeo_num);
        bottom_money = (TextView) findViewById(R.id.bottom_money);
        bottom_num = (TextView) findViewById(R.id.bottom_num);
        bottom_play = (Button) findViewById(R.id.bottom_play);
        View img_kefu = findViewById(R.id.img_kefu);
        img_kefu.setVisibility(View.VISIBLE);

        img_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HXim();
            }
        });
        // context must be set here before to_pay, showPayPop or the ShowPopHelper use it.
        context=this;
        helper=new ShowPopHelper(context);
        findViewById(R.id.video_adapter_jinqian_ll).setVisibility(View.GONE);

        WebSettings webSettings = web_content.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);// 设置此属性，可任意比例缩放。
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);//支持缩放（适配到当前屏幕）
        webSettings.setSupportZoom(true);//支持缩放

        intent = getIntent();
        // Loading the URL in the same view and returning true keeps link clicks inside this web
        // view instead of handing them to another app.
        web_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // First render of the description from the extra; JsonTObj replaces it once the detail
        // response arrives.
        web_content.loadData(connet, "text/html; charset=UTF-8", null);

        t_video_title.setText(name);
        // With price "99" the label reads "99 元" and the bottom bar "￥ 99"; a missing extra shows
        // "null 元".
        t_vodeo_money.setText(price + " 元");
        t_vodeo_num.setText(sell_num + " 人已购买");
        t_vodeo_time.setText(ctime);
        bottom_money.setText("￥ " + price);
        bottom_num.setText("" + sell_num);

        // Asynchronous, so the extras stay on screen until the server reply is parsed.
        initdetail();

    }

    /**
     * Runs on every return to the screen, for example back from AllPayActivity, so the play button
     * reflects a purchase made elsewhere.
     */
    @Override
    protected void onStart() {
        super.onStart();
        intispay();
    }

    /**
     * If a chat session already exists, it goes straight to the chat screen. Otherwise it logs in
     * with the stored "HX_number" value passed as both arguments, and opens the chat only on
     * success.
     */
    private void HXim() {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            toHXKF();
        } else {
            ChatClient.getInstance().login(MyApplication.mannger.getData("HX_number"), MyApplication.mannger.getData("HX_number"), new Callback() {  //回调
                @Override
                public void onSuccess() {
                    Log.e(TAG, "onSuccess: 登录成功");
                    toHXKF();
                }

                @Override
                public void onError(int code, String error) {
                    Log.e(TAG, "onError: 注册失败");
                    // The error codes only select a log message; the user gets no feedback and no
                    // chat screen opens.
                    if (code == 203) {
                        Log.e(TAG, "onError:用户已存在 ");
                    } else if (code == 2) {
                        Log.e(TAG, "onError: 网络问题");
                    } else if (code == 202) {
                        Log.e(TAG, "onError: 未开放注册");
                    } else if (code == 205) {
                        Log.e(TAG, "onError: 用户名非法");
                    } else {
                        Log.e(TAG, "我也不晓得的错误" + error);
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e(TAG, "onProgress: 注册中");
                }
            });
        }
    }

    /**
     * The service number is fixed, and the visitor nickname is the same stored "HX_number" value
     * used for login.
     */
    private void toHXKF() {
        Intent intent = new IntentBuilder(this)
                .setServiceIMNumber("panda_1")
                .setVisitorInfo(ContentFactory.createVisitorInfo(null).companyName("示例教育").nickName(MyApplication.mannger.getData("HX_number")))
                .build();
        startActivity(intent);
    }

    /**
     * Reads the "data" field of the reply. Because org.json's getString converts numbers, both "1"
     * and 1 disable the play button, and any other value enables it. Unparseable JSON or a missing
     * field only prints the exception and leaves the button as it was.
     */
    private void intispay() {
        OkGo.<String>post(Constans.getUrl("app/order-video/is-buy"))  //
                .tag(this)  //
                .params("course_id", course_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String isBuy = jsonObject.getString("data");
                            if (isBuy.equals("1")) {
                                bottom_play.setEnabled(false);
                            } else {
                                bottom_play.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The body is trimmed before parsing so surrounding whitespace does not break MapperUtil.
     */
    private void initdetail() {
        OkGo.<String>post(Constans.getUrl("app/video/video-detail"))  //
                .tag(this)  //
                .params("course_id", course_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        JsonTObj(response.body().trim());
                    }
                });
    }

    /**
     * Takes a View so it can serve as a click handler. The create-order reply is parsed into
     * COrderBean, and nothing happens when the bean or its data is null.
     */
    public void to_pay(View view) {

        OkGo.<String>post(Constans.getUrl("app/order-video/create-order"))  //
                .tag(this)  //
                .params("course_id", course_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        COrderBean orderBean = MapperUtil.JsonToT(response.body(), COrderBean.class);
                        if (orderBean != null && orderBean.getData() != null) {
                            COrderBean.DataBean orderBeanData = orderBean.getData();
                            float price = orderBeanData.getPrice();
                            // An exact price of 0 treats the course as free: the order already
                            // exists, so the popup is shown and the purchase check is run again to
                            // disable the play button. Example: price 0.0 goes to the popup, price
                            // 9.9 goes to AllPayActivity.
                            if (price == 0) {
                                showPayPop();
                                intispay();
                            } else {

                                Intent intent = new Intent(context, AllPayActivity.class);
                                intent.putExtra("course_id", course_id);
                                startActivity(intent);
                            }


                        }
                    }
                });

    }

    /**
     * A failed parse or null data returns early, keeping the values from the extras. The title
     * keeps the extra name, and the time label joins the formatted first and end times with "-".
     */
    @Override
    public void JsonTObj(String json) {
        CourseXQBean xqBean = MapperUtil.JsonToT(json, CourseXQBean.class);
        if (xqBean == null || xqBean.getData() == null) return;
        CourseXQBean.DataBean dataBean = xqBean.getData();
        web_content.loadDataWithBaseURL(null, dataBean.getConnet(), "text/html", "UTF-8", null);
        t_video_title.setText(name);
        t_vodeo_money.setText(dataBean.getMoney() + " 元");
        t_vodeo_num.setText(dataBean.getSell_num() + " 人已购买");
        t_vodeo_time.setText(TimeTools.timeSubstring3(dataBean.getFirst_time()) + "-" + TimeTools.timeSubstring3(dataBean.getEnd_time()));
        bottom_money.setText("￥ " + dataBean.getMoney());
        bottom_num.setText("" + dataBean.getSell_num());

    }

    /**
     * Inflates pop_pay into a full-screen, focusable popup centred on this activity's window. Its
     * button dismisses the popup and then opens MyCourseActivity.
     */
    private void showPayPop() {

        final View view = LayoutInflater.from(context).inflate(R.layout.pop_pay, null);
        view.findViewById(R.id.btn_to_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay.dismiss();
                startActivity(new Intent(context, MyCourseActivity.class));
            }
        });


        pay = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pay.setTouchable(true);
        pay.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截 // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        pay.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.pop_bg)));
        pay.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

}
