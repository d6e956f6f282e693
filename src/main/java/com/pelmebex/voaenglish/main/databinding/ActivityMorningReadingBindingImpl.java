/*
 * Holds the morning-reading screen's views and attaches one shared click listener to five of them.
 * The constructor maps the inflated tree into a 27-slot array, passes the slots to the superclass,
 * clears the views' tags and marks the binding dirty. setOnClick, directly or through setVariable,
 * stores the listener and sets a dirty bit. executeBindings later reads and clears the bits and,
 * if either bit is set, attaches the stored listener. Every read or write of mDirtyFlags happens
 * inside synchronized(this).
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmebex.voaenglish.main.BR;
import com.pelmebex.voaenglish.main.R;

public class ActivityMorningReadingBindingImpl extends ActivityMorningReadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each view id maps to its slot in the bindings array. The slots here run from 6 to 26, so
        // slots 0 to 5 are not reached through this table. The size 27 passed to mapBindings must
        // exceed the highest slot.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.top_divider, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.icon_mic, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.reply_container, 12);
        sViewsWithIds.put(R.id.btn_reply_voice, 13);
        sViewsWithIds.put(R.id.reply_text, 14);
        sViewsWithIds.put(R.id.btn_publish, 15);
        sViewsWithIds.put(R.id.rl, 16);
        sViewsWithIds.put(R.id.bg_cp_record, 17);
        sViewsWithIds.put(R.id.c_record_progressBar, 18);
        sViewsWithIds.put(R.id.record_text, 19);
        sViewsWithIds.put(R.id.recordResultContainer, 20);
        sViewsWithIds.put(R.id.btn_play, 21);
        sViewsWithIds.put(R.id.audio_duration, 22);
        sViewsWithIds.put(R.id.volume_icon, 23);
        sViewsWithIds.put(R.id.reRecord, 24);
        sViewsWithIds.put(R.id.tooltip_container, 25);
        sViewsWithIds.put(R.id.tooltipText, 26);
    }

    public ActivityMorningReadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityMorningReadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional, so each cast must match the superclass parameter in the
        // same place. Pairing a slot with the wrong place binds the wrong widget or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (com.pelmebex.voaenglish.playlist.CirclePercentView) bindings[18]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[23]
            );
        // These six views have their tags reset, and setRootTag records the binding on the root,
        // before invalidateAll requests the first pass.
        this.btnFollowRead.setTag(null);
        this.ivBack.setTag(null);
        this.ivFavorite.setTag(null);
        this.ivShare.setTag(null);
        this.rlRecord.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. That still
                // falls inside the 0x3 mask in executeBindings, so the stored listener is
                // reapplied on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones initial value. A fresh binding therefore
            // reports pending work until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.onClick is accepted. For any other id nothing is stored and false is returned. A
        // value that is not an OnClickListener throws ClassCastException.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // A null listener is stored too, and on the next pass it is handed to setOnClickListener
        // on each of the five views.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a bit set by a setter after
            // this point triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Example: after setOnClick the flags are 0x1, and 0x1 & 0x3 = 0x1, so the listener is
        // applied. After invalidateAll, 0x2 & 0x3 = 0x2 applies it as well. rlRoot gets no
        // listener here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnFollowRead.setOnClickListener(onClick);
            this.ivBack.setOnClickListener(onClick);
            this.ivFavorite.setOnClickListener(onClick);
            this.ivShare.setOnClickListener(onClick);
            this.rlRecord.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
        flag 2 (0x3L): android.view.View.OnClickListener onClick
    flag mapping end*/
}
