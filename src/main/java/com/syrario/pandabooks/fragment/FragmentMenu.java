/*
 * Builds the side menu shown over the answer screen, which offers two entries chosen by the static
 * AnswerNoTimeActivity.NowTYPE, and acts on a tap. Position 0 either rewinds the host's question
 * pager or, in SOURCE_TYPE_ERR mode, starts a fresh practice through two chained requests: one
 * fetches question ids and an exam id, the next fetches the full questions and opens
 * AnswerActivity with them. Position 1 leaves, either to MainActivity or by finishing the host.
 * Every request is tagged with the fragment so onDestroy can cancel the whole chain, and
 * getMyactivity must be called before a tap in the review modes.
 */
package com.syrario.pandabooks.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.MainActivity;
import com.syrario.pandabooks.activity.Pratice.AnswerActivity;
import com.syrario.pandabooks.activity.Pratice.AnswerNoTimeActivity;
import com.syrario.pandabooks.adapter.ArrListAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.bean.Inmodel.AnswerModel;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FragmentMenu extends Fragment implements ArrListAdapter.ItemClickListener{
    private RecyclerView recy_menu;
    private ArrListAdapter adapter;
    /**
     * Entries the menu shows; this same list object is handed to ArrListAdapter in initview, and
     * getData refills it in place.
     */
    ArrayList<String> datas = new ArrayList<>();
    private Context context;
    private ShowPopHelper helper;
    /**
     * Popup shown on a restart tap; the request chain is responsible for dismissing it on every
     * outcome.
     */
    private PopupWindow loading;
    /**
     * Host screen set through getMyactivity; it stays null unless that is called, and the
     * review-mode taps dereference it.
     */
    private AnswerNoTimeActivity activity;
    /**
     * Shared between the two request steps: the id request's handler writes it and getALldatas
     * reads it into the intent, so it holds the id from the latest id response.
     */
    private String exams_id;
    private String TAG="抽屉";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.right_menu, container, false);
        initview(inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The question requests are tagged with this fragment; their answers must not reach it
        // once it is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Stores the host so onItemClick can move its pager and close the drawer.
     */
    public void getMyactivity(AnswerNoTimeActivity activity){
        this.activity=activity;
    }

    private void initview(View view) {
        // The list is filled before the adapter is created, so the menu has its entries from the
        // first layout.
        getData();
        recy_menu = view.findViewById(R.id.recy_menu);
        recy_menu.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArrListAdapter(getContext(), datas);
        recy_menu.setAdapter(adapter);
        context = getContext();
        helper = new ShowPopHelper(context);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Any NowTYPE outside these four cases leaves the list empty and the menu blank. In every
     * case, index 0 is the stay-and-restart entry and index 1 the leave entry, an order that
     * onItemClick depends on.
     */
    public void getData(){
        datas.clear();
        switch (AnswerNoTimeActivity.NowTYPE){
            case "SOURCE_TYPE_ERR":
                datas.add("继续练习");
                datas.add("返回首页");
                break;
            case "SOURCE_TYPE_ERR_ARR"://错题本
                datas.add("重新浏览");
                datas.add("返回错题本");
                break;
            case "SOURCE_TYPE_Collection"://收藏
                datas.add("重新浏览");
                datas.add("返回收藏题目");
                break;
            case "SOURCE_TYPE_pen"://笔记
                datas.add("重新浏览");
                datas.add("返回笔记题目");
                break;
        }
    }


    @Override
    public void onItemClick(View view, int postion) {
        Intent intent = new Intent();
        // Must mirror the cases in getData, since a tap is interpreted only by NowTYPE and
        // position, not by the label shown.
        switch (AnswerNoTimeActivity.NowTYPE){
            case "SOURCE_TYPE_ERR":
                if(postion==0){
                    loading = helper.showLoadingPop("数据加载中。。。。");
                    // A stored practice type of "0" uses the ai-exer request; any other value uses
                    // special-exer. Both continue into getALldatas.
                    if(MyApplication.mannger.getData("LIANXI_TYPE").equals("0")){
                        initdata1();
                    }else{
                        initdata2();
                    }
                }else{
                    intent.setClass(getContext(),MainActivity.class);
                    startActivity(intent);
                    // Finishing the host after starting MainActivity keeps the answer screen out
                    // of the back stack.
                    getActivity().finish();
                }
                break;
            case "SOURCE_TYPE_ERR_ARR"://错题本
                if(postion==0){
                    // Review modes need no network: jumping to page 0 and closing the drawer
                    // restarts browsing over the questions already loaded.
                    activity.answer_viewpager.setCurrentItem(0);
                    activity.dissmissRigth();

                }else{
                    getActivity().finish();
                }
                break;
            case "SOURCE_TYPE_Collection"://收藏
                if(postion==0){
                    activity.answer_viewpager.setCurrentItem(0);
                    activity.dissmissRigth();
                }else{
                    getActivity().finish();
                }
                break;
            case "SOURCE_TYPE_pen"://笔记
                if(postion==0){
                    activity.answer_viewpager.setCurrentItem(0);
                    activity.dissmissRigth();
                }else{
                    getActivity().finish();
                }
                break;
        }
    }


    /**
     * Posts the stored category ids, then turns the returned items into a list of their quest_id
     * values for getALldatas.
     */
    private void initdata2() {
        String diji_type_id = MyApplication.mannger.getData("LIANXI_ID");
        String tow_type_id = MyApplication.mannger.getData("tow_type_id");
        OkGo.<String>post(Constans.getUrl("app/quest/special-exer")).tag(this)
                .params("cate_id",diji_type_id)
                .params("send_cate_id",tow_type_id)
                .params("first_cate_id",MyApplication.mannger.getData("one_type_id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+response.body());
                        // The popup closes as soon as this first response arrives, so it is not
                        // visible during getALldatas; initdata1 instead keeps it up until that
                        // second response.
                        loading.dismiss();
                        AnswerModel answerModel = MapperUtil.JsonToT(response.body(), AnswerModel.class);
                        if(answerModel!=null){
                            List<AnswerModel.DataBeanX.DataBean> data = answerModel.getData().getData();
                            // An empty result ends the chain here with a notice, so AnswerActivity
                            // is never opened without questions.
                            if(data.size()==0){
                                TimeToast.show(getContext(),"当前分类暂无试题数据哦");
                                return;
                            }
                            // Appending "" turns the id into a string whatever its declared type,
                            // ready for putExtra.
                            exams_id=answerModel.getData().getExams_id()+"";
                            ArrayList<Integer> arrayList = new ArrayList<>();
                            arrayList.clear();
                            for(int i=0;i<data.size();i++){
                                arrayList.add(data.get(i).getQuest_id());
                            }
                            Log.e(TAG, "onSuccess: "+arrayList.toString() );
                            // ArrayList.toString yields the bracketed form, e.g. ids 12, 7 and 30
                            // become "[12, 7, 30]", and that exact text is sent as quest_id.
                            getALldatas(arrayList.toString());
                        }else{
                            loading.dismiss();
                            TimeToast.show(getContext(),"当前分类暂无试题数据哦");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        TimeToast.show(getContext(),"网络链接超时");
                    }
                });
    }

    //智能练习请求数据
    private void initdata1() {
        // Unlike special-exer, this request sends only the second-level id, under the name pid,
        // plus the first-level id.
        String tow_type_id = MyApplication.mannger.getData("tow_type_id");
        OkGo.<String>post(Constans.getUrl("app/quest/ai-exer")).tag(this)
                .params("pid",tow_type_id)
                .params("first_cate_id",MyApplication.mannger.getData("one_type_id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+response.body());
                        AnswerModel answerModel = MapperUtil.JsonToT(response.body(), AnswerModel.class);
                        if(answerModel!=null){

                            List<AnswerModel.DataBeanX.DataBean> data = answerModel.getData().getData();

                            if(data.size()==0){
                                loading.dismiss();
                                Toast.makeText(getContext(), "当前分类暂无试题数据哦", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            exams_id=answerModel.getData().getExams_id()+"";
                            ArrayList<Integer> arrayList = new ArrayList<>();
                            for(int i=0;i<data.size();i++){
                                arrayList.add(data.get(i).getQuest_id());
                            }
                            Log.e(TAG, "onSuccess: "+arrayList.toString() );
                            getALldatas(arrayList.toString());
                        }else {
                            loading.dismiss();
                            TimeToast.show(getContext(),"当前分类暂无试题数据哦");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        TimeToast.show(getContext(),"网络链接超时");
                    }
                });
    }

    /**
     * Second step of the restart chain; the popup is dismissed on success and on error, which
     * closes it for the ai-exer path.
     */
    private void getALldatas(String questIds) {
        Log.e(TAG, "getALldatas: "+questIds);
        OkGo.<String>post(Constans.getUrl("app/quest/get-quest-by-id")).tag(this)
                .params("quest_id",questIds)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loading.dismiss();
                        Log.e(TAG, "onSuccess: "+response.body());
                        AnswerAllModel answerAllModel = MapperUtil.JsonToT(response.body(), AnswerAllModel.class);
                        // The parsed model serves only as a check that the body maps; the raw JSON
                        // string is what AnswerActivity receives.
                        if(answerAllModel!=null){
                            Intent intent = new Intent(getContext(), AnswerActivity.class);
                            intent.putExtra("exams_id",exams_id);
                            intent.putExtra("content",response.body());
                            // Both restart paths label the new session with this same type string.
                            intent.putExtra("type","快速智能练习");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failure here only closes the popup and shows no message, leaving the
                        // user on the current screen.
                        loading.dismiss();
                    }
                });

    }
}
