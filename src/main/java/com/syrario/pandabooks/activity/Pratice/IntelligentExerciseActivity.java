/*
 * Shows the second-level practice categories under the stored first-level id as labels, and on a
 * tap loads an exercise set before opening AnswerActivity. initdatas fills the labels. A click
 * stores the category name and id in MyApplication.mannger, shows a loading popup and calls
 * initanswerdatas, which posts the pid and first_cate_id and collects question ids. getALldatas
 * then posts those ids and starts AnswerActivity with the raw response. The loading popup field is
 * shared along this chain and is dismissed at the point where the chain stops.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.bean.Inmodel.AnswerModel;
import com.syrario.pandabooks.bean.Inmodel.OneParentsModel;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.donkingliang.labels.LabelsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class IntelligentExerciseActivity extends PandaBaseActivity {
    String tag="智能练习中间布局列表哦";
    String TAG="智能主题哦。嘤嘤嘤";
   private LabelsView labels;
    private ShowPopHelper helper;
    private PopupWindow loding;
    private ArrayList<String> label;
    /**
     * Category list from initdatas; label positions match its indexes because the labels are built
     * from it in the same order.
     */
    private List<OneParentsModel.DataBean> datas;
    /**
     * Set in initanswerdatas and read by getALldatas when it starts AnswerActivity.
     */
    private String exams_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_intelligent_exercise);
        setTitle("智能练习",null);
        labels = (LabelsView)findViewById(R.id.labels);
        label = new ArrayList<>();
        helper = new ShowPopHelper(this);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                 loding = helper.showLoadingPop("正在加载数据哦");
                MyApplication.mannger.putdata("tow_type_name",labelText);
                MyApplication.mannger.putdata("tow_type_id",datas.get(position).getId()+"");
                initanswerdatas(datas.get(position).getId()+"");
            }
        });
        initdatas();

    }

    /**
     * Left empty because each request here handles its own response inline.
     */
    @Override
    public void JsonTObj(String json) {

    }
    private void initanswerdatas(String id){
        // LIANXI_TYPE is set to "0" before the request, and tow_type_id is written again with the
        // same id.
        MyApplication.mannger.putdata("LIANXI_TYPE","0");
        MyApplication.mannger.putdata("tow_type_id",id+"");
        Log.e(TAG, "initanswerdatas: "+id );
        PostRequest<String> request = OkGo.<String>post(Constans.getUrl("app/quest/ai-exer")).tag(this)
                .params("pid", id)
        .params("first_cate_id",MyApplication.mannger.getData("one_type_id"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: " +response.body() );
             AnswerModel answerModel = MapperUtil.JsonToT(response.body(),AnswerModel.class);
             if (answerModel!=null){
                 AnswerModel.DataBeanX dataBeanX=answerModel.getData();
                 List<AnswerModel.DataBeanX.DataBean> data = dataBeanX.getData();
                 // An empty question list ends the chain: the popup is closed and a toast is
                 // shown.
                 if (data.size()==0){
                     loding.dismiss();
                     Toast.makeText(getApplicationContext(),"当前分类暂无试题数据哦",Toast.LENGTH_SHORT).show();
                 }else {
                     exams_id=answerModel.getData().getExams_id()+"";
                     // Question ids are sent as ArrayList.toString(); for example, ids 12, 15 and
                     // 20 are sent as "[12, 15, 20]".
                     ArrayList<Integer> aLlids = new ArrayList<>();
                     for (int i = 0; i <data.size() ; i++) {
                         AnswerModel.DataBeanX.DataBean dataBean = data.get(i);
                         int quest_id = dataBean.getQuest_id();
                         aLlids.add(quest_id);
                     }
                     Log.e(TAG, "onSuccess: "+aLlids.toString() );
                     getALldatas(aLlids.toString());

                 }
             }else {
                 // A reply that does not parse also closes the popup and reports that the category
                 // has no questions.
                 loding.dismiss();
                 TimeToast.show(getApplicationContext(),"当前分类暂无试题数据哦");
             }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loding.dismiss();
                TimeToast.show(getApplicationContext(),"网络链接超时");

            }
        });

    }

    private void getALldatas(String quest_id) {
        Log.e(TAG, "getALldatas: "+quest_id );
        PostRequest<String> request = OkGo.<String>post(Constans.getUrl("app/quest/get-quest-by-id")).tag(this)
                .params("quest_id", quest_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The popup is closed before parsing, so it goes away whatever the body holds.
                loding.dismiss();
                Log.e(TAG, "onSuccess: "+response.body() );
                AnswerAllModel answerAllModel = MapperUtil.JsonToT(response.body(),AnswerAllModel.class);
                if (answerAllModel!=null){
                    Intent intent = new Intent(getApplicationContext(), AnswerActivity.class);
                    intent.putExtra("exams_id",exams_id);
                    // AnswerActivity receives the raw response body as content, not the parsed
                    // model.
                    intent.putExtra("content",response.body());
                    intent.putExtra("type","快速智能练习");
                    startActivity(intent);
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loding.dismiss();
            }
        });

    }

    /**
     * Loads the category tree under the stored first-level id and shows each name as a label.
     * label is only ever appended to, so this relies on initdatas running once per activity, as
     * onCreate does.
     */
    private void initdatas() {
        String one_type_id = MyApplication.mannger.getData("one_type_id");
        PostRequest<String> request = OkGo.<String>post(Constans.getUrl("app/category/get-quest-tree")).tag(this)
                .params("pid", one_type_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Log.e(TAG, "onSuccess: "+response.body() );
                OneParentsModel oneParentsModel = MapperUtil.JsonToT(response.body(),OneParentsModel.class);
                if (oneParentsModel!=null){
                    datas = oneParentsModel.getData();
                    for (int i = 0; i <datas.size() ; i++) {
                        label.add(datas.get(i).getName());
                    }
                    labels.setLabels(label);
                }
            }
        });
    }
}
