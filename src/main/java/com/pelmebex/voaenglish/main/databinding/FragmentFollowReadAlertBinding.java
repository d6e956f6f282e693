/*
 * Declares the view holder for the follow-read alert layout: 35 named views and one bindable
 * property, the click listener mOnClick. The constructor only stores the views it is handed, in
 * parameter order, while the listener is set through the abstract setOnClick that
 * FragmentFollowReadAlertBindingImpl implements, where executeBindings spreads it over nine
 * clickable views. Static factories either inflate fragment_follow_read_alert or wrap an already
 * inflated view, all through the base class with that layout id.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

public abstract class FragmentFollowReadAlertBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Takes the shared click listener in the subclass, as do btnPublish, btnReRecord, cycle, info,
     * ivClose, playbackBox, rlRecord and the frame root; a single listener serves all of them, and
     * its onClick receives the tapped view.
     */
    @NonNull
    public final android.widget.LinearLayout aiTipContainer;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView bgCpRecord;

    @NonNull
    public final android.widget.LinearLayout bottomBtnContainer;

    @NonNull
    public final android.widget.Button btnPublish;

    @NonNull
    public final android.widget.Button btnReRecord;

    /**
     * One of four CirclePercentView fields, with fanyiprogress, liuliprogress and
     * wanzhengprogress; no binding expression sets any of them.
     */
    @NonNull
    public final com.pelmebex.voaenglish.playlist.CirclePercentView cRecordProgressBar;

    @NonNull
    public final android.widget.ImageView cycle;

    @NonNull
    public final android.widget.FrameLayout cycleContainer;

    @NonNull
    public final android.widget.TextView cycleCount;

    @NonNull
    public final com.pelmebex.voaenglish.playlist.CirclePercentView fanyiprogress;

    @NonNull
    public final android.widget.TextView fayin;

    @NonNull
    public final android.widget.ImageView info;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.TextView liuli;

    @NonNull
    public final com.pelmebex.voaenglish.playlist.CirclePercentView liuliprogress;

    @NonNull
    public final android.widget.LinearLayout playbackBox;

    @NonNull
    public final android.widget.TextView recordStatusText;

    @NonNull
    public final android.widget.LinearLayout recordingContainer;

    @NonNull
    public final android.widget.TextView recordingTip;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout resultContainer;

    @NonNull
    public final android.widget.TextView resultDuration;

    @NonNull
    public final android.widget.RelativeLayout rl;

    @NonNull
    public final android.widget.RelativeLayout rlRecord;

    /**
     * Not the binding's root: the subclass keeps the FrameLayout from slot 0 as root and maps this
     * ConstraintLayout from slot 9.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout scoreGroup;

    @NonNull
    public final android.widget.TextView scoreText;

    @NonNull
    public final android.widget.ScrollView scrollContainer;

    @NonNull
    public final android.widget.TextView tvAiTip;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.ImageView volume;

    @NonNull
    public final android.widget.ImageView volumeIcon;

    @NonNull
    public final android.widget.TextView wanzheng;

    @NonNull
    public final com.pelmebex.voaenglish.playlist.CirclePercentView wanzhengprogress;

    /**
     * Filled from the wave_content_view id in slot 18; no binding expression writes to it.
     */
    @NonNull
    public final com.pelmebex.voaenglish.WaveformView waveContentView;

    /**
     * Parameters follow field declaration order, which the subclass must match when it passes its
     * slots; swapping two views of the same type, such as two TextViews, would still compile but
     * wire the wrong view.
     */
    protected FragmentFollowReadAlertBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.LinearLayout aiTipContainer
        , com.google.android.material.imageview.ShapeableImageView bgCpRecord
        , android.widget.LinearLayout bottomBtnContainer
        , android.widget.Button btnPublish
        , android.widget.Button btnReRecord
        , com.pelmebex.voaenglish.playlist.CirclePercentView cRecordProgressBar
        , android.widget.ImageView cycle
        , android.widget.FrameLayout cycleContainer
        , android.widget.TextView cycleCount
        , com.pelmebex.voaenglish.playlist.CirclePercentView fanyiprogress
        , android.widget.TextView fayin
        , android.widget.ImageView info
        , android.widget.ImageView ivClose
        , android.widget.TextView liuli
        , com.pelmebex.voaenglish.playlist.CirclePercentView liuliprogress
        , android.widget.LinearLayout playbackBox
        , android.widget.TextView recordStatusText
        , android.widget.LinearLayout recordingContainer
        , android.widget.TextView recordingTip
        , androidx.constraintlayout.widget.ConstraintLayout resultContainer
        , android.widget.TextView resultDuration
        , android.widget.RelativeLayout rl
        , android.widget.RelativeLayout rlRecord
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout scoreGroup
        , android.widget.TextView scoreText
        , android.widget.ScrollView scrollContainer
        , android.widget.TextView tvAiTip
        , android.widget.TextView tvContent
        , android.widget.TextView tvTitle
        , android.widget.ImageView volume
        , android.widget.ImageView volumeIcon
        , android.widget.TextView wanzheng
        , com.pelmebex.voaenglish.playlist.CirclePercentView wanzhengprogress
        , com.pelmebex.voaenglish.WaveformView waveContentView
    ) {
        // The subclass passes 0 here, so the base class tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.aiTipContainer = aiTipContainer;
        this.bgCpRecord = bgCpRecord;
        this.bottomBtnContainer = bottomBtnContainer;
        this.btnPublish = btnPublish;
        this.btnReRecord = btnReRecord;
        this.cRecordProgressBar = cRecordProgressBar;
        this.cycle = cycle;
        this.cycleContainer = cycleContainer;
        this.cycleCount = cycleCount;
        this.fanyiprogress = fanyiprogress;
        this.fayin = fayin;
        this.info = info;
        this.ivClose = ivClose;
        this.liuli = liuli;
        this.liuliprogress = liuliprogress;
        this.playbackBox = playbackBox;
        this.recordStatusText = recordStatusText;
        this.recordingContainer = recordingContainer;
        this.recordingTip = recordingTip;
        this.resultContainer = resultContainer;
        this.resultDuration = resultDuration;
        this.rl = rl;
        this.rlRecord = rlRecord;
        this.rootLayout = rootLayout;
        this.scoreGroup = scoreGroup;
        this.scoreText = scoreText;
        this.scrollContainer = scrollContainer;
        this.tvAiTip = tvAiTip;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.volume = volume;
        this.volumeIcon = volumeIcon;
        this.wanzheng = wanzheng;
        this.wanzhengprogress = wanzhengprogress;
        this.waveContentView = waveContentView;
    }

    /**
     * Returns what the last setOnClick stored, without any rebind; null before the first call.
     */
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * The subclass stores the listener, marks it dirty, notifies BR.onClick observers and requests
     * a rebind, so views get the new listener only when the pending bindings run.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    @NonNull
    public static FragmentFollowReadAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * All inflate overloads end here or in the two-argument deprecated form, with
     * fragment_follow_read_alert as the layout.
     */
    @NonNull
    @Deprecated
    public static FragmentFollowReadAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFollowReadAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_follow_read_alert, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFollowReadAlertBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller must attach the returned root and no container
     * supplies its layout parameters.
     */
    @NonNull
    @Deprecated
    public static FragmentFollowReadAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentFollowReadAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_follow_read_alert, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentFollowReadAlertBinding bind(@NonNull View view){
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view from fragment_follow_read_alert instead of inflating a new one.
     */
    @NonNull
    @Deprecated
    public static FragmentFollowReadAlertBinding bind(@NonNull View view, @Nullable Object bindingComponent){
        return (FragmentFollowReadAlertBinding) bind(bindingComponent, view, R.layout.fragment_follow_read_alert);
    }
}
