/*
 * Presenter for the invite-friends VIP view, adding nothing beyond BasePresenter.
 */
package com.pelmebex.voaenglish.share

import com.pelmebex.common.base.BasePresenter

class InviteFriendsVIPPresenter : BasePresenter<InviteFriendsVIPView>()
