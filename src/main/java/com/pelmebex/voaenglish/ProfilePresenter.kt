/*
 * Presenter for ProfileView that adds nothing to BasePresenter.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.base.BasePresenter

class ProfilePresenter : BasePresenter<ProfileView>() {

}
