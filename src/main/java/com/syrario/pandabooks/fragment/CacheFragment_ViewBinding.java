/*
 * Connects CacheFragment's RecyclerView field to the matching view in its layout when constructed,
 * and nulls that field again on unbind; each binding instance can be unbound only once.
 */
package com.syrario.pandabooks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrario.pandabooks.R;

public class CacheFragment_ViewBinding implements Unbinder {
  private CacheFragment target;

  @UiThread
  public CacheFragment_ViewBinding(CacheFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView, so the
    // field is never left silently null.
    target.courseCacheFyRecyclerview = Utils.findRequiredViewAsType(source, R.id.course_cache_fy_recyclerview, "field 'courseCacheFyRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheFragment target = this.target;
    // A second unbind call ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCacheFyRecyclerview = null;
  }
}
