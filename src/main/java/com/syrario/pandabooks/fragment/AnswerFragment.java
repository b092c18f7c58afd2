/*
 * Shows one question of a practice session as a page: the HTML stem with its type in front and the
 * options in a MyradioAdapter list. When setpage was given showErr true, it also shows the correct
 * answers, explanation, tested point and the user's saved note with images. setpage must run
 * before the view is built, since initView reads the bean it stores. Text size and background come
 * from static fields shared by every page and applied by modifyView. initData asks the server
 * whether the question is collected when the bean does not yet know, and getnode fetches the note;
 * tapping a note image opens a full-screen pager over those images.
 */
package com.syrario.pandabooks.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Pratice.AddNoteActivity;
import com.syrario.pandabooks.activity.Pratice.AnswerActivity;
import com.syrario.pandabooks.activity.Pratice.AnswerNoTimeActivity;
import com.syrario.pandabooks.adapter.LocalImgRecyAdapter;
import com.syrario.pandabooks.adapter.MyradioAdapter;
import com.syrario.pandabooks.adapter.ShowImgAdapter;
import com.syrario.pandabooks.base.BaseFragment;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.bean.MyNodeBean;
import com.syrario.pandabooks.tools.FullyLinearLayoutManager;
import com.syrario.pandabooks.tools.StringTools;
import com.syrario.pandabooks.tools.htmlImg.HtmlUtils;
import com.syrario.pandabooks.utlis.AnswerUtils;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerFragment extends BaseFragment implements View.OnClickListener, LocalImgRecyAdapter.MyItemClickListener, ViewPager.OnPageChangeListener {
    public static final int ANSWER_BG_C_DAY = R.color.app_bg;
    public static final int ANSWER_BG_C_Night = R.color.app_night_bg;
    /**
     * Values are the small, medium and large text sizes in sp applied by modifyView.
     */
    public static final int ANSWER_T_SIZE_SMALL = 16;
    public static final int ANSWER_T_SIZE_MEDIUM = 20;
    public static final int ANSWER_T_SIZE_LARGE = 24;
    /**
     * Shared by all pages, so a change followed by modifyView on each page restyles them alike;
     * setpage resets it to the day color whenever a page is set up.
     */
    public static int Now_all_bg = R.color.app_bg;
    /**
     * Shared by all pages and not reset by setpage, so a chosen size carries over to pages built
     * later.
     */
    public static int Now_t_size = ANSWER_T_SIZE_SMALL;
    public AnswerAllModel.DataBean bean;
    String TAG = "题：", head_1 = "<span style='color:#0097FE'>(%@)</span>", head_2 = "";
    int page;
    private TextView t_stem;
    private RecyclerView answer_recy;
    private MyradioAdapter adapter;
    private View analysis_view;
    private TextView t_jiexi;
    private TextView t_kaodian;
    private TextView t_node;
    private RecyclerView recy_node_imgs;
    private TextView btn_open_pen1;
    private int quest_id;
    private NestedScrollView content_view;
    private TextView btn_open_pen;
    private boolean showErr;
    private LocalImgRecyAdapter imgRecyAdapter;
    private PopupWindow pop_imgs;
    private ViewPager pop_viewpager;
    private ShowImgAdapter showImgAdapter;
    private AnswerActivity activity;
    private AnswerNoTimeActivity activity_er;

    /**
     * Returns this so it can be chained onto the constructor; the bean must be non-null because
     * initView and the click handler read it without a check. Resetting Now_all_bg here affects
     * every page, not just this one.
     */
    public AnswerFragment setpage(int position, boolean showErr, AnswerAllModel.DataBean data) {
        page = position;
        this.showErr = showErr;
        this.bean = data;
        String s = MapperUtil.TToJson(bean);
        Log.e(TAG, "setpage: " + s);
        Now_all_bg = R.color.app_bg;
        return this;

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_answer, container, false);
    }

    int TYPE = 0;

    @Override
    public void initData() {
        //请求是否收藏
        if (bean.getIscollet().equals("")) {
            // Runs only while iscollet is still "", its default; the reply's "data" string is
            // stored in the bean, so later initData calls on it skip the request.
            OkGo.<String>post(Constans.getUrl("app/quest/check-collet"))
                    .tag(this)
                    .params("relation_id", bean.getQuest_id())
                    .params("type", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            Log.e(TAG, "onSuccess: " + response.body());
                            try {
                                // A reply that is not JSON or has no "data" key lands in the catch
                                // below, leaving iscollet as "" so the next initData asks again.
                                JSONObject jsonObject = new JSONObject(response.body());
                                bean.setIscollet(jsonObject.getString("data"));
                                // activity_er is null outside review mode, so only the page on
                                // show in review mode updates the title checkbox; other pages only
                                // store the value.
                                if (activity_er != null && page == activity_er.answer_viewpager.getCurrentItem()) {
                                    activity_er.title_collection_radio.setChecked(bean.getIscollet().equals("1"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    @Override
    public void initView(View view) {
        notitleBar();
        analysis_view = view.findViewById(R.id.analysis_view);
        content_view = (NestedScrollView) view.findViewById(R.id.content_view);
        t_jiexi = (TextView) view.findViewById(R.id.t_jiexi);
        t_kaodian = (TextView) view.findViewById(R.id.t_kaodian);
        t_node = (TextView) view.findViewById(R.id.t_node);
        recy_node_imgs = (RecyclerView) view.findViewById(R.id.recy_node_imgs);
        recy_node_imgs.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imgRecyAdapter = new LocalImgRecyAdapter(getContext());
        recy_node_imgs.setAdapter(imgRecyAdapter);
        t_stem = (TextView) view.findViewById(R.id.t_stem);
        // The stem is built from the type label and question, rendered as HTML into t_stem, and
        // given clickable links through LinkMovementMethod; modifyView replaces the size 20 set
        // here with Now_t_size when it runs at the end.
        String sethead = sethead(bean.getQuest_type(), bean.getQuestion());
        t_stem.setText(HtmlUtils.getHtml(getContext(), t_stem, sethead, true))
        ;
        t_stem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        t_stem.setMovementMethod(LinkMovementMethod.getInstance());
        btn_open_pen = (TextView) view.findViewById(R.id.btn_open_pen);
        btn_open_pen.setOnClickListener(this);
        // Any type other than the exact string "多选题" gives TYPE 0, which MyradioAdapter receives
        // together with the page index.
        TYPE = bean.getQuest_type().equals("多选题") ? 1 : 0;
        answer_recy = (RecyclerView) view.findViewById(R.id.answer_recy);
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getContext());
        answer_recy.setLayoutManager(mLayoutManager);
        quest_id = bean.getQuest_id();
        List<String> questSelect = bean.getQuest_select();
        adapter = new MyradioAdapter(getContext(), page, TYPE, questSelect, null);
        answer_recy.setAdapter(adapter);
        // In review mode the analysis is shown at once and the host is cast to
        // AnswerNoTimeActivity, otherwise to AnswerActivity; a host of the other type makes the
        // cast throw ClassCastException.
        if (showErr) {
            show_analysis_view();
            activity_er = (AnswerNoTimeActivity) getContext();// fragment所在的activity
        } else {

            activity = (AnswerActivity) getContext();
        }
        modifyView();
    }

    private String sethead(String quest_type, String question) {
        // For example, type "多选题" gives "<font color='#0097FE'>( 多选题 )</font>" followed by the
        // question after StringTools.delP, a blue label in front of the stem.
        String head = "<font color='#0097FE'>( " + quest_type + " )</font>";
        String stem = StringTools.delP(question);
        Log.e(TAG, "sethead: " + head + stem);
        return head + stem;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void JsonTObj(String json) {

    }

    @SuppressLint("ResourceType")
    public void modifyView() {
        // Reads the shared static style, so calling this after a size or background change
        // restyles this page; the option list gets the size through settize.
        t_stem.setTextSize(TypedValue.COMPLEX_UNIT_SP, Now_t_size);
        t_node.setTextSize(TypedValue.COMPLEX_UNIT_SP, Now_t_size);
        t_kaodian.setTextSize(TypedValue.COMPLEX_UNIT_SP, Now_t_size);
        t_jiexi.setTextSize(TypedValue.COMPLEX_UNIT_SP, Now_t_size);
        content_view.setBackgroundResource(Now_all_bg);
        adapter.settize(Now_t_size);
    }

    public void show_analysis_view() {
        // Options are locked first and then the correct ones are marked from getdataanswer, so the
        // review shows the answer without letting it change.
        adapter.setAllEnabal(false);
        adapter.setcheckNumber(getdataanswer());
        analysis_view.setVisibility(View.VISIBLE);
        // With no analysis object both texts fall back to placeholders; with one, each null field
        // falls back separately, so an explanation can show beside a missing tested point.
        if (bean.getAnalsis() == null) {
            t_jiexi.setText("暂无解析");
            t_kaodian.setText("暂无考点");
        } else {
            t_jiexi.setText(HtmlUtils.getHtml(getContext(), t_jiexi, bean.getAnalsis().getQuest_analysis() == null ? "暂无解析" : bean.getAnalsis().getQuest_analysis(), true));
            t_kaodian.setText(bean.getAnalsis().getQuest_point() == null ? "暂无考点" : bean.getAnalsis().getQuest_point());
        }
        // The listener is set on the same path that loads the note images through getnode, so
        // tapped images open in showPopImgs.
        imgRecyAdapter.setOnItemClickListener(this);
        getnode();
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_open_pen:
                intent = new Intent(getContext(), AddNoteActivity.class);
                //题id传递
                intent.putExtra("quest_id", "" + bean.getQuest_id());
                startActivity(intent);
                break;

        }
    }

    public ArrayList<Integer> getdataanswer() {
        // For an answer "a-c " this gives "A-C ", split on "-" to ["A", "C "], each trimmed before
        // AnswerUtils.getAnswer, and the list keeps their order; an answer with no "-" yields a
        // single entry.
        String that = bean.getQuest_answer().toUpperCase();
        String[] split = that.split("-");
        ArrayList<Integer> objects = new ArrayList<>();


        for (int i = 0; i < split.length; i++) {
            int a = AnswerUtils.getAnswer(split[i].trim());
            objects.add(a);


        }
        return objects;


    }

    public void getnode() {
        OkGo.<String>post(Constans.getUrl("app/quest/get-note"))
                .tag(this)
                .params("quest_id", quest_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        // A non-null result shows the note text, turns each image path into an
                        // ImageItem for the grid and relabels the pen button for editing; a null
                        // result shows placeholder text and the add label.
                        MyNodeBean myNodeBean = MapperUtil.JsonToT(response.body(), MyNodeBean.class);
                        if (myNodeBean != null) {
                            ArrayList<ImageItem> myimgs = new ArrayList<ImageItem>();
                            myimgs.clear();
                            t_node.setText(myNodeBean.getData().getConnet());
                            List<String> img = myNodeBean.getData().getImg();
                            for (int i = 0; i < img.size(); i++) {
                                ImageItem img_ = new ImageItem();
                                img_.path = img.get(i);
                                myimgs.add(img_);
                            }
                            btn_open_pen.setText("修改笔记");
                            imgRecyAdapter.adddata(myimgs);
                        } else {
                            t_node.setText("暂无笔记");
                            btn_open_pen.setText("添加笔记");
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int postion) {
        showPopImgs(postion);
    }


    int showpostion = 0;

    //展示弹窗图片
    public void showPopImgs(int postion) {
        showpostion = postion;
        View pop_view = LayoutInflater.from(getContext()).inflate(R.layout.pop_show_imgs, null, false);
        pop_viewpager = (ViewPager) pop_view.findViewById(R.id.pop_viewpager);
        showImgAdapter = new ShowImgAdapter(getContext());
        pop_viewpager.setAdapter(showImgAdapter);
        // The pager gets the same image list the note grid holds, and opens on the tapped
        // position.
        showImgAdapter.addDatas(imgRecyAdapter.images);
        pop_viewpager.setCurrentItem(postion);
        pop_viewpager.addOnPageChangeListener(this);
        // The popup fills the screen and is focusable; the interceptor returns false so touches
        // are not consumed there and reach the pager for swiping.
        pop_imgs = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop_imgs.setTouchable(true);
        pop_imgs.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        pop_imgs.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop_bg)));
        pop_imgs.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Viewing only, so the popup's delete control is hidden.
        pop_view.findViewById(R.id.del_img).setVisibility(View.GONE);//删除不需要显示
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the image now shown, starting from the tapped one set in showPopImgs.
        showpostion = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
