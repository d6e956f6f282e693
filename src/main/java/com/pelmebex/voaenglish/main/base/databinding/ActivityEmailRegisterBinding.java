/*
 * Abstract binding for activity_email_register with final fields for the register button, the
 * e-mail and password fields and the back icon. EmailRegisterActivity wires the icon and button
 * and passes the two fields to typedAccount.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding for the 'activity_email_register' layout. */
public abstract class ActivityEmailRegisterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRegister;

  @NonNull
  public final android.widget.EditText etEmail;

  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * The parameter order matches the casts in ActivityEmailRegisterBindingImpl's private
   * constructor.
   */
  protected ActivityEmailRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnRegister, android.widget.EditText etEmail, android.widget.EditText etPassword, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
  }

}
