package com.pelmebex.voaenglish.login

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil

import com.pelmebex.common.ui.widget.BaseDialog
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.MenuPresenter
import com.pelmebex.voaenglish.login.email.EmailLoginActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutDialogLoginBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Offers WeChat login and e-mail login. A login ends with UpdateUserEvent (after the user is
 * stored and its privilege synced); while shown, this dialog then closes and runs [onLoggedIn].
 */
class LoginDialog(private val activity: Activity, private val onLoggedIn: () -> Unit) : BaseDialog(activity) {

    // Inflated in the window's content view, the root keeps its layout's size (300dp wide).
    private val binding: LayoutDialogLoginBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
        R.layout.layout_dialog_login, window!!.findViewById(android.R.id.content), false)

    init {
        setContentView(binding.root, binding.root.layoutParams)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnWechat.setOnClickListener { MenuPresenter().weixinLogin(activity) }
        binding.btnEmail.setOnClickListener { EmailLoginActivity.newInstance(activity) }
    }

    override fun onStart() {
        super.onStart()
        AppUtil.safeRegisterEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        AppUtil.safeUnregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserEvent(event: UpdateUserEvent) {
        if (UserManger.isLogined(activity)) {
            dismiss()
            onLoggedIn()
        }
    }
}
