/*
 * Shows the report for a finished practice session, built entirely from intent extras sent by the
 * history screen: correct count, time, previous score, current score, and a five-column grid of
 * answer-card cells parsed from card_quest JSON. The wrong-question button, the all-question
 * button and taps on grid cells all fetch question details from "app/quest/get-quest-by-id". Each
 * of them then opens AnswerNoTimeActivity with the raw response and a starting position. The share
 * icon renders shear_view to an image and shares it through WeiXinShareUtils. The back icon opens
 * MainActivity and finishes this screen.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.MainActivity;
import com.syrario.pandabooks.adapter.ReportCardRecyAdapter;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.bean.MyCardbean;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.ViewToImgHelper;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.syrario.pandabooks.utlis.WeiXinShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receives grid cell taps from ReportCardRecyAdapter through onItemClick.
 */
public class PracticeReportActivity extends PandaBaseActivity implements ReportCardRecyAdapter.ItemClickListener{
    private String TAG = "练习报告";
    private Context context;
    private String data;//前次成绩
    private String exams_id;//当前id
    private String card_quest;//答题卡内容
    private String score;//现成绩
    private String correct;//正确题数
    private String time;//时间
    private String all_id;//该套题的所有id
    private String err_id;//错误id

    private TextView t_number,t_last,t_time,t_now;
    private Button btn_err;
    private ImageView img;
    private ReportCardRecyAdapter adapter;
    private View shear_view;//要被截屏的图
    private ShowPopHelper helper;
    private PopupWindow loading;//加载框
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_practice_report);
        setTitle("练习报告",null);
        Intent intent = getIntent();
        context = this;
        data = intent.getStringExtra("data");
        exams_id = intent.getStringExtra("exams_id");
        card_quest = intent.getStringExtra("card_quest");
        score = intent.getStringExtra("score");
        correct = intent.getStringExtra("correct");
        time = intent.getStringExtra("time");
        all_id = intent.getStringExtra("all_id");
        err_id = intent.getStringExtra("err_id");
        helper = new ShowPopHelper(context);
        // Replaces the left icon so leaving the report goes to MainActivity instead of returning
        // to the previous screen.
        setleftimg(R.drawable.f_ac, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
        setrightImg(R.drawable.share_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shear_view is assigned in initview during onCreate, before this icon can be
                // tapped.
                String path = ViewToImgHelper.shearView(shear_view, getApplicationContext());
                WeiXinShareUtils.sharePhotoToWX(context,"",path);

            }
        });
        initview();
    }
    private void initview()
    {
        ArrayList<MyCardbean> datas = new ArrayList<>();
        datas.clear();
        JSONArray jarry= null;
        try {
            // Each element must hold integer questStaute and quest_id fields; a JSONException
            // stops the loop, keeping the cells parsed so far, and the grid is still built.
            jarry = new JSONArray(card_quest);
            for (int i=0;i<jarry.length();i++)
            {
                datas.add(new MyCardbean(jarry.getJSONObject(i).getInt("questStaute"),jarry.getJSONObject(i).getInt("quest_id")));
            }
            Log.e(TAG, "initview: "+datas.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView recy = (RecyclerView) findViewById(R.id.recy_report);
        // Cells are laid out five per row.
        recy.setLayoutManager(new GridLayoutManager(this,5));
        adapter = new ReportCardRecyAdapter(this,datas);
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        shear_view = findViewById(R.id.shear_view);
        img = (ImageView) findViewById(R.id.img);
        t_number = (TextView) findViewById(R.id.t_number);
        t_time = (TextView) findViewById(R.id.t_time);

        t_last = (TextView) findViewById(R.id.t_last);
        t_now = (TextView) findViewById(R.id.t_now);
        btn_err = (Button) findViewById(R.id.btn_err);
        t_number.setText(correct);
        t_time.setText(time);
        // Shows the previous score received as "data", which the history screen sets to "0" for
        // its last row.
        t_last.setText(data);
        t_now.setText(score);
        //如果没有错题，分析错题要禁用
        try {
            // An empty list such as "[]" disables the analysis button, and so does a string that
            // is not a JSON array.
            JSONArray jsonArray = new JSONArray(err_id);
            if(jsonArray.length() == 0)
            {
                btn_err.setEnabled(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            btn_err.setEnabled(false);
        }

    }

    @Override
    public void JsonTObj(String json) {

    }

    /**
     * 分析错题
     * @param view
     */
    public void analysis_err(View view) {
        // Requests only the wrong question ids and starts at position 0.
        loading = helper.showLoadingPop("数据正在加载中。。。。");
        getALldatas(err_id,0);
    }

    /**
     * 分析所有
     * @param view
     */
    public void analysis_all(View view) {
        // Requests every question id of the session and starts at position 0.
        loading = helper.showLoadingPop("数据正在加载中。。。。");
        getALldatas(all_id,0);

    }

    /**
     * 询求解析数据，并传递给解析页
     * @param quest_id
     * @param postion  点击报告里的题号，进入解析页面需要自动定位到该题
     */
    private void getALldatas(String quest_id ,int postion)
    {
        Log.e(TAG, "getALldatas: "+quest_id);
        OkGo.<String>post(Constans.getUrl("app/quest/get-quest-by-id")).tag(this)
                .params("quest_id",quest_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //关闭正在加载
                        loading.dismiss();
                        Log.e(TAG, "onSuccess: "+response.body());
                        AnswerAllModel answerAllModel = MapperUtil.JsonToT(response.body(), AnswerAllModel.class);
                        // A body that does not parse opens nothing; the loading popup was already
                        // closed above.
                        if(answerAllModel != null)
                        {
                            Intent intent = new Intent(getApplicationContext(),AnswerNoTimeActivity.class);
                            intent.putExtra("exams_id",exams_id);
                            intent.putExtra("content",response.body());
                            // Position is the index at which the analysis screen starts within the
                            // requested question list.
                            intent.putExtra("postion",postion);
                            // The same type value is sent for wrong-question, all-question and
                            // grid-cell requests.
                            intent.putExtra("type","SOURCE_TYPE_ERR");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //关闭正在加载
                        loading.dismiss();

                    }
                });
    }

    /**
     * 点击事件，需要询求该题的解析
     * @param view
     * @param postion
     */
    @Override
    public void onItemClick(View view, int postion) {
        loading = helper.showLoadingPop("数据正在加载中。。。。");
        // The tapped cell's index is passed as the starting position within the full question list
        // of the session.
        getALldatas(all_id,postion);
    }
}
