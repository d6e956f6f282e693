/*
 * Wires the follow-read alert layout: mapBindings fills 36 slots, with the nine views that take
 * the listener in slots 0 to 8 and 27 views found by id in slots 9 to 35, and executeBindings sets
 * the one bindable value, the click listener, on those nine. mDirtyFlags uses bit 0x1 for a
 * changed listener and bit 0x2 for invalidateAll; setOnClick and invalidateAll set bits and
 * request a rebind, and executeBindings takes and clears them under the lock on this binding
 * before touching any view.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.BR;
import com.pelmebex.voaenglish.main.R;

public class FragmentFollowReadAlertBindingImpl extends FragmentFollowReadAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id table for the views that get no binding, slots 9 to 35; the listener targets in slots 0
     * to 8 have no entries here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rootLayout, 9);
        sViewsWithIds.put(R.id.cycle_container, 10);
        sViewsWithIds.put(R.id.cycle_count, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.scroll_container, 13);
        sViewsWithIds.put(R.id.tv_content, 14);
        sViewsWithIds.put(R.id.volume, 15);
        sViewsWithIds.put(R.id.tv_ai_tip, 16);
        sViewsWithIds.put(R.id.recordingContainer, 17);
        sViewsWithIds.put(R.id.wave_content_view, 18);
        sViewsWithIds.put(R.id.recordingTip, 19);
        sViewsWithIds.put(R.id.bottomBtnContainer, 20);
        sViewsWithIds.put(R.id.rl, 21);
        sViewsWithIds.put(R.id.bg_cp_record, 22);
        sViewsWithIds.put(R.id.c_record_progressBar, 23);
        sViewsWithIds.put(R.id.recordStatusText, 24);
        sViewsWithIds.put(R.id.resultContainer, 25);
        sViewsWithIds.put(R.id.score_group, 26);
        sViewsWithIds.put(R.id.fanyiprogress, 27);
        sViewsWithIds.put(R.id.fayin, 28);
        sViewsWithIds.put(R.id.liuliprogress, 29);
        sViewsWithIds.put(R.id.liuli, 30);
        sViewsWithIds.put(R.id.wanzhengprogress, 31);
        sViewsWithIds.put(R.id.wanzheng, 32);
        sViewsWithIds.put(R.id.score_text, 33);
        sViewsWithIds.put(R.id.result_duration, 34);
        sViewsWithIds.put(R.id.volumeIcon, 35);
    }
    /**
     * Every bit set at first; the constructor's invalidateAll replaces this with 0x2, which still
     * passes the 0x3 test in executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFollowReadAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentFollowReadAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, so the indices jump around: aiTipContainer comes from
        // slot 4, bgCpRecord from 22 and info from 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (com.pelmebex.voaenglish.playlist.CirclePercentView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.pelmebex.voaenglish.playlist.CirclePercentView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (com.pelmebex.voaenglish.playlist.CirclePercentView) bindings[29]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (com.pelmebex.voaenglish.playlist.CirclePercentView) bindings[31]
            , (com.pelmebex.voaenglish.WaveformView) bindings[18]
            );
        // Resets each listener target's tag to null once it is mapped.
        this.aiTipContainer.setTag(null);
        this.btnPublish.setTag(null);
        this.btnReRecord.setTag(null);
        this.cycle.setTag(null);
        this.info.setTag(null);
        this.ivClose.setTag(null);
        // The FrameLayout root in slot 0 has no public field, so it is kept here and must be
        // assigned before its tag is cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playbackBox.setTag(null);
        this.rlRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, distinct from setOnClick's 0x1; either one
                // triggers the listener pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.onClick is accepted and returns true; any other id returns false and changes
     * nothing, and a value that is not a View.OnClickListener throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener before setting the bit under the lock, so a rebind that later takes the
     * flags sees the new value; null is stored the same way and removes the listeners on the next
     * pass.
     */
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.onClick are told at once, while the views only change when the rebind
        // runs.
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    /**
     * No observable fields were registered (count 0 given to super), so this never asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and clears them under the lock, then works outside it; a setOnClick
        // during this pass sets 0x1 again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // 0x3 covers both bits; for example after construction the flags are 0x2, so all nine
        // views get the listener, which is null until setOnClick runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.aiTipContainer.setOnClickListener(onClick);
            this.btnPublish.setOnClickListener(onClick);
            this.btnReRecord.setOnClickListener(onClick);
            this.cycle.setOnClickListener(onClick);
            this.info.setOnClickListener(onClick);
            this.ivClose.setOnClickListener(onClick);
            this.mboundView0.setOnClickListener(onClick);
            this.playbackBox.setOnClickListener(onClick);
            this.rlRecord.setOnClickListener(onClick);
        }
    }
}
