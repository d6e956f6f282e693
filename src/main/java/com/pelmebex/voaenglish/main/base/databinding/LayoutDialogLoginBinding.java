/*
 * Exposes the login dialog layout's two TextView buttons and its close icon. It inflates that
 * layout without a parent so the caller can place the root wherever it is shown.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/** Binding for the 'layout_dialog_login' layout. */
public abstract class LayoutDialogLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnEmail;

  @NonNull
  public final android.widget.TextView btnWechat;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Arguments come in the order btnEmail, btnWechat, ivClose, which LayoutDialogLoginBindingImpl
   * follows.
   */
  protected LayoutDialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnEmail, android.widget.TextView btnWechat, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmail = btnEmail;
    this.btnWechat = btnWechat;
    this.ivClose = ivClose;
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the returned root has no parent, so the caller must attach it,
    // for example as a dialog's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, layout_* attributes on the root are not applied until
    // it is placed in a container.
    return ViewDataBinding.<LayoutDialogLoginBinding>inflateInternal(inflater, R.layout.layout_dialog_login, null, false, component);
  }

}
