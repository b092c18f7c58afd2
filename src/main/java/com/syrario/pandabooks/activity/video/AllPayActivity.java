/*
 * Creates an order for the course_id passed in the intent, lets the user pick Alipay or WeChat,
 * then asks the server for payment parameters and hands them to the chosen payment SDK. onCreate
 * registers the WeChat API and starts the create-order request, and onCheckedChanged sets
 * pay_type. getpayData needs both a chosen pay_type and the orderBeanData filled in by getOrder
 * before it sends the pay request. Alipay runs on a worker thread and reports back through
 * mHandler, while the WeChat request is only dispatched from here. The static ispaly flag closes
 * the screen when it comes back into view, and onDestroy clears it.
 */
package com.syrario.pandabooks.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.COrderBean;
import com.syrario.pandabooks.bean.Inmodel.ZFBOrderInfo;
import com.syrario.pandabooks.bean.WXOrderInfo;
import com.syrario.pandabooks.tools.PayResult;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class AllPayActivity extends PandaBaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tags Alipay result messages so handleMessage can pick them out; the value only has to match
     * between zhifubaoPay and mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Context context;
    private PopupWindow loading;
    private ShowPopHelper helper;
    private String course_id;
    //提示
    String TAG="支付界面";
    private RadioGroup group_pay;
    private TextView t_tilte,money_num;
    //支付类型
    private int pay_type=0;
    //是否有返回效果
    public static boolean ispaly=false;
    /**
     * Created and registered in regtowx during onCreate, so it exists before any pay button click
     * can reach weixinpay.
     */
    private IWXAPI msgApi;
    /**
     * Stays null until getOrder's reply carries data; getpayData refuses to pay while it is null
     * and reads order_sn from it.
     */
    private COrderBean.DataBean orderBeanData;
    String payinfo="alipay_sdk=alipay-sdk-java-dynamicVersionNo&app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B%22out_trade_no%22%3A%222OGC1516717340MOH%22%2C%22total_amount%22%3A%222.3%22%2C%22subject%22%3A%22%E7%AD%B7%E9%A5%AD%E5%8E%A8%E6%88%BF-%E9%A2%84%E5%AE%9A%22%2C%22product_code%22%3A%22QUICK_WAP_PAY%22%2C%22passback_params%22%3A%220%22%7D&charset=UTF-8&format=json&method=alipay.trade.app.pay&notify_url=pay.example%2FInform%2FreceiptReserveAlipayApp.ope&sign=rJswoCBG20EKzAFYcEJCzDU3AJWmSt11rxqRjf24IaJAEr%2BoSC49X%2FOfzPWHY58cBgl3qoyuvJLPzvKOsthZlU53zWN0ARu5hnL7cp%2Bj7Op%2BJNI2hpcFO8agZZ0jZCu144UENAVt9Gz7yTr4oyQj3o4ZZu9ZxKD1zCcGXikNosMPhIjpZJ7l49IqHSRcs1VOHMs9bGEeuSJGpXHYSBlgCnmYqH8f9v2GlxaNTxYuQxaHvPUZ4idYgyBS2DpiD82JDwj73%2FxaJqNsAswoFBw4ivhqrBmxWpKujXmnRlQWtX4jfxZet6pHfKbrXExduxcg7L3POcV27nu8Eb%2FvtlYRdQ%3D%3D&sign_type=RSA2&timestamp=2018-01-24+12%3A45%3A33&version=1.0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_all_pay);
        setTitle("订单确认",null);
        Intent intent = getIntent();
        // context must be assigned before ShowPopHelper is built and before any callback shows a
        // toast with it.
        context=this;
        helper=new ShowPopHelper(context);
        //获取course_id
        course_id = intent.getStringExtra("course_id");
        group_pay = (RadioGroup) findViewById(R.id.group_pay);
        // Registering the listener lets a radio selection set pay_type before the pay button is
        // pressed.
        group_pay.setOnCheckedChangeListener(this);
        t_tilte = (TextView) findViewById(R.id.t_pay_title);
        money_num= (TextView) findViewById(R.id.t_pay_money_num);
        //注册微信
        regtowx();
        //获取订单信息
        getOrder();

    }


    /**
     * Posts course_id to create an order and shows its name and price. If the request fails or its
     * reply carries no order, an error is shown and the fields and orderBeanData keep their earlier
     * values.
     */
    public void getOrder(){
        OkGo.<String>post(Constans.getUrl("app/order-video/create-order"))
                .tag(this)
                .params("course_id",course_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+response.body());
                        COrderBean orderBean = MapperUtil.JsonToT(response.body(), COrderBean.class);
                        if (orderBean!=null && orderBean.getData()!=null){
                            orderBeanData = orderBean.getData();
                            // Prefixing "" hands setText a String whatever the getters return, so
                            // a numeric price is shown as text rather than being read as a
                            // resource id.
                            t_tilte.setText(""+orderBeanData.getName());
                            money_num.setText(""+orderBeanData.getPrice());
                        }else {
                            TimeToast.show(context,"订单创建失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        TimeToast.show(context,"网络加载错误");
                    }

                });
    }


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Creates the WeChat API handle for APP_ID with signature checking turned off, then registers
     * the app with WeChat, which has to happen before weixinpay calls sendReq.
     */
    private void regtowx() {
        msgApi= WXAPIFactory.createWXAPI(this,APP_ID,false);
        msgApi.registerApp(APP_ID);
    }



    /**
     * Click handler for the pay button. pay_type 0 means no method chosen yet, and no order means the
     * create-order reply has not arrived or failed, so nothing is sent. The loading popup is
     * dismissed on both success and error.
     */
    public void getpayData(View view){
        if (pay_type==0){
            TimeToast.show(context,"请选择支付类型");
        }else if (orderBeanData==null){
            TimeToast.show(context,"数据加载中");
        }else {
            // The popup is kept in the loading field so that both the success and the error
            // callback can dismiss it.
            loading = helper.showLoadingPop("数据加载中");

            OkGo.<String>post(Constans.getUrl("app/order-video/pay-order"))
                    .tag(this)
                    .params("order_sn",orderBeanData.getOrder_sn())
                    .params("pay_type",pay_type)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loading.dismiss();
                            Log.e(TAG, "onSuccess: "+ response.body());
                            // pay_type is read when the reply arrives: 1 parses the body as an
                            // Alipay payment string, and any other value parses it as WeChat
                            // parameters.
                            if (pay_type==1){
                                ZFBOrderInfo zfbOrderInfo = MapperUtil.JsonToT(response.body(), ZFBOrderInfo.class);
                                // If the body does not parse, no payment call is made and no
                                // message is shown; the popup has already been closed.
                                if (zfbOrderInfo!=null){
                                    String payment = zfbOrderInfo.getData().getPayment();
                                    zhifubaoPay(payment);
                                }

                            }else {
                                WXOrderInfo wxOrderInfo = MapperUtil.JsonToT(response.body(), WXOrderInfo.class);
                                if (wxOrderInfo!=null){
                                    weixinpay(wxOrderInfo);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            loading.dismiss();
                            TimeToast.show(context,"网络加载错误");
                        }
                    });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is read from the group rather than from the i argument; an id that
        // matches neither button leaves pay_type unchanged.
        switch (radioGroup.getCheckedRadioButtonId()){
            case R.id.r_wx:
                //微信
                pay_type=2;
                Log.e(TAG, "onCheckedChanged:微信 " );
                break;
            case R.id.r_zfb:
                //支付宝
                pay_type=1;
                Log.e(TAG, "onCheckedChanged:支付宝 " );
                break;
        }
    }
    @Override
    public void JsonTObj(String json) {

    }



    //支付宝支付
    private void zhifubaoPay(final String paydata) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler instead of touching views itself.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AllPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(paydata, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the Map returned by payV2; the cast is unchecked because
                    // Message stores a plain Object.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e(TAG, "resultInfo: "+resultInfo );
                    Log.e(TAG, "resultStatus: "+resultStatus );
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        finish();
                    }else {
                        // Any status other than "9000" shows the same failure toast and keeps the
                        // screen open, so the user can press pay again.
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };



    //微信支付

    private void weixinpay(WXOrderInfo wxOrderInfo) {
        // Every field except appId and packageValue is copied unchanged from the server's payment
        // object; appId is the same APP_ID that regtowx registered.
        WXOrderInfo.DataBean.PaymentBean payment = wxOrderInfo.getData().getPayment();
        PayReq request = new PayReq();
        request.appId = APP_ID.trim();
        request.partnerId = payment.getPartnerid();
        request.prepayId= payment.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= payment.getNoncestr();
        request.timeStamp= payment.getTimestamp();
        request.sign= payment.getSign();
        // sendReq only reports whether the request was handed to WeChat; the value is logged and
        // the payment outcome is not handled in this class.
        boolean b = msgApi.sendReq(request);
        Log.e(TAG, "weixinplay: "+b);

    }




    @Override
    protected void onStart() {
        super.onStart();
        // ispaly is static and checked on every onStart, so a true value closes this screen
        // whenever it comes back into view.
        if (ispaly){
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static flag stops it from closing the next AllPayActivity at its first
        // onStart.
        ispaly=false;
    }
}
