/*
 * Holds direct references to the views of an article comment row, a RelativeLayout root plus 27
 * views found by id, and binds no data variables. The constructor walks the inflated tree once
 * through mapBindings, which places each view in the slot that sViewsWithIds gives its id, then
 * passes the slots to the parent constructor. The only mutable state is mDirtyFlags: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the lock on this
 * binding.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

public class ArticleCommentBindingImpl extends ArticleCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: ids take slots 1 to 27 and slot 0 holds the root, so the 28 passed to
     * mapBindings must stay above the largest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.avatarBtn, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.shortName, 4);
        sViewsWithIds.put(R.id.username, 5);
        sViewsWithIds.put(R.id.btn_play, 6);
        sViewsWithIds.put(R.id.audio_duration, 7);
        sViewsWithIds.put(R.id.volume_icon, 8);
        sViewsWithIds.put(R.id.score_text, 9);
        sViewsWithIds.put(R.id.comment_text, 10);
        sViewsWithIds.put(R.id.comment_reply_to, 11);
        sViewsWithIds.put(R.id.reply_time, 12);
        sViewsWithIds.put(R.id.reply_btn, 13);
        sViewsWithIds.put(R.id.delete_btn, 14);
        sViewsWithIds.put(R.id.like_extra, 15);
        sViewsWithIds.put(R.id.like1, 16);
        sViewsWithIds.put(R.id.shortName1, 17);
        sViewsWithIds.put(R.id.like2, 18);
        sViewsWithIds.put(R.id.shortName2, 19);
        sViewsWithIds.put(R.id.like3, 20);
        sViewsWithIds.put(R.id.shortName3, 21);
        sViewsWithIds.put(R.id.like4, 22);
        sViewsWithIds.put(R.id.shortName4, 23);
        sViewsWithIds.put(R.id.like5, 24);
        sViewsWithIds.put(R.id.shortName5, 25);
        sViewsWithIds.put(R.id.like6, 26);
        sViewsWithIds.put(R.id.like_btn, 27);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, and any
     * nonzero value counts as a pending rebind.
     */
    private long mDirtyFlags = -1L;

    public ArticleCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ArticleCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not slot order: bindings[7], the
        // audio_duration view, comes first, and bindings[0], the root, falls between reply_time
        // and score_text. Each cast throws ClassCastException if the view at that slot changes
        // type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[24]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        // The root's tag is reset to null once mapping is done, and setRootTag then links this
        // binding to the root view.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
     * Returns true for any id and value while storing nothing, since this binding declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The local field count given to super is 0, so there are no observed fields and no change can
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A rebind has no values to apply; it only clears mDirtyFlags so hasPendingBindings turns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
