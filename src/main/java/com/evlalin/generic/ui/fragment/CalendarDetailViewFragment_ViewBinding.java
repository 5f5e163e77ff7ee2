package com.evlalin.generic.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.evlalin.generic.R;

/**
 * Binds CalendarDetailViewFragment's own content field, which hides DetailViewFragment's. The
 * superclass binding binds the inherited fields to the same views first.
 */
public class CalendarDetailViewFragment_ViewBinding<T extends CalendarDetailViewFragment> extends DetailViewFragment_ViewBinding<T> {
  @UiThread
  public CalendarDetailViewFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.content = null;
  }
}
