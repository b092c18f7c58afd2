/*
 * Finds the recycler view with id ryv_my in the given layout and assigns it to the fragment's
 * ryvMy field; unbind sets that field back to null. A missing view makes findRequiredViewAsType
 * throw, and calling unbind twice throws IllegalStateException.
 */
package com.syrario.pandabooks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrario.pandabooks.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.ryvMy = Utils.findRequiredViewAsType(source, R.id.ryv_my, "field 'ryvMy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryvMy = null;
  }
}
