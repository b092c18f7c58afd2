/*
 * Shows a data report for the stored first-level category: it posts that id to the data-report
 * endpoint, parses the reply into DataReportBean, and fills score texts, two round progress bars
 * and a trend line chart. onCreate looks up the views, sets up the chart axes and requests the
 * data; pull-to-refresh and a tap on the empty view send the same request again. JsonTObj turns a
 * response into screen content, caches the raw JSON, and then calls initProbar and setData, which
 * both read the data field it has just set. Sharing shows header and footer images, hands control
 * to the handler to capture the scroll view and send the image to WeChat, then hides the images
 * again.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.DataReportBean;
import com.syrario.pandabooks.tools.TimeTools;
import com.syrario.pandabooks.tools.ViewToImgHelper;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.HttpDataHelper;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.syrario.pandabooks.utlis.WeiXinShareUtils;
import com.syrario.pandabooks.view.RoundProgressBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 页面功能：数据报告
 */
public class DataReportActivity extends PandaBaseActivity {
    private LineChart mChart;
    private RoundProgressBar my_probar;
    private RoundProgressBar my_probar_two;
    private String time_type="dd天HH时mm分ss秒";
    /**
     * Used by settime to log the answer time, read as seconds, as a calendar date.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    /**
     * Report payload set by JsonTObj; initProbar, setData and getprodata read it and expect it to
     * be set.
     */
    private DataReportBean.DataBean data;
    private TextView fenshu;
    private TextView t_max_fenshu;
    private TextView t_paiming;
    private TextView t_ti_paiming;
    private TextView t_tiliang;
    private TextView t_number;
    private TextView t_time_long;
    private TextView t_zhengquelv;
    private TextView t_datiliang;
    private ImageView img_botom;
    private ImageView img_heard;
    private ScrollView shear_view;
    private SmartRefreshLayout smart;
    private Context context;
    /**
     * Keeps the share thread polling until both share images read VISIBLE.
     */
    private boolean isto=true;
    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * the capture and visibility changes run on the UI thread after the background wait ends.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = ViewToImgHelper.shearView(shear_view, getApplicationContext());
            WeiXinShareUtils.sharePhotoToWX(context,"",path);
            // Hiding the images after the capture puts the on-screen report back to its normal
            // look.
            img_heard.setVisibility(View.GONE);
            img_botom.setVisibility(View.GONE);
        }
    };
    String TAG="数据报告";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_data_report);
        setTitle("数据报告",null);
        context=this;
        // The images are made VISIBLE before the thread starts so that they are part of the
        // captured view; the thread only messages the handler once both report VISIBLE.
        setrightImg(R.drawable.share_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_heard.setVisibility(View.VISIBLE);
                img_botom.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (isto){
                            if ((img_heard.getVisibility()==View.VISIBLE)&&(img_botom.getVisibility()==View.VISIBLE)){
                                isto=false;
                            }
                        }
                        handler.sendEmptyMessage(0);
                    }
                }).start();
            }
        });
         smart = findViewById(R.id.smart);
        smart.setEnableRefresh(true);//是否启用刷新功能
        smart.setEnableLoadmore(false);//是否启用加载功能
        shear_view = findViewById(R.id.shear_view);
        // initview must run before initData, because the response handler writes into the text
        // views it looks up; initLinchart styles the chart before setData may fill it.
        initview();
        initLinchart();
        initData();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // The refresh indicator is closed after a fixed 2000 ms, whether or not the
                // request has returned by then.
                smart.finishRefresh(2000);//刷新完成
            }
        });
    }
    private void initview() {
         fenshu = (TextView) findViewById(R.id.t_fenshu);
         t_max_fenshu = (TextView) findViewById(R.id.t_max_fenshu);
         t_paiming = (TextView) findViewById(R.id.t_paiming);
         t_tiliang = (TextView) findViewById(R.id.t_tiliang);
         t_ti_paiming = (TextView) findViewById(R.id.t_ti_paiming);
         t_number = (TextView) findViewById(R.id.t_number);
         t_time_long = (TextView) findViewById(R.id.t_time_long);
         t_zhengquelv = (TextView) findViewById(R.id.t_zhengquelv);
         t_datiliang = (TextView) findViewById(R.id.t_datiliang);
        img_botom = (ImageView)findViewById(R.id.img_botom);
        img_heard = (ImageView)findViewById(R.id.img_heard);
        // Header and footer images stay hidden in normal viewing and only appear around a share
        // capture.
        img_heard.setVisibility(View.GONE);
        img_botom.setVisibility(View.GONE);
    }

    private void initData() {
       // The request sends the first-level category id stored under one_type_id; tag(this) groups
       // the request with this activity. Only onSuccess is overridden, and it logs the body and
       // hands it to JsonTObj.
       PostRequest<String> request = OkGo.<String>post(Constans.getUrl("app/quest/data-report")).tag(this)
                .params("first_cate_id", MyApplication.mannger.getData("one_type_id"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: "+ response.body());
                JsonTObj(response.body());
            }



        });
    }
    private void initLinchart() {
        mChart = findViewById(R.id.linchart);
        // Leaves 10 px between the plot area and each edge of the chart view.
        mChart.setViewPortOffsets(10, 10, 10, 10);

        mChart.setBackgroundColor(getResources().getColor(R.color.white));
        mChart.getDescription().setEnabled(false);



        mChart.setTouchEnabled(true);


        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);


        mChart.setPinchZoom(false);
        // 背景颜色
        mChart.setDrawGridBackground(false);


        // A tap only highlights a point within 300 dp of it.
        mChart.setMaxHighlightDistance(300);

       XAxis x = mChart.getXAxis();
       // The X axis is hidden because x values are only list indexes.
       x.setEnabled(false);

        YAxis y = mChart.getAxisLeft();


        y.setEnabled(true);
        y.setDrawTopYLabelEntry(false);
        // Asks for about 10 labels without forcing the count to exactly 10.
        y.setLabelCount(10, false);
        y.setTextColor(getResources().getColor(R.color.all_t_c));
        y.setGridColor(getResources().getColor(R.color.white));
        y.setTextSize(10f);
        // The fixed range of -30 to 130 keeps the curve clear of the top and bottom edges for
        // values inside it, while values outside the range are cut off.
        y.setAxisMaximum(130f);
        y.setAxisMinimum(-30f);
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y.setDrawGridLines(false);

       mChart.getAxisRight().setEnabled(false);


        // The X axis animates over 200 ms and the Y axis over 2000 ms.
        mChart.animateXY(200, 2000);

        mChart.invalidate();

    }
    /**
     * Builds one entry per value in data.getCharts(), with x set to the list index; for example,
     * [60.5, 72.0] gives (0, 60.5) and (1, 72.0). On later loads the chart's first data set is
     * reused and only its values are swapped, so the styling from the first load stays; otherwise
     * a styled cubic data set is created and attached.
     */
    private void setData() {
        List<Float> datas = data.getCharts();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < datas.size(); i++) {
            yVals.add(new Entry(i, datas.get(i)));
        }
        LineDataSet set1;

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            // Both the data object and the chart must be notified, or the chart keeps drawing the
            // old values.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(yVals, "预测分趋势");

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // A cubic intensity of 0.2 gives a gentle curve between the points.
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(false);
            set1.setDrawCircles(false);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(getResources().getColor(R.color.colorAccent));
            set1.setHighLightColor(getResources().getColor(R.color.white));
            // 颜色
            set1.setColor(getResources().getColor(R.color.colorAccent));
            set1.setFillColor(getResources().getColor(R.color.colorAccent));
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setFillFormatter(new IFillFormatter() {
                                      @Override
                                      public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                                          return 10f;
                                      }
                                  });

            // 数据集合
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            mChart.setData(data);
        }
    }
    /**
     * The first bar shows my answer count as a percentage of the highest answer count, from
     * getprodata. The second shows the correct rate: for example, right = 0.856 becomes 85.6,
     * which the cast cuts to 85. Both bars use a maximum of 100.
     */
    private void  initProbar(){
        my_probar = (RoundProgressBar) findViewById(R.id.my_probar);
        my_probar.setShowCentText(true);
        my_probar.setcentstring("");
        my_probar.setTextColor(getResources().getColor(R.color.all_t_c));
        my_probar.setTextSize(26);
        my_probar.setMax(100);

            int getprodata = getprodata();
            my_probar.setProgress(getprodata);

        my_probar_two = (RoundProgressBar) findViewById(R.id.my_probar_two);
        my_probar_two.setShowCentText(true);
        my_probar_two.setcentstring("");
        my_probar_two.setTextColor(getResources().getColor(R.color.all_t_c));
        my_probar_two.setTextSize(26);
        my_probar_two.setMax(100);
        float v = data.getRight() * 100;
        my_probar_two.setProgress((int) v);
    }

    @Override
    public void JsonTObj(String json) {
      // The JSON is trimmed before parsing. A null bean leaves the screen unchanged, while a bean
      // without data shows the empty view.
      DataReportBean dataReportBean = MapperUtil.JsonToT(json.trim(),DataReportBean.class);
      if (dataReportBean!=null){
          data = dataReportBean.getData();
          if (data!=null){
              //缓存数据
              HttpDataHelper.adddatas("app/quest/data-report",json);
              showContentView();
              //当前分数
              fenshu.setText(""+ (int) data.getScore());
              //历史最高分数
              t_max_fenshu.setText(data.getHigscore());
              //历史最大排名
              t_paiming.setText(data.getHigrank());
              //历史回答题量
              t_tiliang.setText(""+data.getHiganswer());
              //排名
              t_ti_paiming.setText(data.getTol_rank());
              //回答题量
              t_datiliang.setText(""+data.getMyanswer());
              //单科进度条
              initProbar();
              // The chart is only filled when there are points; an empty or null list leaves the
              // chart as it was.
              if (data.getCharts()!=null&&data.getCharts().size()!=0){
                  setData();
              }
              //回答正确率
              float right = data.getRight();
              int v = (int) (right * 100);
              // The answer count shown is the number of chart points, or 0 when the list is null.
              t_number.setText((data.getCharts()!=null?data.getCharts().size():0)+"次");
             settime(data.getAnswertime());
              // The duration text comes from TimeTools.timeFormatMiao on the same seconds value.
              t_time_long.setText(TimeTools.timeFormatMiao(data.getAnswertime()));
              t_zhengquelv.setText(v+" %");
          }else {
              showEmptyView("您暂无数据报告哦");
          }

      }

    }
    /**
     * Treats hs as seconds and returns a whole-number count in the largest unit whose value is
     * over 1. For example, 90000 s gives 90000/86400f ≈ 1.04, which is over 1, so the result is "1
     * 天". Exactly 86400 s gives 1.0, which is not over 1, so it falls through to "24 小时". The
     * minutes test uses integer division, so 100 s gives 100/60 = 1 and the result is "100秒".
     */
    private String settime(long hs){
        long millis = hs * 1000;
        Log.e(TAG, "settime: "+ format.format(new Date(millis)));
        Log.e(TAG, "settime: "+hs+"秒");
        Log.e(TAG, "settime: "+(hs/60f)+"分");
        Log.e(TAG, "settime: "+(hs/3600f)+"时");
        Log.e(TAG, "settime: "+(hs/86400f)+"天");
        if ((hs/86400f)>1){
          return  hs/86400 + " 天";
        }else if((hs/3600f)>1){
            return  hs/3600 + " 小时";
        }else if((hs/60)>1){
           return (hs/60)+" 分";
        }else{
           return hs+"秒";
        }
    }
    /**
     * Parses both answer counts as floats and returns mine as a truncated percentage of the
     * highest. For example, 30 and 120 give 0.25 × 100 = 25, and a ratio above 1 gives more than
     * 100. The method returns 0 when the highest count is 0 or when parsing throws.
     */
    public int getprodata(){
        String myanswer = data.getMyanswer().trim();
        String higanswer = data.getHiganswer().trim();
        try {
            float amy=Float.parseFloat(myanswer);
            float bhigh=Float.parseFloat(higanswer);
            if (bhigh!=0){
                float c=amy/bhigh;
                Log.e(TAG, "getprodata: "+c);
                c=c*100;
                Log.e(TAG, "getprodata: "+c);
                return (int) c;
            }
        }catch (Exception e){
        }
           return 0;
    }

    @Override
    public void onClickEmpty() {
        // Tapping the empty view sends the report request again.
        super.onClickEmpty();
        initData();
    }
}
