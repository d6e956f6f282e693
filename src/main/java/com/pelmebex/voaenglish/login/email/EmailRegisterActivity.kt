package com.pelmebex.voaenglish.login.email

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import cn.leancloud.AVUser

import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailRegisterBinding

/** Registers a LeanCloud user with e-mail (also its username) and password, and logs it in. */
class EmailRegisterActivity : EmailAuthBaseActivity() {

    private lateinit var binding: ActivityEmailRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_register)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnRegister.setOnClickListener { register() }
    }

    private fun register() {
        val (email, password) = typedAccount(binding.etEmail, binding.etPassword) ?: return
        showLoading(true)
        val user = AVUser()
        user.username = email
        user.email = email
        user.setPassword(password)
        user.signUpInBackground().subscribe({
            // A sign-up does not make the user current; it becomes current here as a log-in would.
            AVUser.changeCurrentUser(it, true)
            handleLeanCloudLogin(it, email, "注册成功") { finish() }
        }, { e ->
            showLoading(false)
            AlertUtil.showFailedToast(this, "注册失败：" + e.message)
        })
    }
}
