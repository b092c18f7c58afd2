/*
 * Looks up the activity's RecyclerView and logout button by id and assigns them to its fields,
 * failing if either is missing or of the wrong type. The one-argument constructor searches the
 * window's decor view. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.syrario.pandabooks.activity.Me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrario.pandabooks.R;

public class NumberInfoActvivity_ViewBinding implements Unbinder {
  private NumberInfoActvivity target;

  @UiThread
  public NumberInfoActvivity_ViewBinding(NumberInfoActvivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberInfoActvivity_ViewBinding(NumberInfoActvivity target, View source) {
    this.target = target;

    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.number_info_rcyview, "field 'mRecyView'", RecyclerView.class);
    target.mBtn_outlogin = Utils.findRequiredViewAsType(source, R.id.number_info_btn_outlogin, "field 'mBtn_outlogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberInfoActvivity target = this.target;
    // The cleared target marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyView = null;
    target.mBtn_outlogin = null;
  }
}
