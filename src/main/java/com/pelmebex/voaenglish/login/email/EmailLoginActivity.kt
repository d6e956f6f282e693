/*
 * Runs the e-mail login screen: the back icon closes it, the register link swaps it for
 * EmailRegisterActivity, and the login button runs logIn. logIn reads the typed account and shows
 * loading. It then asks LeanCloud to log in and hands a returned user to handleLeanCloudLogin with
 * a callback that finishes this screen; on an error it hides loading and toasts the message.
 */
package com.pelmebex.voaenglish.login.email

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import cn.leancloud.AVUser

import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailLoginBinding

/** Log in with e-mail and password; a new user goes on to register. */
class EmailLoginActivity : EmailAuthBaseActivity() {

    private lateinit var binding: ActivityEmailLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_login)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRegister.setOnClickListener {
            startActivity(Intent(this, EmailRegisterActivity::class.java))
            // Finishing removes the login screen from the back stack, so backing out of the
            // register screen does not return here.
            finish()
        }
        binding.btnLogin.setOnClickListener { logIn() }
    }

    private fun logIn() {
        // typedAccount has already toasted when either field is empty, so the early return starts
        // no request and shows no loading.
        val (email, password) = typedAccount(binding.etEmail, binding.etPassword) ?: return
        showLoading(true)
        AVUser.logIn(email, password).subscribe({ user ->
            handleLeanCloudLogin(user, email) { finish() }
        }, { e ->
            showLoading(false)
            // Only this error path hides loading; on success it stays shown until the finish
            // callback closes the screen.
            AlertUtil.showFailedToast(this, "登录失败：" + e.message)
        })
    }

    companion object {
        /**
         * Starts this screen from the given context and returns nothing; LoginDialog's e-mail
         * button calls it.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, EmailLoginActivity::class.java))
        }
    }
}
