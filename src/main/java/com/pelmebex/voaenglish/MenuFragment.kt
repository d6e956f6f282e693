/*
 * Side menu whose click handlers in the data-binding layout all lead to this fragment's onClick.
 * onClick maps each view id to an activity, a presenter action or a login prompt. mvpView.initView
 * runs on every resume, so the menu is rebuilt each time the fragment returns to the foreground.
 */
package com.pelmebex.voaenglish

import android.os.Bundle
import android.view.View

import com.pelmebex.common.ui.fragment.MvpBaseFragment
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.download.DownloadActivity
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeActivity
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.FragmentMenuBinding
import com.pelmebex.voaenglish.mine.CustomerActivity
import com.pelmebex.voaenglish.opinion.OpinionActivity
import com.pelmebex.voaenglish.setting.SettingActivity
import com.pelmebex.voaenglish.share.InviteFriendsVIPActivity

class MenuFragment : MvpBaseFragment<MenuView, MenuPresenter, FragmentMenuBinding>()
    , View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.fragment_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's click handlers reach onClick through this binding variable.
        binding.onClick = this

    }

    override fun onResume() {
        super.onResume()
        mvpView.initView()
    }

    companion object {

        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    override fun onClick(v: View?) {
        // v is asserted non-null, so a null view throws here.
        val viewId = v!!.id

        if (viewId == R.id.ll_scb) {
            WordsActivity.newInstance(requireActivity())
        } else if (viewId == R.id.ll_mode) {
            ColorModeActivity.newInstance(requireActivity())
        } else if(viewId == R.id.vipLl
            || viewId == R.id.ll_vip){
            // VIP pages need a logged-in user. Otherwise the login dialog is given a callback that
            // opens VipActivity.
            if (UserManger.isLogined(requireActivity())){
                VipActivity.newInstance(requireActivity())
            }else{

                LoginDialog(requireActivity(),{
                    VipActivity.newInstance(requireActivity())
                }).show()
            }
        }else if (viewId == R.id.nameLl) {
            showLoginDialog()
        } else if (viewId == R.id.ll_setting) {
            SettingActivity.newInstance(requireActivity())
        } else if (viewId == R.id.ll_download) {
            DownloadActivity.newInstance(requireActivity())
        } else if (viewId == R.id.ll_opinion) {
            OpinionActivity.newInstance(requireActivity())
        } else if (viewId == R.id.ll_login) {
            showLoginDialog()
        } else if (viewId == R.id.ll_collection){
            presenter.gotoCollection(requireActivity());
        } else if (viewId == R.id.ll_unlogin){
            presenter.unLogin(requireActivity());
        } else if (viewId == R.id.toaday_sign_btn){
            // Today's sign-in page opens only when the view allows it and mainCompose is set.
            if (mvpView.canGotoTodaySignActivity()) {
                ProjectParameters.mainCompose?.gotoTodaySign(requireActivity());
            }
        }else if (viewId == R.id.llMessage){
            ContactUsActivity.newInstance(requireActivity())
        }else if (viewId == R.id.ll_vip_exclusive_customer_service){
            CustomerActivity.newInstance(requireActivity())
        }else if (viewId == R.id.ll_translation_vip){
            InviteFriendsVIPActivity.newInstance(requireActivity())
        }
    }

    /**
     * Does nothing for a logged-in user. Otherwise it shows the login dialog with an empty
     * callback, so no page follows.
     */
    private fun showLoginDialog() {
        if (UserManger.isLogined(requireActivity())){
            return
        }
        LoginDialog(requireActivity(),{
        }).show()
    }
}
