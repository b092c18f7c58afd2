/*
 * Takes the list and its SmartRefreshLayout from the given root view and assigns them to the
 * fragment's ryvVideo and smart fields. It throws if either id is absent or has the wrong type.
 * unbind nulls both fields and may run only once: a second call finds target already null and
 * throws.
 */
package com.syrario.pandabooks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrario.pandabooks.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.ryvVideo = Utils.findRequiredViewAsType(source, R.id.ryv_video, "field 'ryvVideo'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryvVideo = null;
    target.smart = null;
  }
}
