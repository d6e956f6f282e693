/*
 * Holds typed references to the views of the morning-reading layout and a bindable click listener.
 * It also offers static ways to inflate that layout or bind an existing view to it. The protected
 * constructor receives every view already resolved and stores it in a public final field, so
 * callers reach views directly instead of calling findViewById. The listener setter is abstract,
 * and getOnClick returns whatever the concrete subclass has written into mOnClick.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

/** Binding for the 'activity_morning_reading' layout. */
public abstract class ActivityMorningReadingBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned exactly once in the constructor, so a binding keeps
     * pointing at the same view objects for its whole life.
     */
    @NonNull
    public final android.widget.TextView audioDuration;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView bgCpRecord;

    @NonNull
    public final android.widget.RelativeLayout btnFollowRead;

    @NonNull
    public final android.widget.LinearLayout btnPlay;

    @NonNull
    public final android.widget.Button btnPublish;

    @NonNull
    public final android.widget.ImageView btnReplyVoice;

    @NonNull
    public final com.pelmebex.voaenglish.playlist.CirclePercentView cRecordProgressBar;

    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final android.widget.ImageView iconMic;

    @NonNull
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivBack;

    @NonNull
    public final android.widget.ImageView ivFavorite;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.widget.Button reRecord;

    @NonNull
    public final android.widget.LinearLayout recordResultContainer;

    @NonNull
    public final android.widget.TextView recordText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.RelativeLayout replyContainer;

    @NonNull
    public final android.widget.EditText replyText;

    @NonNull
    public final android.widget.RelativeLayout rl;

    @NonNull
    public final android.widget.RelativeLayout rlRecord;

    @NonNull
    public final android.widget.RelativeLayout rlRoot;

    @NonNull
    public final android.widget.RelativeLayout toolbar;

    @NonNull
    public final android.widget.RelativeLayout tooltipContainer;

    @NonNull
    public final android.widget.TextView tooltipText;

    @NonNull
    public final android.view.View topDivider;

    @NonNull
    public final android.widget.ImageView volumeIcon;

    @Nullable
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Parameters arrive in the alphabetical order of the field names, not in layout order. A
     * caller passing views by position must follow that order, or views of the same type, such as
     * the several RelativeLayouts, would be swapped with no compile error.
     */
    protected ActivityMorningReadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView audioDuration
        , com.google.android.material.imageview.ShapeableImageView bgCpRecord
        , android.widget.RelativeLayout btnFollowRead
        , android.widget.LinearLayout btnPlay
        , android.widget.Button btnPublish
        , android.widget.ImageView btnReplyVoice
        , com.pelmebex.voaenglish.playlist.CirclePercentView cRecordProgressBar
        , android.widget.FrameLayout container
        , android.widget.ImageView iconMic
        , com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivBack
        , android.widget.ImageView ivFavorite
        , android.widget.ImageView ivShare
        , android.widget.Button reRecord
        , android.widget.LinearLayout recordResultContainer
        , android.widget.TextView recordText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.RelativeLayout replyContainer
        , android.widget.EditText replyText
        , android.widget.RelativeLayout rl
        , android.widget.RelativeLayout rlRecord
        , android.widget.RelativeLayout rlRoot
        , android.widget.RelativeLayout toolbar
        , android.widget.RelativeLayout tooltipContainer
        , android.widget.TextView tooltipText
        , android.view.View topDivider
        , android.widget.ImageView volumeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioDuration = audioDuration;
        this.bgCpRecord = bgCpRecord;
        this.btnFollowRead = btnFollowRead;
        this.btnPlay = btnPlay;
        this.btnPublish = btnPublish;
        this.btnReplyVoice = btnReplyVoice;
        this.cRecordProgressBar = cRecordProgressBar;
        this.container = container;
        this.iconMic = iconMic;
        this.ivBack = ivBack;
        this.ivFavorite = ivFavorite;
        this.ivShare = ivShare;
        this.reRecord = reRecord;
        this.recordResultContainer = recordResultContainer;
        this.recordText = recordText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.replyContainer = replyContainer;
        this.replyText = replyText;
        this.rl = rl;
        this.rlRecord = rlRecord;
        this.rlRoot = rlRoot;
        this.toolbar = toolbar;
        this.tooltipContainer = tooltipContainer;
        this.tooltipText = tooltipText;
        this.topDivider = topDivider;
        this.volumeIcon = volumeIcon;
    }

    /**
     * Abstract, so the concrete subclass decides how the listener is stored and applied to the
     * views.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    /**
     * Returns the stored listener, or null when none has been set.
     */
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityMorningReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.activity_morning_reading through the data-binding runtime with the
        // default component. root and attachToRoot behave as in LayoutInflater.inflate: root
        // supplies layout params, and the view is added to it only when attachToRoot is true.
        return ViewDataBinding.<ActivityMorningReadingBinding>inflateInternal(inflater, R.layout.activity_morning_reading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMorningReadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached; attaching binding.getRoot() is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMorningReadingBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; the default component is used and the
        // result is cast to this type.
        return (ActivityMorningReadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_morning_reading);
    }
}
