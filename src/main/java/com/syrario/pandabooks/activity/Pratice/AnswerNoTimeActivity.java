/*
 * Shows a swipeable run of questions, parsed from JSON passed in the launching intent, with one
 * AnswerFragment per question in a ViewPager and a counter and title that follow the page. The
 * source type from the intent sets the title label and decides whether the delete and pen buttons
 * show. The title star and the checkbox in the "more" popup both post add or delete collection
 * requests through OkGo, and page changes keep the star in step with the shown question. The
 * "more" popup also writes text size and background into static fields of AnswerFragment and
 * refreshes pages that have views, the pen button opens a full-screen drawing popup, and a right
 * sliding menu hosts FragmentMenu.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.AllFragmentAdapter;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.fragment.AnswerFragment;
import com.syrario.pandabooks.fragment.FragmentMenu;
import com.syrario.pandabooks.tools.PaletteView;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.syrario.pandabooks.view.MyPopwindow;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷题界面
 */
public class AnswerNoTimeActivity extends SlidingFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    public Context context;
    public final static String SOURCE_TYPE_ERR = "SOURCE_TYPE_ERR";
    public final static String SOURCE_TYPE_ERR_ARR = "SOURCE_TYPE_ERR_ARR";
    public final static String SOURCE_TYPE_pen = "SOURCE_TYPE_pen";
    public final static String SOURCE_TYPE_Collection = "SOURCE_TYPE_Collection";
    private String TAG = "刷题界面";
    /**
     * Static, so other classes can read the current source type; initview overwrites it with the
     * intent's "type" extra each time this screen is created.
     */
    public static String NowTYPE = SOURCE_TYPE_ERR;
    public ViewPager answer_viewpager;
    private TextView t_number;
    private PaletteView plate_view;
    private MyPopwindow pop_more;
    private CheckBox check_collection;
    /**
     * Index i holds the page built from quest.get(i), so fragments, quest and card_answer all
     * share the same indices.
     */
    List<Fragment> fragments = new ArrayList<>();
    private View btn_open_pen;
    public SlidingMenu menu;
    public CheckBox title_collection_radio;
    private View btn_del;
    private TextView t_title_name;
    /**
     * Gets one empty list per question in onCreate, in the same order as fragments.
     */
    public List<ArrayList> card_answer = new ArrayList<>();
    /**
     * Index of the page on show. It starts at 0 and is updated only in onPageSelected. The
     * collection and "more" popup code read it to pick the current question.
     */
    int showPage = 0;
    PopupWindow pop_plate;
    private View answer_title_view;
    private View title;
    private String exams_id;
    private String content;
    /**
     * Start page from the "postion" intent extra, 0 if absent.
     */
    private int postion;
    /**
     * Questions parsed from the "content" extra; set by initview and read by every page callback.
     */
    private List<AnswerAllModel.DataBean> quest;
    private String child_name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        setContentView(R.layout.ac_answer_er);
        answer_viewpager = (ViewPager) findViewById(R.id.answer_viewpager);
        t_number = (TextView) findViewById(R.id.t_number);
        title = findViewById(R.id.title);
        findViewById(R.id.finish_ac).setOnClickListener(this);
        findViewById(R.id.btn_answer_more).setOnClickListener(this);
        btn_open_pen = findViewById(R.id.btn_open_pen);
        btn_open_pen.setOnClickListener(this);
        btn_del = findViewById(R.id.btn_del);
        btn_del.setOnClickListener(this);
        t_title_name = (TextView) findViewById(R.id.t_title_name);
        title_collection_radio = (CheckBox) findViewById(R.id.title_collection_radio);
        title_collection_radio.setTag("title_collection_radio");
        answer_title_view = findViewById(R.id.answer_title_view);
        // Both lists are emptied before rebuilding, so every question gets exactly one fragment
        // and one card list.
        fragments.clear();
        card_answer.clear();
        // Must run after the findViewById calls, since it hides btn_del and btn_open_pen and may
        // tick the title star. It must also run before the loop, which reads quest.
        initview();
        // The listener is attached after initview so that ticking the star for the collection
        // source does not send an add-collet request.
        title_collection_radio.setOnCheckedChangeListener(this);

        for (int i = 0; i < quest.size(); i++) {
            ArrayList<Integer> carddata = new ArrayList<>();
            card_answer.add(carddata);
            fragments.add(new AnswerFragment().setpage(i, true, quest.get(i)));
        }
        answer_viewpager.setAdapter(new AllFragmentAdapter(getSupportFragmentManager(), fragments));

        // The start page's title and counter are set here directly; for example, postion 2 with 10
        // questions shows "3/10".
        t_title_name.setText(child_name + "(" + quest.get(postion).getName() + ")");
        t_number.setText(postion + 1 + "/" + fragments.size());
        answer_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                t_number.setText(position + 1 + "/" + fragments.size());
                showPage = position;
                t_title_name.setText(child_name + "(" + quest.get(position).getName() + ")" + quest.get(position).getQuest_answer());
                String iscollet = ((AnswerFragment) fragments.get(position)).bean.getIscollet();
                // This setChecked reaches onCheckedChanged and collecitonDataSet. No request is
                // sent when the stored state already matches, so paging alone does not post.
                title_collection_radio.setChecked(iscollet.equals("1"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Added after the listener so that a non-zero start page goes through onPageSelected and
        // updates showPage.
        answer_viewpager.setCurrentItem(postion);
        initRightMenu();

    }


    private void initview() {
        Intent intent = getIntent();
        NowTYPE = intent.getStringExtra("type");
        exams_id = intent.getStringExtra("exams_id");
        content = intent.getStringExtra("content");
        postion = intent.getIntExtra("postion", 0);
        // The delete and pen buttons stay only for SOURCE_TYPE_ERR and SOURCE_TYPE_ERR_ARR.
        if ((!NowTYPE.equals(SOURCE_TYPE_ERR) && !NowTYPE.equals(SOURCE_TYPE_ERR_ARR))) {
            btn_del.setVisibility(View.GONE);
            btn_open_pen.setVisibility(View.GONE);
        }
        AnswerAllModel answerAllModel = MapperUtil.JsonToT(content, AnswerAllModel.class);
        quest = answerAllModel.getData();
        // Picks the title prefix: "收藏" for collections, "错题解析" for ERR, "错题本" for ERR_ARR, and
        // "笔记题目" for anything else, including SOURCE_TYPE_pen.
        if (NowTYPE.equals(SOURCE_TYPE_Collection)) {
            title_collection_radio.setChecked(true);
            child_name = "收藏";
        } else if (NowTYPE.equals(SOURCE_TYPE_ERR)) {
            child_name = "错题解析";
        } else if (NowTYPE.equals(SOURCE_TYPE_ERR_ARR)) {
            child_name = "错题本";
        } else {
            child_name = "笔记题目";
        }
    }


    /**
     * Builds a right-side sliding menu holding FragmentMenu, which receives this activity through
     * getMyactivity before it is committed into right_menu_frame.
     */
    private void initRightMenu() {
        FragmentMenu rightMenuFragment = new FragmentMenu();
        rightMenuFragment.getMyactivity(this);
        setBehindContentView(R.layout.right_menu_frame);
        getSupportFragmentManager().beginTransaction().replace(R.id.id_right_menu_frame, rightMenuFragment).commit();
        menu = getSlidingMenu();
        menu.setMode(SlidingMenu.RIGHT);
        // With TOUCHMODE_MARGIN the menu opens by dragging from the screen edge, which leaves
        // ViewPager swipes on the content free.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.setSecondaryShadowDrawable(R.mipmap.shy);
        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                Log.e("打开了", "onOpened: ");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One handler serves the title bar and both popups, told apart by view id.
        switch (view.getId()) {
            case R.id.finish_ac:
                finish();
                break;
            case R.id.btn_answer_more:
                showMorePop();
                break;
            // showMorePop registers its inflated popup root with this listener, and a click that
            // reaches a view with this id closes the popup.
            case R.id.pop_more:
                pop_more.dismiss();
                break;
            case R.id.btn_open_pen:
                showPlate_pop();
                break;
            // The drawing controls exist only inside the pen popup, which sets plate_view when it
            // is built, so these cases run with plate_view already set.
            case R.id.plate_cexiao_0:
                plate_view.undo();
                break;
            case R.id.plate_cexiao_1:
                plate_view.redo();
                break;
            case R.id.plate_clear_all_pop:
                plate_view.clear();
                // After clearing, the mode goes back to drawing so the next stroke is not an
                // eraser stroke.
                plate_view.setMode(PaletteView.Mode.DRAW);
                break;
            case R.id.plate_clear_pop:
                plate_view.setMode(PaletteView.Mode.ERASER);
                break;
            // Closing the pen popup also wipes the drawing, so reopening it starts blank.
            case R.id.plate_miss_pop:
                plate_view.clear();
                pop_plate.dismiss();
                break;
            case R.id.btn_del:
                Toast.makeText(context, "您点击了删除哦", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showPlate_pop() {
        // A built popup that is hidden is shown again with its drawing intact. When there is no
        // popup, or the popup is showing, a new one is inflated and shown instead.
        if (pop_plate != null && !pop_plate.isShowing()) {
            pop_plate.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else if (pop_plate == null || pop_plate.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_plate, null, false);
            view.findViewById(R.id.plate_clear_all_pop).setOnClickListener(this);
            view.findViewById(R.id.plate_miss_pop).setOnClickListener(this);
            view.findViewById(R.id.plate_clear_pop).setOnClickListener(this);
            view.findViewById(R.id.plate_cexiao_0).setOnClickListener(this);
            view.findViewById(R.id.plate_cexiao_1).setOnClickListener(this);
            plate_view = (PaletteView) view.findViewById(R.id.palet_view);
            // The palette is initialised with the values shown here and white as its third
            // argument.
            plate_view.init(4, 20, getResources().getColor(R.color.white));
            // The final true makes the popup focusable, so it takes input while shown.
            pop_plate = new PopupWindow(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT, true);
            pop_plate.setTouchable(true);
            pop_plate.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets every touch pass through to the popup content.
                    return false;
                }
            });
            pop_plate.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop_bg)));
            pop_plate.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    private void showMorePop() {
        // When the popup already exists, the checkbox state and its label ("取消收藏" or "收藏本题") are
        // refreshed from the current page's bean before it is shown again.
        if (pop_more != null && !pop_more.isShowing()) {
            String iscollet = ((AnswerFragment) fragments.get(showPage)).bean.getIscollet();
            check_collection.setChecked(iscollet.equals("1"));
            check_collection.setText(iscollet.equals("1") ? "取消收藏" : "收藏本题");
            pop_more.showAsDropDown(answer_title_view);
        } else if (pop_more == null || pop_more.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_answer_more, null, false);
            view.setOnClickListener(this);
            check_collection = (CheckBox) view.findViewById(R.id.check_collection);
            check_collection.setTag("check_collection");
            // The listener is attached before the setChecked below. That call reaches
            // collecitonDataSet, which returns at once because the state it sets equals the stored
            // one.
            check_collection.setOnCheckedChangeListener(this);
            String iscollet = ((AnswerFragment) fragments.get(showPage)).bean.getIscollet();
            check_collection.setChecked(iscollet.equals("1"));
            RadioGroup pop_more_rg_t_size = (RadioGroup) view.findViewById(R.id.pop_more_rg_t_size);
            pop_more_rg_t_size.setTag("pop_more_rg_t_size");
            pop_more_rg_t_size.setOnCheckedChangeListener(this);
            RadioGroup pop_more_rg_set_bg = (RadioGroup) view.findViewById(R.id.pop_more_rg_set_bg);
            pop_more_rg_set_bg.setTag("pop_more_rg_set_bg");
            // Ticking the default radio buttons afterwards fires these group listeners. That
            // writes medium text and the app_bg colour into AnswerFragment and refreshes the
            // pages.
            pop_more_rg_set_bg.setOnCheckedChangeListener(this);
            ((RadioButton) pop_more_rg_t_size.getChildAt(1)).setChecked(true);
            ((RadioButton) pop_more_rg_set_bg.getChildAt(0)).setChecked(true);
            // Match-parent in both directions and shown as a drop-down under answer_title_view, so
            // it covers the area below the title bar.
            pop_more = new MyPopwindow(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            pop_more.setTouchable(true);
            pop_more.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            //设置背景
            pop_more.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_bg_100)));
            //位于某view下面显示
            pop_more.showAsDropDown(answer_title_view);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, which includes the collection
        // posts, when the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The tags set in onCreate and showMorePop route the title star and the popup checkbox to
        // the same handler.
        String tag = (String) compoundButton.getTag();
        switch (tag) {
            case "title_collection_radio":
                collecitonDataSet(isChecked);
                break;
            case "check_collection":
                //接口
                collecitonDataSet(isChecked);
                break;
        }
    }

    /**
     * Posts add-collet when isChecked is true and del-collet when false, with the current question's id
     * and type "1". Nothing changes locally unless the JSON body has status 200; a JSONException
     * is only printed.
     */
    private void collecitonDataSet(boolean isChecked) {
        // Skips the request when the wanted state equals the current question's stored iscollet.
        // For example, with iscollet "1", setChecked(true) gives true == true and returns, while
        // setChecked(false) gives false == true and posts del-collet.
        if (isChecked == "1".equals(quest.get(showPage).getIscollet())) return;
        // Captured because showPage can change while the request is in flight.
        final int page = showPage;
        if (isChecked) {
            OkGo.<String>post(Constans.getUrl("app/quest/add-collet"))
                    .tag(this)
                    .params("relation_id", quest.get(showPage).getQuest_id())
                    .params("type", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: " + response.body());
                            try {
                                // The bean updated is that of the page the request was sent for;
                                // the title box follows only while that page is still on show.
                                if (new JSONObject(response.body()).getInt("status") == 200) {
                                    ((AnswerFragment) fragments.get(page)).bean.setIscollet("1");
                                    // Only a status of 200 in the body changes state. Other
                                    // statuses, and failures handled by StringCallback's defaults,
                                    // leave the bean and the star as they were.
                                    if (page == showPage) title_collection_radio.setChecked(true);
                                    TimeToast.show(getApplicationContext(), "收藏成功");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            OkGo.<String>post(Constans.getUrl("app/quest/del-collet"))
                    .tag(this)
                    .params("relation_id", quest.get(showPage).getQuest_id())
                    .params("type", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: " + response.body());
                            try {
                                if (new JSONObject(response.body()).getInt("status") == 200) {
                                    ((AnswerFragment) fragments.get(page)).bean.setIscollet("0");
                                    // Setting the star false here reaches collecitonDataSet again,
                                    // which returns because the bean now says "0".
                                    if (page == showPage) title_collection_radio.setChecked(false);
                                    TimeToast.show(getApplicationContext(), "取消成功");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Buttons are matched by their position in the group, not by resource id. In the size
        // group, child 0 is small, child 1 is medium, and anything else is large.
        String tag = (String) radioGroup.getTag();
        switch (tag) {
            case "pop_more_rg_t_size":
                if (checkedId == radioGroup.getChildAt(0).getId()) {
                    AnswerFragment.Now_t_size = AnswerFragment.ANSWER_T_SIZE_SMALL;
                } else if (checkedId == radioGroup.getChildAt(1).getId()) {
                    AnswerFragment.Now_t_size = AnswerFragment.ANSWER_T_SIZE_MEDIUM;
                } else {
                    AnswerFragment.Now_t_size = AnswerFragment.ANSWER_T_SIZE_LARGE;
                }
                modifyView();
                break;
            case "pop_more_rg_set_bg":
                // Child 0 picks the normal background, and any other child picks the night
                // background.
                if (checkedId == radioGroup.getChildAt(0).getId()) {
                    AnswerFragment.Now_all_bg = R.color.app_bg;
                } else {
                    AnswerFragment.Now_all_bg = R.color.app_night_bg;
                }
                modifyView();
                break;
        }
    }


    /**
     * Now_t_size and Now_all_bg are static on AnswerFragment, so every page sees them; every page
     * whose view exists is refreshed at once.
     */
    private void modifyView() {
        // Pages whose view is not yet created, or has been destroyed, are skipped. They read the
        // static values themselves when their views are built.
        for (Fragment fragment : fragments) {
            if (fragment.getView() != null) {
                ((AnswerFragment) fragment).modifyView();
            }
        }
    }

    /**
     * Slides the right menu shut and shows the question content again.
     */
    public void dissmissRigth() {
        getSlidingMenu().showContent();
    }
}
