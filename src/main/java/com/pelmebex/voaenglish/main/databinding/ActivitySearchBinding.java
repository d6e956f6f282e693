/*
 * Declares the search screen's binding as nine non-null view references plus static factories that
 * inflate or bind R.layout.activity_search. Callers use inflate to build a new view tree, or bind
 * to wrap an existing root. The two overloads without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads, which carry out the work through the
 * superclass.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelmebex.voaenglish.main.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView searchHistoryTv;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchResultRv;

  @NonNull
  public final FlexboxLayout tagContainer;

  /**
   * The parameters are positional and in alphabetical order of field name. Several share a type,
   * such as the two TextViews, two ImageViews and two RecyclerViews, so passing them out of order
   * still compiles but binds the wrong view.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, ImageView deleteIv, RecyclerView historyRv, LinearLayout searchBox,
      TextView searchHistoryTv, ImageView searchIcon, EditText searchInput,
      RecyclerView searchResultRv, FlexboxLayout tagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.deleteIv = deleteIv;
    this.historyRv = historyRv;
    this.searchBox = searchBox;
    this.searchHistoryTv = searchHistoryTv;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.searchResultRv = searchResultRv;
    this.tagContainer = tagContainer;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated four-argument overload with the default component, which
    // inflates R.layout.activity_search under the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent this passes a null root and attachToRoot false, so the returned binding's
    // root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind result is cast to this type, with the layout fixed to
    // R.layout.activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
