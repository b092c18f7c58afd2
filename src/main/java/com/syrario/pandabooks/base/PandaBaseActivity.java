/*
 * An abstract base activity that wraps every content view in a MyBaseLayout and forces portrait
 * orientation. The title, error, empty and child-view helpers all pass through to that layout.
 * myBaseLayout is created only inside setContentView, so a subclass must set its content before
 * calling any helper that lacks a null check. The activity also keeps MyApplication.context
 * pointing at the most recently started activity. visibleBianJi and visibleQuXiao install click
 * handlers on the layout that swap between the bianji and quxiao states and then notify the
 * optional listener.
 */
package com.syrario.pandabooks.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syrario.pandabooks.activity.MainActivity;
import com.syrario.pandabooks.activity.Stop_appActivity;
import com.syrario.pandabooks.application.MyApplication;

public abstract class PandaBaseActivity extends AppCompatActivity implements MyBaseLayout.OnBaseLayoutClickListener {
    private View baseView;
    public MyBaseLayout myBaseLayout;
    public View titleBar;

    @Override
    public void setContentView(View view) {
        // Unlike the layout-id overload, this path does not copy the layout's titleBar into the
        // titleBar field.
        addSwipeLayout(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the view gets no parent-based layout params at this
        // point; MyBaseLayout decides how the view is placed.
        addSwipeLayout(LayoutInflater.from(this).inflate(layoutResID, null));
        titleBar = myBaseLayout.titleBar;
    }

    /**
     * A new MyBaseLayout replaces any earlier one on each call, so title or state settings made
     * before a second setContentView are lost.
     */
    private void addSwipeLayout(View view) {
        myBaseLayout = new MyBaseLayout(this);
        baseView = myBaseLayout.setContentView(view);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        // Registering this activity routes the layout's onClickErr and onClickEmpty callbacks
        // here, where subclasses can override the empty defaults.
        myBaseLayout.setmOnBaseLayoutClickListener(this);
        // super is called so the wrapped view is installed directly, without re-entering the
        // overrides above and wrapping it again.
        super.setContentView(baseView);
    }

    /**
     * If setContentView has not run yet, myBaseLayout is null and this call does nothing.
     */
    public void showContentView() {
        if (myBaseLayout != null) {
            myBaseLayout.showContentView();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Holds the activity that started last, until that activity is destroyed.
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reset happens only when this activity is still the stored one, so destroying an
        // older activity does not clear a newer one; the application context is used as the
        // fallback.
        if (MyApplication.context == this) {
            MyApplication.context = getApplicationContext();
        }
    }

    /**
     * Must be called after setContentView: like the other title and image setters, it dereferences
     * myBaseLayout without a null check.
     */
    public void setTitle(String name, View.OnClickListener onClickListener) {
        myBaseLayout.setTitle(name, onClickListener);
    }

    public void setRigthT(String name, View.OnClickListener onClickListener) {
        myBaseLayout.setRigth_t(name, onClickListener);
    }

    public void setRigth_t(String name) {
        myBaseLayout.setRight_t(name);
    }

    public void showErrorView(String content) {
        if (myBaseLayout != null) {
            myBaseLayout.showErrorView(content);
        }
    }

    public void notitleBar() {
        if (myBaseLayout != null) {
            myBaseLayout.noTitleBar();
        }
    }

    public void showEmptyView(String content) {
        if (myBaseLayout != null) {
            myBaseLayout.showEmptyView(content);
        }
    }


    public void ShowLodingDialog() {
    }

    @Override
    public void onClickErr() {

    }

    @Override
    public void onClickEmpty() {

    }

    public abstract void JsonTObj(String json);


    /**
     * The view always gets MATCH_PARENT width and WRAP_CONTENT height, replacing any layout params
     * it already had.
     */
    public void addChildTitle(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        myBaseLayout.addChileView(view);
    }

    /**
     * 清空所有Activity,并且开启一个main
     */
    public void clearAllActivityAndOpenMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task and makes
        // MainActivity the new root, so Back cannot return to the cleared screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void clearAllActivity() {
        // This uses the same clear-task flags, but the only activity left afterwards is
        // Stop_appActivity.
        Intent intent = new Intent(this, Stop_appActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void visibleBianJi01() {
        myBaseLayout.bianji(true);
    }

    public void noLeftImg() {
        myBaseLayout.noleftImg();
    }

    public void visibleBianJi() {
        // When clicked, the bianji control is hidden and quxiao is shown before the listener runs.
        // The listener field is read at click time, so setOnClickBianji can be called before or
        // after this method.
        myBaseLayout.onClickBianJi(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myBaseLayout.bianji(false);
                myBaseLayout.quxiao(true);
                if (onClickBianji != null) {
                    onClickBianji.onClickBianJi();
                }
            }
        });


    }

    public interface onClickBianji {
        public void onClickBianJi();
    }

    public interface onClickQuXiao {
        public void onClickQuXiao();
    }

    private onClickBianji onClickBianji;
    private onClickQuXiao onClickQuXiao;

    public void setOnClickBianji(onClickBianji onClickBianji) {
        this.onClickBianji = onClickBianji;
    }

    public void setOnClickQuXiao(onClickQuXiao onClickQuXiao) {
        this.onClickQuXiao = onClickQuXiao;
    }

    public void visibleQuXiao() {
        // This mirrors visibleBianJi: bianji is shown again, quxiao is hidden, and then the
        // onClickQuXiao listener runs if one is set.
        myBaseLayout.onClickQuXiao(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myBaseLayout.bianji(true);
                myBaseLayout.quxiao(false);
                if (onClickQuXiao != null) {
                    onClickQuXiao.onClickQuXiao();
                }
            }
        });
    }

    public void setleftimg(int id, View.OnClickListener onClickListener) {
        myBaseLayout.setLeftImg(id, onClickListener);
    }

    public void setrightImg(int id, View.OnClickListener onClickListener) {
        myBaseLayout.setRigth_img(id, onClickListener);
    }

    int page = 1;
    boolean isShow = false;

}
