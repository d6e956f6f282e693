/*
 * Feeds a RecyclerView that shows one article followed by its comments, and plays the article's
 * and the comments' audio through the shared ExoPlayer from PlayerManager. Row 0 is the article
 * body and row 1 is a header. Next come the rows of bestComments, then a second header, then the
 * rows of comments; getItemViewType, getItemCount, getComment and onBindViewHolder must all agree
 * on this layout. playAudio loads a row's audio, stores that row's adapter position in playing and
 * starts updateProgressRunnable, which polls the player to drive the body's seek bar until isPlay
 * turns false. The adapter registers itself as a player listener and tags
 * PlayerManager.currentItemId so that it handles only the playback end of audio it started, and
 * onDestroy stops the player and the polling.
 */
package com.pelmebex.voaenglish

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import cn.leancloud.AVUser
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.TimeUtils
import com.pelmebex.common.utils.ToastUtil
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ArticleBodyBinding
import com.pelmebex.voaenglish.main.databinding.ArticleCommentBinding
import com.pelmebex.voaenglish.main.databinding.ArticleCommentEmpty1Binding
import com.pelmebex.voaenglish.manager.PlayerManager
import com.pelmebex.voaenglish.manager.TranslateHelper
import com.pelmebex.voaenglish.model.Comment
import com.pelmebex.voaenglish.model.shortName
import com.pelmebex.voaenglish.model.likeFrom
import com.pelmebex.voaenglish.model.validDisplayName
import com.tomergoldst.tooltips.ToolTip
import com.tomergoldst.tooltips.ToolTipsManager
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.EventBus

class MorningReadingAdapter(private val activity : MorningReadingActivity) :
    KtAdapter<Comment>(activity),
    Player.Listener,
    SeekBar.OnSeekBarChangeListener,
    ToolTipsManager.TipListener {
    /**
     * Must be assigned before row 0 is bound, since onBindViewHolder reads its text and cover
     * image.
     */
    lateinit var voaInfo : VoaInfo
    /**
     * True while this adapter's audio is playing; updateProgressRunnable keeps re-posting itself
     * only while this holds.
     */
    var isPlay : Boolean = false
    /**
     * Adapter position of the row whose audio was loaded last, or null before any playback; it
     * stays set after a pause or stop.
     */
    var playing : Int? = null
    /**
     * Set while the user drags the body's seek bar, so the polling loop does not pull the thumb
     * back mid-drag.
     */
    var isTouch : Boolean = false
    /**
     * Becomes true only through the bestComments setter and gates the like tooltip in
     * onViewAttachedToWindow.
     */
    var commentsInit = false
    private var isPopupLikeTooltip = false

    var comments: MutableList<Comment> = arrayListOf()
    /**
     * Assigning a new list marks the comments as loaded; changing the list in place does not trip
     * the flag.
     */
    var bestComments: MutableList<Comment> = arrayListOf()
        set(value) {
            commentsInit = true
            field = value
        }

    /**
     * Captured in onAttachedToRecyclerView and dereferenced with !! in many methods, so those
     * calls need the adapter to be attached.
     */
    private var recyclerView: RecyclerView? = null
    private var mTranslateHelper = TranslateHelper()
    var timer: Handler? = null

    /**
     * Shows both first-run tooltips, and its dismiss callback (onTipDismissed) records which tip
     * was seen.
     */
    val mToolTipsManager = ToolTipsManager(this@MorningReadingAdapter)
    /**
     * One player instance shared through PlayerManager; other screens may drive it too, hence the
     * currentItemId tag.
     */
    val player: ExoPlayer = PlayerManager.player

    /**
     * Registered for the adapter's lifetime; onDetachedFromRecyclerView and onDestroy unregister
     * it.
     */
    init {
        this.player.addListener(this)
    }

    /**
     * Progress loop for the body row: it reads position and duration in milliseconds, updates the
     * seek bar and remaining time, and re-posts itself on timer.
     */
    val updateProgressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isPlay) {
                val position = player.currentPosition
                val duration = player.duration

                (recyclerView!!.findViewHolderForAdapterPosition(playing!!) as? KtDataBindingViewHolder)?.binding?.let {
                    if (it is ArticleBodyBinding) {
                        if (!isTouch) {
                            it.seekBar.progress = player.currentPosition.toInt()
                        }
                        // Max is the duration in milliseconds, so progress values are millisecond
                        // positions that onStopTrackingTouch can pass straight to seekTo.
                        it.seekBar.max = player.duration.toInt()

                        val remainTime = duration - position

                        // Skips the last tick where position reaches duration, leaving the
                        // previous time on screen instead of 00:00.
                        if (remainTime > 0) {
                            it.audioTime.text = formatTime(duration - position)
                        }
                    }
                }

                // Runs about every 10 ms on the main looper until isPlay is false.
                timer?.postDelayed(this, 10)
            } else {
                timer?.removeCallbacks(this)
            }
        }
    }

    /**
     * View types map to layouts: 0 body, 2 first header, 3 second header, and anything else (type
     * 1) a comment row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.article_body
            2 -> R.layout.article_comment_empty_1
            3 -> R.layout.article_comment_empty_2
            else -> R.layout.article_comment
        }

        // The DataBinding object is stored on the holder so onBindViewHolder and the other methods
        // can cast it back to the concrete binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), layout, parent, false)

        return KtDataBindingViewHolder(binding.root).apply {
            this.binding = binding
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView

        // The article tooltip appears until the key is saved, which happens only when that tip is
        // dismissed (see onTipDismissed).
        if (!SharedPreferencesHelper.getInstance(activity).contains("popupArticleViewTooltip1")) {
            // The 100 ms delay gives the RecyclerView time to lay out row 0; if the body row is
            // still not bound, no tooltip is shown.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    val holder = recyclerView.findViewHolderForAdapterPosition(0) as? KtDataBindingViewHolder
                    val binding = holder?.binding as? ArticleBodyBinding ?: return@postDelayed
                    val toolTip = ToolTip.Builder(mContext,
                        binding.enArticle,
                        binding.rlRoot,
                        "哪个单词不会点哪个",
                        0).apply {
                            setAlign(0)
                            setBackgroundColor(0xcc000000.toInt())
                    }.build()

                    mToolTipsManager.show(toolTip).apply {
                        val startY = translationY
                        val endY = translationY - 20
                        val endY2 = translationY + 20
                        val endY3 = translationY

                        // Keyframes move the tip up 20 px, back, down 20 px and back; with 1200 ms
                        // and infinite RESTART it bobs continuously.
                        val animator = ObjectAnimator.ofFloat(this, "translationY", startY, endY, startY, endY2, endY3)
                        animator.duration = 1200 // 动画时间，毫秒
                        animator.repeatCount = ObjectAnimator.INFINITE // 无限重复
                        animator.repeatMode = ObjectAnimator.RESTART // 每次重复从头开始
                        animator.start()
                    }
                }, 100)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = (holder as KtDataBindingViewHolder).binding

        // Body row: the article text is split into English and Chinese parts, and the play button
        // plays the first best comment's audio.
        if (getItemViewType(position) == 0) {
            val articleBinding = binding as ArticleBodyBinding
            GlideUtils.loadImage(mContext, voaInfo.data.image.url, articleBinding.imgCover)
            articleBinding.enArticle.text = getEnText(voaInfo.data.text)
            articleBinding.zhArticle.text = getZhText(voaInfo.data.text)

            // The player is shared, so when this body row is not the one playing, the seek bar is
            // enabled only if the player has a position beyond zero.
            if (playing != 0 || !isPlay) {
                if (player.currentPosition > 0) {
                    articleBinding.seekBar.isEnabled = true
                } else {
                    articleBinding.seekBar.isEnabled = false
                }
            } else {
                articleBinding.seekBar.isEnabled = true
            }

            if (bestComments.size > 0) {
                // The top best comment is credited with its author's avatar and name once it has
                // at least 8 likes; otherwise the generic label is shown.
                bestComments[0].let { comment ->
                    if (comment.likes.size >= 8) {
                        if (comment.source!!.getString("profileImageUrl") != null) {
                            GlideUtils.loadImage(mContext, comment.source!!.getString("profileImageUrl"), articleBinding.ivAvatar)
                        } else {
                            articleBinding.ivAvatar.setImageResource(R.drawable.ic_launcher_background)
                        }
                        articleBinding.ivAvatar.visibility = View.VISIBLE
                        articleBinding.imageMask.visibility = View.VISIBLE
                        articleBinding.bestNick.text = "${comment.source!!.validDisplayName()}配音"
                    } else {
                        articleBinding.ivAvatar.visibility = View.GONE
                        articleBinding.imageMask.visibility = View.GONE
                        articleBinding.bestNick.text = "讲解"
                    }
                    // The comment is kept as the root view's tag.
                    articleBinding.rlRoot.tag = comment

                    articleBinding.btnPlay.setOnClickListener {
                        playAudio(position)
                    }

                    articleBinding.seekBar.setOnSeekBarChangeListener(this@MorningReadingAdapter)
                }

                articleBinding.imagePlayIcon.visibility = View.VISIBLE
            } else {
                articleBinding.ivAvatar.visibility = View.GONE
                articleBinding.bestNick.text = "达人配音尚未出炉"
                articleBinding.imagePlayIcon.visibility = View.GONE
            }

            // When this row is not playing, the time label is reset to 00:00; this is why
            // playAudio swaps only the icon when the body pauses.
            if (isPlay && position == playing) {
                articleBinding.imagePlayIcon.setImageResource(R.drawable.icon_pause_s)
            } else {
                articleBinding.imagePlayIcon.setImageResource(R.drawable.icon_playing_s)
                articleBinding.audioTime.text = "00:00"
            }

            // Tapping a word with a span sends it to TranslateHelper; errors go to
            // activity.showMessage and results to activity.view.processTranslate.
            articleBinding.enArticle.setOnClickWordListener { span, text ->
                if (span != null) {
                    mTranslateHelper.translate(activity, span, { _: Int, msg: String? ->
                        activity.showMessage(msg!!)
                    }, {
                        activity.view.processTranslate(it)
                    })
                }
            }
        } else if (2 == getItemViewType(position)) {
            val commentEmptyBinding1 = binding as ArticleCommentEmpty1Binding

            // The first header's text shows only when there are no best comments.
            if (bestComments.isEmpty()) {
                commentEmptyBinding1.commentText.visibility = View.VISIBLE
            } else {
                commentEmptyBinding1.commentText.visibility = View.GONE
            }
        } else if (1 == getItemViewType(position)) {
            val commentBinding = binding as ArticleCommentBinding
            // Comment rows start at position 2, so commentIndex counts from the first best
            // comment.
            val commentIndex = position - 2
            var like = false

            commentBinding.title.visibility = View.GONE

            // The extra -1 skips the second header row. With two best comments, positions 2 and 3
            // are best, 4 is the header, and position 5 gives commentIndex 3 and comments[3 - 2 -
            // 1] = comments[0].
            val comment = if (commentIndex < bestComments.size) {
                bestComments[commentIndex]
            } else {
                comments[commentIndex - bestComments.size - 1]
            }

            commentBinding.username.text = comment.source!!.validDisplayName()

            // A profile image URL shows the author's avatar; otherwise their short-name text
            // stands in for it.
            if (comment.source!!.getString("profileImageUrl") != null) {
                GlideUtils.loadImage(mContext, comment.source!!.getString("profileImageUrl"), commentBinding.avatar)
                commentBinding.avatar.visibility = View.VISIBLE
                commentBinding.shortName.visibility = View.GONE
            } else {
                commentBinding.avatar.visibility = View.GONE
                commentBinding.shortName.visibility = View.VISIBLE
                commentBinding.shortName.text = comment.source!!.shortName
            }

            // Six avatar slots but only five short-name slots; the index < 5 check below keeps
            // both lists in range.
            val likeViews = listOf(
                commentBinding.like1,
                commentBinding.like2,
                commentBinding.like3,
                commentBinding.like4,
                commentBinding.like5,
                commentBinding.like6
            )

            val shortNameViews = listOf(
                commentBinding.shortName1,
                commentBinding.shortName2,
                commentBinding.shortName3,
                commentBinding.shortName4,
                commentBinding.shortName5
            )

            // 先隐藏所有点赞头像和缩写
            for (i in 0 until likeViews.size) {
                val likeView = likeViews[i]

                likeView.visibility = View.GONE
            }

            for (i in 0 until shortNameViews.size) {
                val shortNameView = shortNameViews[i]

                shortNameView.visibility = View.GONE
            }

            // Only the first five likers get an avatar or initials; a liker without a profile
            // image shows a short name instead.
            comment.likes.forEachIndexed { index, user ->
                if (index < 5) {
                    likeViews[index].visibility = View.VISIBLE
                    GlideUtils.loadImage(mContext, user.getString("profileImageUrl"), likeViews[index])

                    if (user.getString("profileImageUrl") != null) {
                        GlideUtils.loadImage(mContext, user.getString("profileImageUrl"), likeViews[index])
                        shortNameViews[index].visibility = View.GONE
                    } else {
                        shortNameViews[index].visibility = View.VISIBLE
                        shortNameViews[index].text = user.shortName
                    }

                    // The liker is handed to ProfileActivity through its static user field, set
                    // before the activity starts.
                    likeViews[index].setOnClickListener {
                        val intent = Intent(mContext, ProfileActivity::class.java)
                        ProfileActivity.user = user
                        mContext.startActivity(intent)
                    }
                }
            }

            // For example, likesCount 7 gives "等7人喜欢" and likesCount 3 gives "3人喜欢".
            val prefix = if (comment.likesCount > 6) "等" else ""
            val message = "$prefix${comment.likesCount}人喜欢"

            if (comment.likesCount > 0) {
                commentBinding.likeExtra.text = message
                commentBinding.likeExtra.visibility = View.VISIBLE
            } else {
                commentBinding.likeExtra.visibility = View.GONE
            }

            // Shows the creation time as a gap from now, formatted by TimeUtils.
            commentBinding.replyTime.text = TimeUtils.getTimeGapFromNowByArticle(comment.createdAtString)

            // Audio comments show a play button and duration instead of text; toInt truncates, so
            // 12.7 seconds shows as 12".
            if (comment.audio != null) {
                commentBinding.audioDuration.text = "${comment.audioDuration?.toInt()}\""
                commentBinding.btnPlay.setOnClickListener { playAudio(position) }
                commentBinding.btnPlay.visibility = View.VISIBLE
                commentBinding.commentText.visibility = View.GONE
            } else {
                commentBinding.btnPlay.visibility = View.GONE
                commentBinding.commentText.visibility = View.VISIBLE
                commentBinding.commentText.text = comment.text
            }

            if (comment.replyTo != null) {
                commentBinding.commentReplyTo.text = "回复 ${comment.replyTo!!.validDisplayName()}"
                commentBinding.commentReplyTo.visibility = View.VISIBLE
            } else {
                commentBinding.commentReplyTo.visibility = View.GONE
            }

            // Only the comment's author, matched by objectId, gets a delete button.
            if (comment.source!!.objectId == AVUser.getCurrentUser()?.objectId) {
                commentBinding.deleteBtn.visibility = View.VISIBLE
                commentBinding.deleteBtn.setOnClickListener {
                    comment.deleteInBackground(AVUser.getCurrentUser()).subscribe({
                        // The deleted comment leaves the page's lists too.
                        comments.removeAll { it.objectId == comment.objectId }
                        bestComments.removeAll { it.objectId == comment.objectId }
                        // A full refresh is needed because removing a row shifts the positions of
                        // every later row.
                        notifyDataSetChanged()
                        ToastUtil.newBuild().build(activity).showToast("删除成功")
                    }, { e ->
                        ToastUtil.newBuild().build(activity).showToast("删除失败")
                        Log.e("MorningReadingAdapter", "Delete comment failed", e)
                    })
                }
            } else {
                commentBinding.deleteBtn.visibility = View.GONE
            }

            // Scores of 80 and above show green, 60 to 79 orange, and lower positive scores red;
            // zero hides the label.
            if (comment.score > 0) {
                commentBinding.scoreText.text = "${comment.score} 分"
                commentBinding.scoreText.visibility = View.VISIBLE
                val color = when {
                    comment.score >= 80 -> Color.rgb(0, 179, 30)
                    comment.score >= 60 -> Color.rgb(240, 163, 43)
                    else -> Color.rgb(207, 48, 40)
                }
                commentBinding.scoreText.setTextColor(color)
            } else if (comment.score < 0) {
                // A negative score shows the label without setting its text or colour here.
                commentBinding.scoreText.visibility = View.VISIBLE
            } else {
                commentBinding.scoreText.visibility = View.GONE
            }

            // The volume animation runs only on the row that is playing; other rows stop it and
            // reset to the first frame.
            if (isPlay && playing != null && position == playing) {
                (commentBinding.volumeIcon.drawable as? AnimationDrawable)?.start()
            } else {
                (commentBinding.volumeIcon.drawable as? AnimationDrawable)?.stop()
                (commentBinding.volumeIcon.drawable as? AnimationDrawable)?.selectDrawable(0)
            }

            // Reset first because the view may be recycled from a liked row; signed-out users
            // always see the off state.
            commentBinding.likeBtn.setImageResource(R.drawable.favorite_off)

            AVUser.getCurrentUser()?.let { user ->
                like = comment.likes.any { like -> like.get("objectId") == user.objectId }
                // alreadyLiked is recomputed from the likes list on every bind by matching the
                // current user's objectId.
                comment.alreadyLiked = like

                if (comment.alreadyLiked == true) {
                    commentBinding.likeBtn.setImageResource(R.drawable.favorite_on)
                } else {
                    commentBinding.likeBtn.setImageResource(R.drawable.favorite_off)
                }

                commentBinding.likeBtn.setOnClickListener {
                    likeTapped(comment, position)
                }

                // Reply stores the target comment on the presenter, then switches the view into
                // recording mode.
                commentBinding.replyBtn.setOnClickListener {
                    activity.presenter.comment = comment
                    activity.view.setStatusReadyRecord()
                }
            } ?: View.OnClickListener { LoginDialog(activity) { notifyDataSetChanged() }.show() }.let {
                // A signed-out user is asked to log in first.
                commentBinding.likeBtn.setOnClickListener(it)
                commentBinding.replyBtn.setOnClickListener(it)
            }

            // Tapping the author's avatar or initials opens the author's profile through
            // ProfileActivity.user.
            commentBinding.avatar.setOnClickListener {
                with(Intent(mContext, ProfileActivity::class.java)) {
                    ProfileActivity.user = comment.source!!
                    mContext.startActivity(this)
                }
            }

            commentBinding.shortName.setOnClickListener {
                with(Intent(mContext, ProfileActivity::class.java)) {
                    ProfileActivity.user = comment.source!!
                    mContext.startActivity(this)
                }
            }
        }
    }

    /**
     * Each comment row that appears after the comments are loaded asks for the like tooltip;
     * popupLikeTooltip itself makes sure it shows only once.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (commentsInit && holder.itemViewType == 1) {
            popupLikeTooltip()
        }
    }

    /**
     * Takes the text before the first Han character, keeps its first line and trims it. For
     * example, "Hello world\nline two\n你好" gives "Hello world"; text with no Han character gives
     * "".
     */
    fun getEnText(text: String): String {
        val splitText = Regex("\\p{sc=Han}").find(text)
        return (if (splitText != null) {
            text.substring(0, splitText.range.first)
        } else {
            ""
        }).split("\n")[0].trim()
    }

    /**
     * The rest of the text, with the English part returned by getEnText removed and the result
     * trimmed.
     */
    fun getZhText(text: String): String {
        return text.replace(getEnText(text), "").trim()
    }

    /**
     * Optimistic like: the row is marked liked at once and a heart flies into the like button; a
     * server failure rolls the flag back.
     */
    fun likeTapped(comment: Comment, position: Int) {
        // A comment that is already liked ignores further taps, so one user cannot add two likes.
        if (comment.alreadyLiked == true) {
            return
        }

        comment.alreadyLiked = true

        // Needs the row to be on screen and bound as a comment row; the cast throws otherwise.
        val binding = (recyclerView!!.findViewHolderForAdapterPosition(position) as KtDataBindingViewHolder).binding as ArticleCommentBinding
        val rootView = binding.rlRoot
        val context = rootView.context

        // 设置目标ImageView的大小和放大后的大小
        val dp = 40f
        // Converts 40 dp to pixels, for example 120 px at density 3.
        val originalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
        val zoomScale = 5.0f

        // 创建放大的小心形图标
        val largeHeartImageView = ImageView(context).apply {
            setImageResource(R.drawable.favorite_on)

            // 设置初始大小
            layoutParams = ViewGroup.LayoutParams(originalSize, originalSize)
            // The heart starts five times larger and shrinks to scale 1, so it lands at the
            // button's size.
            scaleX = zoomScale
            scaleY = zoomScale
        }
        // The overlay is added to the row's root view, so its x and y are in that view's
        // coordinates.
        rootView.addView(largeHeartImageView)

        // 获取屏幕坐标
        val rootLocation = IntArray(2)
        rootView.getLocationOnScreen(rootLocation)

        val centerX = rootView.width / 2.0f
        val centerY = rootView.height / 2.0f

        // 设置图标初始位置
        largeHeartImageView.x = centerX - largeHeartImageView.width / 2.0f
        largeHeartImageView.y = centerY - largeHeartImageView.height / 2.0f

        val likeBtnLocation = IntArray(2)
        binding.likeBtn.getLocationOnScreen(likeBtnLocation)

        // Subtracting the root's screen position turns the button's screen position into
        // root-relative coordinates.
        val targetX = (likeBtnLocation[0] - rootLocation[0]).toFloat()
        val targetY = (likeBtnLocation[1] - rootLocation[1]).toFloat()

        // The heart is put level with the like button, so the animation slides it horizontally
        // while shrinking.
        largeHeartImageView.y = targetY

        // 设置心形动画
        largeHeartImageView.animate()
            .x(targetX)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(400)
            .withEndAction {
                // 动画结束后从视图层次结构中移除
                rootView.removeView(largeHeartImageView)
                // After the heart is removed, the button shows the liked state and the row is
                // rebound.
                binding.likeBtn.setImageResource(R.drawable.favorite_on)
                notifyItemChanged(position)
            }.start()

        // Only a signed-in user is sent to the server; on error alreadyLiked returns to false and
        // the row rebinds.
        AVUser.getCurrentUser()?.let { user ->
            comment.likeFrom(user) { d, avException ->
                if (avException != null) {
                    comment.alreadyLiked = false
                    notifyItemChanged(position)
                } else {
                    // After the comment accepts the like, likeFrom is also called on the comment's
                    // author with the same user; its result is only logged.
                    comment.source?.likeFrom(user) { info, _ ->
                        Log.i("likeFrom", "code: $info, message: $info, data: $info")
                    }
                }
            }
        }
    }

    /**
     * Maps an adapter position to its comment; row 0 maps to the first best comment, whose audio
     * the body's play button plays, or null if there is none.
     */
    fun getComment(position: Int): Comment? {
        if (getItemViewType(position) == 0) {
            return if (bestComments.size > 0) {
                bestComments[0]
            } else {
                return null
            }
        }

        val commentIndex = position - 2

        return if (commentIndex < bestComments.size) {
            bestComments[commentIndex]
        } else {
            // Same mapping as onBindViewHolder: position - 3 - size equals commentIndex - size -
            // 1.
            comments[position - 3 - bestComments.size]
        }
    }

    /**
     * With two best comments: 0 is the body, 1 the first header, 2 and 3 are best comments, 4 is
     * the second header, and 5 onward are comments.
     */
    override fun getItemViewType(pos: Int): Int {
        if (pos < 1) {
            return 0
        } else if (pos == 1) {//第一条正式评论处
            return 2
        } else if (pos == bestComments.size + 2) {//更多评论处
            return 3
        }

        return 1
    }

    override fun getItemCount(): Int {
        // The body and the two header rows, whether or not there are comments under them.
        return comments.size + bestComments.size + 3
    }

    /**
     * Toggles playback for the row at index, switching away from any other row that is playing.
     */
    private fun playAudio(index: Int) {
        // A body row with no best comment has no audio, so the tap does nothing.
        val comment = getComment(index) ?: return

        // Each tap first posts a StopPlayEvent on the default EventBus, before this adapter
        // touches the player.
        EventBus.getDefault().post(StopPlayEvent(VoaInfo()))

        // Tapping a different row stops the current one and rebinds its old row; after this isPlay
        // is false, so the start branch below runs.
        if (isPlay) {
            if (playing != index) {
                player.stop()
                isPlay = false
                notifyItemChanged(playing!!)
            }
        }

        if (!isPlay) {
            // Loads from scratch unless the body was paused and is tapped again. Tapping the body
            // plays it (playing null), a second tap pauses it, and a third tap has playing 0 and
            // index 0, so it only resumes.
            if (playing == null || playing != index || index != 0) {
                if (index == 0) {
                    val binding =
                        (recyclerView!!.findViewHolderForAdapterPosition(0) as? KtDataBindingViewHolder)?.binding as? ArticleBodyBinding
                    // The body's seek bar is enabled once its audio starts.
                    binding!!.seekBar.isEnabled = true
                }

                // Requires the comment to have audio; the URL becomes the new media item.
                val item = MediaItem.fromUri(comment.audio!!.url)

                if (player.isPlaying) {
                    player.stop()
                    player.clearMediaItems()
                }

                player.setMediaItem(item)
                player.prepare()
                player.play()

                playing = index
            } else {
                player.play()
            }

            // The old callback is removed before a new handler is made, so only one progress loop
            // runs.
            timer?.removeCallbacks(updateProgressRunnable)
            timer = Handler(Looper.getMainLooper())
            timer?.post(updateProgressRunnable)

            isPlay = true
            // Marks the shared player as owned by this adapter, which onPlaybackStateChanged
            // checks.
            PlayerManager.currentItemId = this.javaClass.simpleName

            notifyItemChanged(index)
        } else {
            // The body is paused so it can resume at the same place; comment audio is stopped and
            // will restart from the beginning.
            if (playing == 0) {
                player.pause()
            } else {
                player.stop()
            }

            isPlay = false

            // Comment rows are rebound. For the body only the icon is swapped, since a full rebind
            // with isPlay false would reset the time label to 00:00.
            if (playing!! > 0) {
                notifyItemChanged(index)
            } else {
                ((recyclerView!!.findViewHolderForAdapterPosition(0) as KtDataBindingViewHolder).binding as ArticleBodyBinding)
                    .imagePlayIcon.setImageResource(R.drawable.icon_playing_s)
            }
        }
    }

    /**
     * Called by the shared player, so it reacts only when the end event belongs to audio this
     * adapter started.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if ((PlayerManager.currentItemId == this.javaClass.simpleName) && playbackState == Player.STATE_ENDED) {
            isPlay = false
            // A finished comment row is rebound so its volume animation stops.
            if (playing!! > 0) {
                playing?.let {
                    notifyItemChanged(it)
                }
            }

            playing?.let {
                if (it == 0) {
                    val holder = recyclerView!!.findViewHolderForAdapterPosition(0) ?: return
                    ((holder as KtDataBindingViewHolder).binding as ArticleBodyBinding).let { binding ->
                        binding.imagePlayIcon.setImageResource(R.drawable.icon_playing_s)
                        // The finished body audio rewinds to 0 and pauses; playing stays 0, so the
                        // next tap takes the resume branch and plays from the start.
                        player.seekTo(0L)
                        binding.seekBar.progress = 0
                        player.pause()
                        binding.audioTime.text = "00:00"
                    }
                }
            }
        }
    }

    /**
     * Splits milliseconds into minutes and seconds; for example, 125000 ms gives 125 s and
     * "02:05".
     */
    @SuppressLint("DefaultLocale")
    fun formatTime(millis: Long): String {
        // 计算秒数和分钟数
        val totalSeconds = millis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        // 格式化为mm:ss
        return String.format("%02d:%02d", minutes, seconds)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    /**
     * Stops the progress loop from overwriting the thumb while the user drags it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTouch = true
    }

    /**
     * Seeks to the dragged position in milliseconds; when not playing, the player is also paused
     * so the seek does not start playback.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isTouch = false

        if (isPlay) {
            player.seekTo(seekBar!!.progress.toLong())
        } else {
            player.seekTo(seekBar!!.progress.toLong())
            player.pause()
        }
    }

    /**
     * Unregisters from the shared player so it no longer calls an adapter that has been detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        PlayerManager.player.removeListener(this)
    }

    /**
     * Stops and clears the shared player, which also ends playback that another screen may have
     * started.
     */
    fun onDestroy() {
        player.stop()
        player.clearMediaItems()
        player.removeListener(this)
        // Ends the progress loop, which only stops itself once isPlay is false.
        isPlay = false
        timer?.removeCallbacks(updateProgressRunnable)
    }

    /**
     * Shows the like tooltip on the first comment row once; the flag blocks repeat calls within
     * this adapter, and the saved key blocks it for good.
     */
    fun popupLikeTooltip() {
        if (SharedPreferencesHelper.getInstance(activity)
            .contains("popupLikeTooltip3") || isPopupLikeTooltip) {
            return
        }

        // Set before the delayed post, so rows that attach in the meantime do not queue a second
        // tooltip.
        isPopupLikeTooltip = true

        Handler(Looper.getMainLooper()).postDelayed(
            {
                // With no best comments, row 2 is the second header, so the first regular comment
                // sits at position 3; with nothing at all there is no target.
                val commentPosition: Int
                if (bestComments.isEmpty()) {
                    if (comments.isEmpty()) {
                        return@postDelayed
                    }

                    commentPosition = 3
                } else {
                    commentPosition = 2
                }

                // The target row may be off screen or not yet laid out, in which case no tooltip
                // is shown.
                val holder = recyclerView!!.findViewHolderForAdapterPosition(commentPosition) as? KtDataBindingViewHolder
                val binding = holder?.binding as? ArticleCommentBinding ?: return@postDelayed
                val toolTip = ToolTip.Builder(
                    mContext,
                    binding.likeBtn,
                    binding.rlRoot,
                    "送TA喜欢鼓励TA多多配音",
                    0).apply {
                        setAlign(2)
                        setBackgroundColor(0xcc000000.toInt())
                }.build()

                // Same bobbing animation as the article tooltip: 20 px up and down, 1200 ms per
                // cycle, repeating forever.
                mToolTipsManager.show(toolTip).apply {
                    val startY = translationY
                    val endY = translationY - 20
                    val endY2 = translationY + 20
                    val endY3 = translationY

                    val animator = ObjectAnimator.ofFloat(this,
                        "translationY",
                        startY,
                        endY,
                        startY,
                        endY2,
                        endY3
                    )
                    animator.duration = 1200 // 动画时间，毫秒
                    animator.repeatCount = ObjectAnimator.INFINITE // 无限重复
                    animator.repeatMode = ObjectAnimator.RESTART // 每次重复从头开始
                    animator.start()
                }
            }, 100)
    }

    /**
     * Saves the key of whichever tip was dismissed, found by comparing the anchor id with the body
     * text view and the like button, so that tip is not shown again.
     */
    override fun onTipDismissed(view: View?, anchorViewId: Int, byUser: Boolean) {
        val holder = recyclerView!!.findViewHolderForAdapterPosition(0) as? KtDataBindingViewHolder
        val binding = holder?.binding as? ArticleBodyBinding
        if (binding?.enArticle != null && anchorViewId == binding.enArticle.id) {
            SharedPreferencesHelper.getInstance(activity)
                .setValue("popupArticleViewTooltip1", true)
        }

        // 与 popupLikeTooltip 中显示提示的位置一致
        val commentPosition: Int
        if (bestComments.isEmpty()) {
            if (comments.isEmpty()) {
                return
            }

            commentPosition = 3
        } else {
            commentPosition = 2
        }

        // If the target comment row is no longer on screen, the like tip's dismissal is not saved.
        val commentsHolder = recyclerView!!.findViewHolderForAdapterPosition(commentPosition) as? KtDataBindingViewHolder
        val commentBinding = commentsHolder?.binding as? ArticleCommentBinding
        if (commentBinding?.likeBtn != null && anchorViewId == commentBinding.likeBtn.id) {
            SharedPreferencesHelper.getInstance(activity)
                .setValue("popupLikeTooltip3", true)
        }
    }
}
