/*
 * Gives typed fields for the lecture layout's page container, share button, state text and title.
 * It also declares setOnClick, which a subclass implements to store the listener and rebind.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views of R.layout.activity_lecture and its one variable, the click listener of the share button. */
public abstract class ActivityLectureBinding extends ViewDataBinding {

  @Nullable
  @Bindable
  protected View.OnClickListener mOnClick;

  @NonNull
  public final LinearLayout pagesLl;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The fields are final, so the views are fixed once the subclass passes them here.
   */
  protected ActivityLectureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pagesLl, TextView shareBtn, TextView stateTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagesLl = pagesLl;
    this.shareBtn = shareBtn;
    this.stateTv = stateTv;
    this.titleTv = titleTv;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);
}
