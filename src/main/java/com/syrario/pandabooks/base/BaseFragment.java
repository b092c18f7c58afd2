/*
 * Base for fragments that wraps a subclass's content view in a MyBaseLayout with a title bar and
 * empty and error panels. onCreateView builds the wrapper once and caches it in baseView.
 * Subclasses supply createView, initView, initData and JsonTObj. The title-bar and panel helpers
 * forward to the MyBaseLayout, which calls back onClickEmpty and onClickErr; these do nothing here
 * unless a subclass overrides them.
 */
package com.syrario.pandabooks.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrario.pandabooks.application.MyApplication;

public abstract class BaseFragment extends Fragment implements MyBaseLayout.OnBaseLayoutClickListener {

    View baseView;

    private MyBaseLayout myBaseLayout;

    public View title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Built only on the first call. Later calls return the cached tree, and createView is not
        // called again.
        if (baseView == null) {
            myBaseLayout = new MyBaseLayout(getContext());
            View view = createView(inflater, container, savedInstanceState);
            baseView = myBaseLayout.setContentView(view);
        }
        // These two lines run on every call, re-reading title and registering this fragment again
        // as the layout's click listener.
        title = myBaseLayout.title;
        myBaseLayout.setmOnBaseLayoutClickListener(this);
        return baseView;
    }



    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment starts, so initView and initData run again on each
        // start, not only once. It also updates the global MyApplication.context, which onDestroy
        // lets go of.
        MyApplication.context = getContext();
        initView(baseView);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the global only if it still holds this fragment's context, so a context that
        // another screen set in the meantime is kept.
        if (MyApplication.context == getContext()) {
            MyApplication.context = getContext().getApplicationContext();
        }
    }

    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View child);

    public abstract void initData();




    public void notitleBar() {

        if (myBaseLayout != null) {
            myBaseLayout.noTitleBar();
        }

    }

    public void setLeftImg(int id, View.OnClickListener onClickListener) {
        if (myBaseLayout != null) {

            myBaseLayout.setLeftImg(id, onClickListener);

        }
    }

    public void setTleleName(String name, View.OnClickListener onClickListener) {

        if (myBaseLayout != null) {
            myBaseLayout.setTitle(name, onClickListener);

        }
    }

    /**
     * Unlike setLeftImg and setTleleName, this helper and the ones below do not check
     * myBaseLayout, so they must be called after onCreateView.
     */
    public void setRigthImg(int id, View.OnClickListener onClickListener) {

        myBaseLayout.setRigth_img(id, onClickListener);

    }

    public ImageView getImg() {

        return myBaseLayout.getImgView();
    }

    public void setRigthT(String name, View.OnClickListener onClickListener) {
        myBaseLayout.setRigth_t(name, onClickListener);
    }

    public void noLeftImg() {
        myBaseLayout.noleftImg();
    }

    @Override
    public void onClickErr() {

    }

    @Override
    public void onClickEmpty() {

    }


    /**
     * 添加二级头部
     */

    public void addChildtitle(View v){

        // addChileView clears any earlier child first, so only one second-level header is shown at
        // a time.
        LinearLayout.LayoutParams  l = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
                );

        v.setLayoutParams(l);


        myBaseLayout.addChileView(v);
    }

    /**
     * 显示空页面
     */
    public void showEmpty(String str) {

        myBaseLayout.showEmptyView(str);
    }

    /**
     * 服务器错误
     */
    public void showErr(String errstr) {

        myBaseLayout.showErrorView(errstr);
    }

    public void showcententview() {
        myBaseLayout.showContentView();
    }

    public abstract void JsonTObj(String json);
}
