/*
 * Abstract data binding for the daily word profile fragment's layout. The binding exposes no
 * views, so it serves only to inflate profile_daily_word_fragment and hold the binding object.
 * Both inflate overloads lead to inflateInternal. The three-argument form supplies the default
 * DataBindingComponent, and the deprecated four-argument form takes a component chosen by the
 * caller.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

/** Binding for the 'profile_daily_word_fragment' layout. */
public abstract class ProfileDailyWordFragmentBinding extends ViewDataBinding {
  protected ProfileDailyWordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProfileDailyWordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app's default component, so ordinary callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
   */
  @NonNull
  @Deprecated
  public static ProfileDailyWordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. inflateInternal uses it as the binding component for the new binding.
    return ViewDataBinding.<ProfileDailyWordFragmentBinding>inflateInternal(inflater, R.layout.profile_daily_word_fragment, root, attachToRoot, component);
  }

}
