package com.pelmebex.voaenglish.mine

import android.app.Activity
import android.content.Intent
import com.pelmebex.voaenglish.ContactUsActivity

/** The VIP customer service: the contact screen under its own title and mail subject. */
class CustomerActivity : ContactUsActivity() {

    override val heading = "VIP专属客服"

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, CustomerActivity::class.java))
        }
    }
}
