/*
 * Fills a user's profile screen from the AVUser in `user`, which must be assigned before initView
 * runs. initView takes the binding from the activity, sets the avatar or a short-name fallback,
 * name, gender and like count, then starts two background count requests whose callbacks fill the
 * follower and following fields. When someone is logged in it asks for the follow status and wires
 * the follow button; `followed` holds that state and onFollowed keeps the button's look in step
 * with it. A click flips the state and the button at once, before the follow or unfollow request
 * answers.
 */
package com.pelmebex.voaenglish

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import cn.leancloud.AVUser

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ProfileBinding
import com.pelmebex.voaenglish.model.askFollowStatus
import com.pelmebex.voaenglish.model.followeeCountByUserObjectId
import com.pelmebex.voaenglish.model.followerCountByUserObjectId
import com.pelmebex.voaenglish.model.shortName
import com.pelmebex.voaenglish.model.validDisplayName
import com.pelmebex.common.utils.AlertUtil

class ProfileView(val mActivity: ProfileActivity) : BaseMvpView {

    /**
     * Lateinit, so reading it before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: AVUser

    private lateinit var binding: ProfileBinding

    /** 当前用户是否已关注该用户。 */
    private var followed: Boolean = false

    override fun initView() {
        StatusBarUtil.setStatus(
            true,
            mActivity,
            R.color.white,
            R.color.color_bbackground_night
        )

        // Taken from the activity, so the activity's binding must already exist; onFollowed relies
        // on this field and cannot run before initView.
        binding = mActivity.binding

        // An image URL shows the avatar and hides the short name; with no URL the short name is
        // shown instead.
        if (user.getString("profileImageUrl") != null){
            GlideUtils.loadImage(mActivity, user.getString("profileImageUrl"), binding.avatar)
            binding.avatar.visibility = View.VISIBLE
            binding.shortName.visibility = View.GONE
        } else {
            binding.avatar.visibility = View.GONE
            binding.shortName.visibility = View.VISIBLE

            binding.shortName.text = user.shortName
        }

        binding.nickname.text = user.validDisplayName()

        binding.gender.text = user.getString("gender")

        binding.likes.text = user.getInt("userLikedCount").toString()

        // Both counts arrive later through callbacks; on error the field keeps its layout text and
        // only a toast appears.
        user.followerCountByUserObjectId { count, e ->
            if (e != null) showMessage("暂时网络连接错误, 请稍后重试")
            else binding.followers.text = "$count"
        }

        user.followeeCountByUserObjectId { count, e ->
            if (e != null) showMessage("暂时网络连接错误, 请稍后重试")
            else binding.following.text = "$count"
        }

        val currentUser = AVUser.currentUser()

        /* 设置关注按钮 */
        if (currentUser != null && user.objectId != currentUser.objectId) {
            binding.btnFollow.visibility = View.VISIBLE
        } else {
            binding.btnFollow.visibility = View.GONE
        }

        if (currentUser != null) {
            // A non-null result means a follow relation exists, which sets the initial button
            // state; this query also runs on one's own profile, where the button stays hidden.
            user.askFollowStatus(false) {
                it, e ->

                if (e != null) {
                    showMessage("暂时网络连接错误, 请稍后重试")
                } else {
                    onFollowed(it != null)
                }
            }

            binding.btnFollow.setOnClickListener {
                // The state and the button change before the request answers; an error only shows
                // a toast and leaves the new state in place.
                followed = !followed

                if (followed) {
                    currentUser.followInBackground(user.objectId)
                            .subscribe({},
                                    { showMessage("暂时网络连接错误, 请稍后重试") })
                } else {
                    currentUser.unfollowInBackground(user.objectId)
                            .subscribe({},
                                    { showMessage("暂时网络连接错误, 请稍后重试") })
                }

                onFollowed(followed)
            }
        } else {
            binding.btnFollow.visibility = View.GONE
        }
    }

    /**
     * 用户是否关注了这个人，设置UI.
     */
    fun onFollowed(followed: Boolean) {
        // Stored so the next click toggles from this value.
        this.followed = followed

        if (followed) {
            binding.btnFollow.setBackgroundResource(R.drawable.bg_btn_follow_selected)
            binding.btnFollow.setTextColor(Color.WHITE)
            binding.btnFollow.text = "已关注"
        } else {
            binding.btnFollow.setTextColor(Color.parseColor("#ff404040"))
            binding.btnFollow.setBackgroundResource(R.drawable.bg_btn_follow)
            binding.btnFollow.text = "关注"
        }
    }

    fun showMessage(message: String) {
        // Empty or null messages show nothing.
        if (!TextUtils.isEmpty(message)) {
            AlertUtil.showDefaultToast(mActivity, message)
        }
    }

}
