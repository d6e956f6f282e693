/*
 * Abstract binding for activity_email_login that holds the login button, e-mail and password
 * fields, back icon and register link as final views. It declares no variables, so
 * EmailLoginActivity uses these fields directly to wire clicks and read input.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding for the 'activity_email_login' layout. */
public abstract class ActivityEmailLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLogin;

  @NonNull
  public final android.widget.EditText etEmail;

  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvRegister;

  /**
   * The views arrive from the mapped slots, and their order here must match the casts in
   * ActivityEmailLoginBindingImpl.
   */
  protected ActivityEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnLogin, android.widget.EditText etEmail, android.widget.EditText etPassword, android.widget.ImageView ivBack, android.widget.TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.tvRegister = tvRegister;
  }

}
