/** Stand-in for SmartRefreshLayout 1.0.x (not served here): a layout around one child; a downward pull calls onRefresh. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /**
     * Ignored in this stub, so no pull-up load-more ever starts, whereas the real layout switches
     * that gesture on or off here.
     */
    public void setEnableLoadmore(boolean enable) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void finishRefresh(int delayed) {
        postDelayed(() -> refreshing = false, delayed);
    }

    private boolean canPull() {
        return enableRefresh && !refreshing && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                // Unlike the real layout, the stub draws no refresh header; it only shifts the
                // child down by half the pull.
                if (child != null) child.setTranslationY(Math.max(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
                if (dy > touchSlop && canPull()) {
                    refreshing = true;
                    if (onRefreshListener != null) onRefreshListener.onRefresh(this);
                }
                // falls through: the child springs back either way
            case MotionEvent.ACTION_CANCEL:
                if (child != null) child.setTranslationY(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
