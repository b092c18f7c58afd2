/*
 * Wraps a screen's content view in the base_view layout, which holds a title bar, a second-level
 * header slot, and empty and error panels. setContentView must run first: it inflates base_view,
 * caches the panels, adds the content under main_view, looks up the title-bar views and shows the
 * content. The other methods read those fields. Each show method makes one of content, empty and
 * error visible and hides the other two; hideAllchildView hides all three. onClick reports taps on
 * the empty and error panels through OnBaseLayoutClickListener and also dispatches by view id.
 */
package com.syrario.pandabooks.base;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.pandabooks.R;

public class MyBaseLayout implements View.OnClickListener {

    Context context;
    View base_view;
    LayoutInflater inflater;

    public void setmOnBaseLayoutClickListener(OnBaseLayoutClickListener mOnBaseLayoutClickListener) {
        this.mOnBaseLayoutClickListener = mOnBaseLayoutClickListener;
    }

    public MyBaseLayout(Context context) {

        this.context = context;
    }

    public View mEmptyView;
    public View mErrorView;
    public View mContentView;
    public View titleBar;
    public static final String TAG_EMPTY = "empty";
    public static final String TAG_ERROR = "error";

    public View setContentView(View v) {

        // base_view and the panel lookups are guarded, so a second call reuses them, but the
        // content view is still added to main_view on every call.
        if (null == base_view) {
            base_view = View.inflate(context, R.layout.base_view, null);
        }

        mContentView = v;

        if (null == mEmptyView) {
            mEmptyView = base_view.findViewById(R.id.rl_empty);
            mEmptyView.setOnClickListener(this);
            // These tags are what onClick uses to tell the empty panel from the error panel.
            mEmptyView.setTag(TAG_EMPTY);
        }

        if (null == mErrorView) {
            mErrorView = base_view.findViewById(R.id.rl_error);
            mErrorView.setOnClickListener(this);
            mErrorView.setTag(TAG_ERROR);
        }

        if (null == titleBar) {

            titleBar = base_view.findViewById(R.id.title_bar);
        }

        RelativeLayout mainView = base_view.findViewById(R.id.main_view);

        child_title = base_view.findViewById(R.id.child_title);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The content is added with MATCH_PARENT params, so it fills main_view.
        mainView.addView(v, params);

        initview();
        // The content starts visible, with both panels hidden.
        showContentView();
        return base_view;
    }

    private LinearLayout child_title;

    public void addChileView(View v) {

        //先移除
        child_title.removeAllViews();
        // These params are set on child_title itself, not on v, so v keeps whatever params the
        // caller gave it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        child_title.setLayoutParams(lp);

        child_title.addView(v);

    }

    View f_ac;
    ImageView left_img;

    View title;
    TextView title_name;
    View title_more;
    //右边 图片
    private ImageView rigth_img;
    //右边文字
    private TextView rigth_t;

    //右2文字 编辑/取消
    private TextView rigth_bianji;
    private TextView rigth_quxiao;

    private TextView t_enpty_contet;
    private TextView tv_error;

    private void initview() {

        // f_ac routes to this class's onClick, which casts context to Activity to finish it, so
        // the context passed to the constructor must be an Activity.
        f_ac = base_view.findViewById(R.id.finish_ac);
        f_ac.setOnClickListener(this);

        left_img = base_view.findViewById(R.id.left_img);
        title_name = base_view.findViewById(R.id.title_name);
        title = base_view.findViewById(R.id.title);
        title_more = base_view.findViewById(R.id.title_more);
        rigth_img = getImgView();
        rigth_t = base_view.findViewById(R.id.rigth_t);
        rigth_bianji = base_view.findViewById(R.id.rigth_bianji);
        rigth_quxiao = base_view.findViewById(R.id.rigth_quxiao);
        t_enpty_contet = base_view.findViewById(R.id.t_enpty_contet);
        tv_error = base_view.findViewById(R.id.tv_error);

    }

    public ImageView getImgView() {

        ImageView img = base_view.findViewById(R.id.rigth_img);

        return img;


    }

    /**
     * Hides the default finish button and shows left_img with the caller's icon and listener in
     * its place.
     */
    public void setLeftImg(int id, View.OnClickListener onClickListener) {

        f_ac.setVisibility(View.GONE);
        left_img.setVisibility(View.VISIBLE);
        left_img.setImageResource(id);
        left_img.setOnClickListener(onClickListener);
    }

    public void setTitle(String name, View.OnClickListener onClickListener) {

        title_name.setText(name);

        // With a null listener only title_more is hidden; any click listener already on title
        // stays as it was.
        if (onClickListener == null) {
            title_more.setVisibility(View.GONE);
        } else {
            title_more.setVisibility(View.VISIBLE);

            title.setOnClickListener(onClickListener);
        }


    }

    /**
     * The right image and the right text are exclusive: each setter shows its own view and hides
     * the other.
     */
    public void setRigth_img(int id, View.OnClickListener onClickListener) {

        rigth_img.setImageResource(id);
        rigth_img.setVisibility(View.VISIBLE);
        rigth_t.setVisibility(View.GONE);
        rigth_img.setOnClickListener(onClickListener);


    }

    public void setRigth_t(String name, View.OnClickListener onClickListener) {
        rigth_img.setVisibility(View.GONE);
        rigth_t.setVisibility(View.VISIBLE);
        rigth_t.setText(name);

        // Two-character labels are set to 14sp. Labels of other lengths keep the size they already
        // had, from the layout or from an earlier call.
        if(name.length()==2){

            rigth_t.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        rigth_t.setOnClickListener(onClickListener);
    }

    /**
     * Changes only the text; visibility and the listener stay as setRigth_t left them.
     */
    public void setRight_t(String title){

        rigth_t.setText(title);
    }

    public void noleftImg() {
        f_ac.setVisibility(View.GONE);

    }


    public void showContentView() {
        mContentView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    public void noTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void hideAllchildView() {

        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);


    }


    public void showErrorView(String content) {
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        // A null content keeps the previous error text.
        if (content != null) {
            tv_error.setText(content);
        }
    }

    public void showEmptyView(String content) {
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        if (content != null) {
            t_enpty_contet.setText(content);
        }
    }

    private OnBaseLayoutClickListener mOnBaseLayoutClickListener;

    @Override
    public void onClick(View v) {

        ViewUtils.setDelayedClickable(v, 500);

        if (mOnBaseLayoutClickListener != null) {
            // Tag dispatch needs a registered listener, while the id switch below runs in every
            // case, so one click can trigger both.
            Object tag = v.getTag();
            if (tag != null) {
                String tagStr = v.getTag().toString();
                if (TAG_EMPTY.equals(tagStr)) {
                    mOnBaseLayoutClickListener.onClickEmpty();
                }

                if (TAG_ERROR.equals(tagStr)) {
                    mOnBaseLayoutClickListener.onClickErr();
                }
            }
        }

        switch (v.getId()) {
            case R.id.finish_ac:

                Activity acy = (Activity) context;
                acy.finish();
                break;

            case R.id.rigth_bianji:
                bianji(true);
                quxiao(false);


                break;
            case R.id.rigth_quxiao:
                bianji(false);
                quxiao(true);

                break;
        }

    }

    public void onClickBianJi(View.OnClickListener onClickListener) {

        rigth_bianji.setOnClickListener(onClickListener);
    }

    public void onClickQuXiao(View.OnClickListener onClickListener) {

        rigth_quxiao.setOnClickListener(onClickListener);

    }




    /**
     * quxiao and bianji only set visibility. onClick calls them in opposite pairs, so one of the
     * two texts ends up visible.
     */
    public void quxiao(boolean b) {
        if (b) {
            rigth_quxiao.setVisibility(View.VISIBLE);

        } else {
            rigth_quxiao.setVisibility(View.GONE);
        }

    }


    public void bianji(boolean b) {
        if (b) {
            rigth_bianji.setVisibility(View.VISIBLE);

        } else {
            rigth_bianji.setVisibility(View.GONE);
        }

    }


    /**
     * Implemented by BaseFragment. onClick calls it when the tapped view carries TAG_EMPTY or
     * TAG_ERROR.
     */
    public interface OnBaseLayoutClickListener {
        void onClickEmpty();

        void onClickErr();
    }


}
