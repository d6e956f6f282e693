/*
 * Declares final references to seven views of the activity_launch layout and the static factories
 * that produce such a binding. Each inflate overload builds a new view tree from
 * R.layout.activity_launch through ViewDataBinding.inflateInternal, and each bind overload wraps a
 * tree that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. The constructor is protected, so a
 * subclass must find the views and pass them in.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.common.ui.widget.SpacTextView;
import com.pelmebex.voaenglish.R;

public abstract class ActivityLaunchBinding extends ViewDataBinding {

  /**
   * All seven view fields are final and set once in the constructor, so a binding always refers to
   * the views it was built with.
   */
  @NonNull
  public final SpacTextView btnText;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final ImageView ivLaunchCommon;

  @NonNull
  public final RelativeLayout rlCommonLaunch;

  @NonNull
  public final RelativeLayout rlStart;

  protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpacTextView btnText, RecyclerView contentRv, CardView cvIcon, ImageView ivLaunch,
      ImageView ivLaunchCommon, RelativeLayout rlCommonLaunch, RelativeLayout rlStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnText = btnText;
    this.contentRv = contentRv;
    this.cvIcon = cvIcon;
    this.ivLaunch = ivLaunch;
    this.ivLaunchCommon = ivLaunchCommon;
    this.rlCommonLaunch = rlCommonLaunch;
    this.rlStart = rlStart;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree is returned unattached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, null, false, component);
  }

  public static ActivityLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding returns its base type for R.layout.activity_launch; if
    // that binding is not an ActivityLaunchBinding, the cast throws ClassCastException.
    return (ActivityLaunchBinding)bind(component, view, R.layout.activity_launch);
  }
}
