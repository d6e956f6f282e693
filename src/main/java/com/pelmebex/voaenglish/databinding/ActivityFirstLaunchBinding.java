/*
 * Gives typed fields for the first-launch layout's icon, name, description and agree and disagree
 * buttons. It also declares setOnClick, which a subclass implements to store the listener and
 * rebind.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views of R.layout.activity_first_launch and its one variable, the click listener of the two buttons. */
public abstract class ActivityFirstLaunchBinding extends ViewDataBinding {

  @Nullable
  @Bindable
  protected View.OnClickListener mOnClick;

  @NonNull
  public final ImageView appIc;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDisagree;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ActivityFirstLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIc, TextView appNameTv, TextView tvAgree, TextView tvDesc, TextView tvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIc = appIc;
    this.appNameTv = appNameTv;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvDisagree = tvDisagree;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);
}
