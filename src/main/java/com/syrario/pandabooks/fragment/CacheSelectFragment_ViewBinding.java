/*
 * Wires a CacheSelectFragment to its layout. The constructor finds the recycler view and the two
 * buttons by id and stores them in the fragment's fields. Clicks on both buttons go to the
 * fragment's single onClick, which must tell them apart by the view it receives. A missing or
 * wrongly typed view makes the lookup throw. unbind undoes all of this, clearing the fields and
 * both click listeners so the fragment no longer holds the views.
 */
package com.syrario.pandabooks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrario.pandabooks.R;

public class CacheSelectFragment_ViewBinding implements Unbinder {
  private CacheSelectFragment target;

  /**
   * Kept so that unbind can later remove the listener from this same view.
   */
  private View viewBtnKeepAll;

  private View viewBtnDel;

  @UiThread
  public CacheSelectFragment_ViewBinding(final CacheSelectFragment target, View source) {
    this.target = target;

    View view;
    target.courseCacheFySelectRecyclerview = Utils.findRequiredViewAsType(source, R.id.course_cache_fy_select_recyclerview, "field 'courseCacheFySelectRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_keep_all, "field 'btn_keep_all' and method 'onClick'");
    target.btn_keep_all = Utils.castView(view, R.id.btn_keep_all, "field 'btn_keep_all'", Button.class);
    viewBtnKeepAll = view;
    // The debouncing listener ignores clicks that follow the first one until the main thread
    // re-enables it, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onClick'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", Button.class);
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheSelectFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCacheFySelectRecyclerview = null;
    target.btn_keep_all = null;
    target.btn_del = null;

    viewBtnKeepAll.setOnClickListener(null);
    viewBtnKeepAll = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
  }
}
