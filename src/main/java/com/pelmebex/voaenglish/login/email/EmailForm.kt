package com.pelmebex.voaenglish.login.email

import android.app.Activity
import android.widget.EditText

import com.pelmebex.common.utils.AlertUtil

/** The e-mail (trimmed) and password typed; null, after saying so, when either is empty. */
internal fun Activity.typedAccount(email: EditText, password: EditText): Pair<String, String>? {
    val account = email.text.toString().trim() to password.text.toString()
    if (account.first.isEmpty() || account.second.isEmpty()) {
        AlertUtil.showFailedToast(this, "请输入邮箱和密码")
        return null
    }
    return account
}
