/*
 * Fills the lesson introduction fragment's screen. initView inflates one of two view stubs
 * depending on the fragment's mName. initData asks the fragment's presenter for subscriber and
 * lesson-count data, and the two setters write data of those kinds into the fragment's binding.
 * Every view is reached through mFragment.binding, so each method assumes that binding is already
 * set. setSubscribedUsers also copies the subscriber count into DitchSubtitleAdapter.usersCount, a
 * value shared outside this view.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutDitchSubtitleSecondBinding
import kotlin.math.min

class LessonIntroductionView(private val mFragment: LessonIntroductionFragment) : BaseMvpView {
    override fun initView() {
        // Only the names "tedvip" and "tedvip2" inflate anything; any other mName leaves both
        // stubs uninflated and initView does nothing.
        if (mFragment.mName == "tedvip") {
            val mViewStub = mFragment.binding.ditchSubtitleVs.viewStub
            // The safe call skips inflation when the proxy has no stub to inflate.
            mViewStub?.apply {
                inflate()
            }
        } else if (mFragment.mName == "tedvip2") {
            val mViewStub = mFragment.binding.ditchSubtitleSecondVs.viewStub
            mViewStub?.apply {
                inflate()?.apply {
                    // getBinding returns the binding created for the stub's data-binding layout;
                    // the !! throws if the inflated view has none, and the cast assumes it is a
                    // LayoutDitchSubtitleSecondBinding.
                    val viewDataBinding = DataBindingUtil.getBinding<ViewDataBinding>(this)!!
                    (viewDataBinding as LayoutDitchSubtitleSecondBinding).apply {
                        // Expand the remaining outline sections
                        showAllBtn.setOnClickListener {
                            // Hiding the button makes the expansion one-way, because nothing here
                            // hides sections 4 to 10 again.
                            showAllBtn.visibility = View.GONE
                            // Each title and content view is looked up by id on every click, and
                            // sections 1 to 3 are not touched here.
                            root.findViewById<View>(R.id.tvIntroductionContent4).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.courseOutlineTitleTv4).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.tvIntroductionContent5).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.courseOutlineTitleTv5).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.tvIntroductionContent6).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.courseOutlineTitleTv6).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.tvIntroductionContent7).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.courseOutlineTitleTv7).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.tvIntroductionContent8).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.courseOutlineTitleTv8).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.tvIntroductionContent9).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.courseOutlineTitleTv9).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.tvIntroductionContent10).visibility = View.VISIBLE
                            root.findViewById<View>(R.id.courseOutlineTitleTv10).visibility = View.VISIBLE
                        }
                    }


                }
            }
        }
    }

    fun initData() {
        with(mFragment) {
            requireActivity().apply {
                // Both requests are started with the host activity as the argument, and neither
                // result is awaited here.
                presenter.getSubscribedUsers(this)
                presenter.getLessonNumber(this)
            }
        }
    }

    fun setLessonNumber(data: LessonNumberBean?) {
        data?.apply {
            mFragment.binding.also {
                // A null bean leaves the text unchanged; otherwise it shows published over total,
                // so publishedCount 12 and total 30 show "12/30".
                it.lessonNumberTv.text = "${publishedCount}/$total"
            }
        }
    }

    fun setSubscribedUsers(data: SubscribedUsersBean?) {
        data?.apply {
            // The count is stored on DitchSubtitleAdapter before any view is touched, so it is
            // updated even when no avatar loads.
            DitchSubtitleAdapter.usersCount = this.count
            mFragment.binding.also {
                it.usersTv.text = "${count}人加入学习"
                // An empty list leaves all four avatar views as they were.
                if (displayUsers.isNotEmpty()) {
                    Glide.with(mFragment.requireActivity()).load(displayUsers[0])
                        .apply(RequestOptions.circleCropTransform()).into(it.avatar1)
                    // min clamps each index to the last entry, so fewer than four users repeat the
                    // final one: with 2 users the avatars load entries 0, 1, 1, 1.
                    Glide.with(mFragment.requireActivity()).load(displayUsers[min(1, displayUsers.size - 1)])
                        .apply(RequestOptions.circleCropTransform()).into(it.avatar2)
                    Glide.with(mFragment.requireActivity()).load(displayUsers[min(2, displayUsers.size - 1)])
                        .apply(RequestOptions.circleCropTransform()).into(it.avatar3)
                    Glide.with(mFragment.requireActivity()).load(displayUsers[min(3, displayUsers.size - 1)])
                        .apply(RequestOptions.circleCropTransform()).into(it.avatar4)
                }
            }
        }
    }

}
