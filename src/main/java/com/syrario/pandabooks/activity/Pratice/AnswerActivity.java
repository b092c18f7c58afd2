/*
 * Runs a timed practice session over a list of questions parsed from the "content" intent extra.
 * One AnswerFragment is built per question, plus a final AnswerCardFragment, and the user pages
 * through them in a ViewPager. While the window has focus, a background thread sends one message
 * per second, and the handler shows the elapsed time minus any paused time. Popups for more
 * options, pause, the drawing plate and the answer card are built on first use and reused later,
 * and their buttons all route to the one onClick switch. Collection toggles, exit and submission
 * post to server endpoints through OkGo, and a successful submission opens the report screen.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.AllFragmentAdapter;
import com.syrario.pandabooks.adapter.CardRecyAdapter;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.fragment.AnswerCardFragment;
import com.syrario.pandabooks.fragment.AnswerFragment;
import com.syrario.pandabooks.tools.PaletteView;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.tools.TimeTools;
import com.syrario.pandabooks.utlis.AnswerUtils;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.syrario.pandabooks.view.MyPopwindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    public static final String TYEP_2 = "专项智能练习";
    public static final String TYEP_1 = "快速智能练习";
    private PaletteView plate_view;

    private TextView s_bar;
    /**
     * Parsed questions, indexed the same as the first beans.size() pages of the ViewPager. The
     * field is static, so it holds the previous session's list until initdatas replaces it.
     */
    public static List<AnswerAllModel.DataBean> beans;
    /**
     * Written by onWindowFocusChanged and read as the timer thread's loop condition. Once it turns
     * false, each running thread exits after its current one-second sleep.
     */
    public static boolean hasFocus;
    private ShowPopHelper helper;
    private PopupWindow popToast;
    private PopupWindow loding;
    public Context context;
    private TextView t_type_hrad;
    public ViewPager answer_viewpager;
    private TextView t_answer_time, t_number;
    public PopupWindow pop_card;
    private MyPopwindow pop_plate, pop_more;
    private PopupWindow pop_time;
    private String TAG = "刷题界面";
    /**
     * Zero means the clock has not started. It is set only on the first focus gain, so later focus
     * gains keep the original start.
     */
    public long start_time = 0;
    private String content;
    public static String exams_id;
    private Intent intent;
    private String type;
    private CheckBox check_collection;
    private CardRecyAdapter cardRecyAdapter;
    private View title;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The pattern is minutes and seconds only. It is shared by the handler for both timer views.
     * It formats in GMT, since it shows a duration and not a time of day.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    static {
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
    /**
     * The pause start is stamped when the pause popup opens. The span is added to all_stop_time
     * when the popup's root view is tapped. Example: a pause at 10,000 ms and a resume at 25,000
     * ms adds 15,000, so the shown time skips those 15 seconds.
     */
    public long suspend_srart_t = 0;
    public long suspend_stop_t = 0;
    public long all_stop_time = 0;
    private View answer_title_view;
    /**
     * Index of the visible page, kept current by onPageSelected. The last index,
     * fragments.size()-1, is the answer card page.
     */
    int showPage =0;
    public AnswerCardFragment cardFragment;
    /**
     * One list per question, added in question order by addViews. It is static, so it is cleared
     * on create, on confirmed exit and before the report screen opens.
     */
    public static List<ArrayList<Integer>> card_answer =new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs there and may touch views, while the timer thread only sends empty
     * messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: start_time 1,000,000, now 1,090,000 and all_stop_time 15,000 give 75,000
            // ms, which the GMT mm:ss format shows as 01:15. postDatas also reads this value.
            elapsedTime = System.currentTimeMillis() - start_time - all_stop_time;
            Log.e(TAG, "handleMessage: " + format.format(new Date(elapsedTime))
            );
            // On the card page the title bar is hidden by onPageSelected, so the time goes to the
            // card fragment's own timer view instead.
            if (showPage==fragments.size()-1){
                ((AnswerCardFragment)fragments.get(showPage)).t_answer_time.setText(format.format(new Date(elapsedTime)));
            }else {
                t_answer_time.setText(format.format(new Date(elapsedTime)));
            }
        }
    };
    private long elapsedTime;
    /**
     * Message and button labels for the exit confirmation that showPopToast passes to
     * ShowPopHelper.
     */
    String conten = "确定退出练习，退出后练习将不会保存在练习历史中";
    String btn1 = "取消";
    String btn2 = "确定";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ac_answer);
        answer_viewpager = findViewById(R.id.answer_viewpager);
        t_answer_time = findViewById(R.id.t_answer_time);
        t_number = findViewById(R.id.t_number);
        title = findViewById(R.id.title);
        t_type_hrad = findViewById(R.id.t_type_hrad);
        findViewById(R.id.finish_ac).setOnClickListener(this);
        findViewById(R.id.btn_open_card).setOnClickListener(this);
        findViewById(R.id.btn_open_plate).setOnClickListener(this);
        findViewById(R.id.show_time_stop).setOnClickListener(this);
        findViewById(R.id.btn_answer_more).setOnClickListener(this);
        s_bar = findViewById(R.id.s_bar);
        answer_title_view = findViewById(R.id.answer_title_view);
        // Both lists are cleared so that a new session does not append pages or answer lists to
        // those left from an earlier one, since card_answer is static.
        fragments.clear();
        card_answer.clear();
        intent = getIntent();
        helper = new ShowPopHelper(context);
        content = intent.getStringExtra("content");
        exams_id = intent.getStringExtra("exams_id");
        type = intent.getStringExtra("type");
        // initdatas must run before the next line, which reads beans.get(0) to label the header
        // with the first question's name.
        initdatas();
        t_type_hrad.setText(type + "(" + beans.get(0).getName() + ")");
        answer_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The denominator leaves out the card page. With 10 questions there are 11 pages,
                // and selecting index 3 shows "4/10".
                t_number.setText((position + 1) + "/" + (fragments.size() - 1));
                showPage = position;
                if (position == fragments.size()-1){
                    title.setVisibility(View.GONE);
                    t_type_hrad.setText(type);
                    // The card fragment's adapter is static and may still be null before that
                    // fragment's view exists. Refreshing it makes the card reflect answers given
                    // on the question pages.
                    if (AnswerCardFragment.adapter!=null){
                        AnswerCardFragment.adapter.notifyDataSetChanged();
                    }

                }else {
                    // For question pages, the page index equals the index into beans.
                    t_type_hrad.setText(type + "（" + AnswerActivity.beans.get(position).getName() + ")");
                    title.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initdatas() {
        // The JSON string from the intent is mapped into AnswerAllModel, and its data list becomes
        // the static question list.
        AnswerAllModel answerModel =  MapperUtil.JsonToT(content,AnswerAllModel.class);
        beans = answerModel.getData();
        addViews();
    }

    public void addViews() {
        {
            // The loop runs beans.size()+1 times, and only the last pass adds the card fragment.
            // Example: 3 questions give question pages 0 to 2 and the card at page 3, each
            // question with an empty answer list in card_answer.
            for (int i = 0; i < beans.size()+1; i++) {
                if (i == beans.size()) {
                    cardFragment = new AnswerCardFragment();
                    fragments.add(cardFragment);
                } else {
                    ArrayList<Integer> carddata = new ArrayList<>();
                    card_answer.add(carddata);
                    fragments.add(new AnswerFragment().setpage(i, false, beans.get(i)));

                }
            }
            // The adapter receives the same fragments list that the rest of this class indexes by
            // page.
            answer_viewpager.setAdapter(new AllFragmentAdapter(getSupportFragmentManager(), fragments));
        }
        // Same counter rule as onPageSelected: with 10 questions this shows "1/10".
        t_number.setText("1/"+(fragments.size()-1));
    }

    @Override
    public void onClick(View view) {
        // Handles both the activity's own buttons and the buttons inside the popups, which
        // register this activity as their listener when they are built.
        switch (view.getId()) {
            case R.id.btn_answer_more:
                showMorePop();
                break;
            case R.id.btn_open_card:
                showCard_pop();
                break;
            case R.id.btn_open_plate:
                showPlate_pop();
                break;
            case R.id.card_miss_pop:
                pop_card.dismiss();
                break;
            case R.id.finish_ac:
                showPopToast();
                break;
            // Undo and redo act on plate_view, which exists only after showPlate_pop has built the
            // plate popup that holds these buttons.
            case R.id.plate_cexiao_0:
                plate_view.undo();
                break;
            case R.id.plate_cexiao_1:
                plate_view.redo();
                break;
            // After clearing everything, the mode is set back to drawing, because plate_clear_pop
            // may have left the view in eraser mode.
            case R.id.plate_clear_all_pop:
                plate_view.clear();
                plate_view.setMode(PaletteView.Mode.DRAW);
                break;
            case R.id.plate_clear_pop:
                plate_view.setMode(PaletteView.Mode.ERASER);
                break;
            // Closing the plate also wipes the drawing, so a reopened plate starts blank.
            case R.id.plate_miss_pop:
                plate_view.clear();
                pop_plate.dismiss();
                break;
            // pop_more is the id of the options popup's root view. A tap that reaches the root
            // view closes the popup.
            case R.id.pop_more:
                pop_more.dismiss();
                break;
            // The resume tap is on the pause popup's root view. It closes the paused span and adds
            // it to all_stop_time before dismissing.
            case R.id.pop_time_view:
                suspend_stop_t = System.currentTimeMillis();
                Log.e(TAG, "suspend_stop_t: " + suspend_stop_t);
                all_stop_time += (suspend_stop_t - suspend_srart_t);
                Log.e(TAG, "onClick: " + all_stop_time);
                pop_time.dismiss();
                break;
            // Stamps the pause start, then shows the pause popup.
            case R.id.show_time_stop:
                suspend_srart_t = System.currentTimeMillis();
                Log.e(TAG, "suspend_srart_t: " + suspend_srart_t);
                show_time_stop_pop();
                break;

        }
    }


    /**
     * Reuses the options popup when it exists and is hidden. Otherwise it inflates a new one,
     * wires its checkbox and radio groups, and shows it under the title view.
     */
    private void showMorePop() {
        if (pop_more != null && !pop_more.isShowing()) {
            // The popup is shared across pages, so the checkbox is synced to the current
            // question's collected flag each time before showing. The setChecked call fires
            // onCheckedChanged, and collecitonDataSet returns early because the state already
            // matches.
            String iscollet = ((AnswerFragment) (fragments.get(showPage))).bean.getIscollet();
            check_collection.setChecked(iscollet.equals("1")?true:false);
            check_collection.setText(iscollet.equals("1")?"取消收藏":"收藏本题");
            pop_more.showAsDropDown(answer_title_view);
        } else if (pop_more == null || pop_more.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_answer_more, null, false);
            view.setOnClickListener(this);
            check_collection = view.findViewById(R.id.check_collection);
            check_collection.setTag("check_collection");
            String iscollet = ((AnswerFragment) (fragments.get(showPage))).bean.getIscollet();
            // The initial checked state is set before the listener is attached, so building the
            // popup sends no collection request.
            check_collection.setChecked(iscollet.equals("1")?true:false);
            check_collection.setText(iscollet.equals("1")?"取消收藏":"收藏本题");
            check_collection.setOnCheckedChangeListener(this);
            // Defaults are set before the listeners are attached: the second size option and the
            // first background option. Building the popup therefore does not call modifyView.
            RadioGroup pop_more_rg_t_size = view.findViewById(R.id.pop_more_rg_t_size);
            ((RadioButton) (pop_more_rg_t_size.getChildAt(1))).setChecked(true);
            pop_more_rg_t_size.setTag("pop_more_rg_t_size");
            pop_more_rg_t_size.setOnCheckedChangeListener(this);
            RadioGroup pop_more_rg_set_bg = view.findViewById(R.id.pop_more_rg_set_bg);
            pop_more_rg_set_bg.setTag("pop_more_rg_set_bg");
            ((RadioButton) pop_more_rg_set_bg.getChildAt(0)).setChecked(true);
            pop_more_rg_set_bg.setOnCheckedChangeListener(this);
            pop_more = new MyPopwindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            pop_more.setTouchable(true);
            // An interceptor that returns false lets every touch go on to the popup's own views.
            pop_more.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            pop_more.setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(R.color.app_bg_100)));
            pop_more.showAsDropDown(answer_title_view);
        }
    }
    /**
     * Shows the full-screen pause popup centred over the decor view, building it on first use. Its
     * root view is the resume target handled in onClick.
     */
    private void show_time_stop_pop() {
        if (pop_time != null && !pop_time.isShowing()) {
            pop_time.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else if (pop_time == null || pop_time.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_stop, null, false);
            view.setOnClickListener(this);
            // The final true makes this popup focusable.
            pop_time = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            pop_time.setTouchable(true);
            pop_time.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            pop_time.setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(R.color.pop_bg)));
            pop_time.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the drawing plate under s_bar, building it on first use. Building it wires the undo,
     * redo, eraser, clear and close buttons back to onClick and initialises the PaletteView.
     */
    private void showPlate_pop() {
        if (pop_plate != null && !pop_plate.isShowing()) {
            pop_plate.showAsDropDown(s_bar);
        } else if (pop_plate == null || pop_plate.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_plate, null, false);
            view.findViewById(R.id.plate_clear_all_pop).setOnClickListener(this);
            view.findViewById(R.id.plate_miss_pop).setOnClickListener(this);
            view.findViewById(R.id.plate_clear_pop).setOnClickListener(this);
            view.findViewById(R.id.plate_cexiao_0).setOnClickListener(this);
            view.findViewById(R.id.plate_cexiao_1).setOnClickListener(this);
            plate_view = view.findViewById(R.id.palet_view);
            plate_view.init(4, 20, getResources().getColor(R.color.white));
            pop_plate = new MyPopwindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            pop_plate.setTouchable(true);
            pop_plate.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            pop_plate.setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(R.color.pop_bg)));
            pop_plate.showAsDropDown(s_bar);
        }
    }

    /**
     * On reuse, the adapter is refreshed so the card's marks reflect answers given since it was
     * last opened. The first call builds a five-column grid of answer states and a submit button.
     */
    private void showCard_pop() {
            if (pop_card != null && !pop_card.isShowing()) {
                cardRecyAdapter.notifyDataSetChanged();
                pop_card.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else if ( pop_card != null && !pop_card.isShowing()) {
                cardRecyAdapter.notifyDataSetChanged();
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.pop_card, null, false);
                view.findViewById(R.id.card_miss_pop).setOnClickListener(this);
                RecyclerView recyclerView = view.findViewById(R.id.answer_card_view);
                recyclerView.setLayoutManager(new GridLayoutManager(context,5));
                cardRecyAdapter = new CardRecyAdapter(this,CardRecyAdapter.TYPE_AC);
                recyclerView.setAdapter(cardRecyAdapter);
                pop_card = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
                pop_card.setTouchable(true);
                pop_card.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                pop_card.setBackgroundDrawable(new ColorDrawable(
                        getResources().getColor(R.color.pop_bg)));
                pop_card.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Submitting from this popup passes false, so a successful post opens the report
                // screen instead of just closing.
                view.findViewById(R.id.btn_postData).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postDatas(false);
                    }
                });

            }

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
        if (hasFocus) {
            if (start_time==0) {
                start_time = System.currentTimeMillis();
            }
            Log.e(TAG, "onWindowFocusChanged: "+ start_time );
            startThead();
        }
    }

    /**
     * Each thread sends one tick and sleeps one second, then checks hasFocus again, so the display
     * updates about once per second while focused.
     */
    private void startThead() {
        Log.e(TAG, "startThead: " );
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (hasFocus) {
                    try {
                        handler.sendEmptyMessage(0);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The checkbox in the options popup is tagged "check_collection", and that is the tag this
        // switch handles.
        String tag = (String) compoundButton.getTag();
        switch (tag) {
            case "check_collection":
                collecitonDataSet(isChecked);
                break;
        }
    }

    private void collecitonDataSet(boolean isChecked) {
        // Returns without a request when the checkbox already matches the stored flag, as happens
        // on programmatic setChecked. "1".equals treats a null flag as not collected.
        if (isChecked == "1".equals(beans.get(showPage).getIscollet())) return;
        // The page is captured so that the callback updates the question the request was sent for,
        // even if the user swipes before the response arrives.
        final int page = showPage;
        if (isChecked) {
            // Adds the current question id as a collection with type "1". tag(this) groups the
            // request under this activity for OkGo's tag-based cancellation.
            OkGo.<String>post(Constans.getUrl("app/quest/add-collet"))
                    .tag(this)
                    .params("relation_id",beans.get(showPage).getQuest_id())
                    .params("type","1")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: "+response.body() );
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // The local flag changes to "1" only when the response's status is
                                // 200. Other statuses and unparsable bodies leave it unchanged.
                                if (object.getInt("status")==200){
                                    TimeToast.show(getApplicationContext(),"收藏成功");
                                    ((AnswerFragment) (fragments.get(page))).bean.setIscollet("1");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Removes the collection through del-collet with the same parameters as the add
            // request.
            OkGo.<String>post(Constans.getUrl("app/quest/del-collet"))
                    .tag(this)
                    .params("relation_id",beans.get(showPage).getQuest_id())
                    .params("type","1")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: "+response.body() );
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // The flag is reset to "0" only on status 200.
                                if (object.getInt("status")==200){
                                    TimeToast.show(getApplicationContext(),"取消成功");
                                    ((AnswerFragment) (fragments.get(page))).bean.setIscollet("0");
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
                // The first option selects the normal background colour, and any other option
                // selects the night colour.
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
     * The card fragment is skipped, as are question fragments whose views have not been created
     * yet, since ViewPager builds page views only near the current page.
     */
    private void modifyView() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof AnswerFragment && fragment.getView() != null) {
                ((AnswerFragment) fragment).modifyView();
            }
        }
    }

    /**
     * Shows the exit confirmation. Cancel passes null, and confirm clears card_answer, finishes
     * the activity and asks the server to delete the card for exams_id, only logging the reply.
     */
    public void showPopToast() {
        popToast = helper.showPopToast(conten, btn1, btn2, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_answer.clear();
                finish();
                OkGo.<String>post(Constans.getUrl("app/quest/del-card"))
                        .tag(this)
                        .params("exams_id",exams_id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e(TAG, "onSuccess: "+response.body() );
                            }
                        });
            }
        });
    }

    /**
     * Time of the last back press that opened the exit dialog. Zero lets the first press through.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Repeated back presses within 2 seconds are swallowed
            if (secondTime - firstTime >= 2000) {
                showPopToast();
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return false;
    }
    /**
     * AnswerUtils supplies the card JSON, score, counts and error ids. A loading popup stays up
     * until the post ends. With isfilsh true, success just finishes the activity, and with false,
     * success opens PracticeReportActivity.
     */
    public void postDatas(boolean isfilsh){
        AnswerUtils utils = new AnswerUtils();
        String bean = utils.getBean();
        loding = helper.showLoadingPop("数据正在提交中。。。。");
        Log.e(TAG, "postDatas: "+exams_id );
        Log.e(TAG, "postDatas: "+bean );
        Log.e(TAG, "postDatas: "+utils.score );
        Log.e(TAG, "postDatas: "+utils.finish_number );
        Log.e(TAG, "postDatas: "+utils.getErrs() );
        Log.e(TAG, "postDatas: "+elapsedTime);
        // answer_time is sent in whole seconds through integer division: 75,400 ms becomes 75.
        OkGo.<String>post(Constans.getUrl("app/quest/quest-card"))
                .tag(this)
                .params("exams_id",exams_id)
                .params("card_quest",bean)
                .params("score",utils.score)
                .params("right_num",utils.correct_number)
                .params("answer_time",elapsedTime/1000)
                .params("is_finish",utils.finish_number)
                .params("error_quest_id",utils.getErrs())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading popup is dismissed first, so it closes whatever the body
                        // contains.
                        loding.dismiss();
                        Log.e(TAG, "onSuccess: "+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only status 200 leaves this screen. Any other status, or an
                            // unparsable body, keeps the user here with the loading popup already
                            // closed.
                            if (jsonObject.getInt("status")==200){
                                if (isfilsh){
                                    finish();
                                }else {
                                    // The static answer lists are cleared before moving on, so the
                                    // next session starts empty.
                                    card_answer.clear();
                                    String data = jsonObject.getString("data");
                                    Intent intent = new Intent(context,PracticeReportActivity.class);
                                    // Extras are joined with "" to make them strings. The id lists
                                    // are sent as their toString text.
                                    intent.putExtra("data",""+data);
                                    intent.putExtra("exams_id",""+exams_id);
                                    intent.putExtra("card_quest",""+bean);
                                    intent.putExtra("score",""+utils.score);
                                    intent.putExtra("correct",""+utils.correct_number);
                                    // The report receives the submission time from
                                    // TimeTools.getNowTime rather than the elapsed practice time.
                                    intent.putExtra("time", TimeTools.getNowTime());
                                    intent.putExtra("all_id",utils.answer_ids.toString());
                                    intent.putExtra("err_id",utils.errs.toString());
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request also closes the loading window and says the answers were not sent.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loding.dismiss();
                        TimeToast.show(getApplicationContext(),"数据提交失败，请重试");
                    }
                });

    }
}
