/*
 * Binds myCourseRyv on MyCourseActivity by finding R.id.my_course_ryv in a source view, which is
 * the window's decor view when none is given. unbind clears the field and may run only once,
 * because a second call throws.
 */
package com.syrario.pandabooks.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrario.pandabooks.R;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
    this.target = target;

    // ButterKnife throws when the view is missing or has another type, and the message names the
    // field.
    target.myCourseRyv = Utils.findRequiredViewAsType(source, R.id.my_course_ryv, "field 'myCourseRyv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCourseRyv = null;
  }
}
