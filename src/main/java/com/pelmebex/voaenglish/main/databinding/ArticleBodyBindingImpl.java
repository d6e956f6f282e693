/*
 * Fills the article-body binding from an inflated R.layout.article_body tree. Each id is mapped to
 * a slot in a 12-slot array, and each slot is passed to the superclass in parameter order. The
 * root's tag is then cleared and one dirty flag is set. No variables or expressions exist, so a
 * binding pass only clears that flag.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmebex.voaenglish.main.R;

public class ArticleBodyBindingImpl extends ArticleBodyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views take slots 1 to 11. Slot 0 is the root, passed as rlRoot, which gives the 12
        // slots requested from mapBindings.
        sViewsWithIds.put(R.id.img_cover, 1);
        sViewsWithIds.put(R.id.audio_panel, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.image_mask, 5);
        sViewsWithIds.put(R.id.image_play_icon, 6);
        sViewsWithIds.put(R.id.seekBar, 7);
        sViewsWithIds.put(R.id.bestNick, 8);
        sViewsWithIds.put(R.id.audioTime, 9);
        sViewsWithIds.put(R.id.en_article, 10);
        sViewsWithIds.put(R.id.zh_article, 11);
    }

    public ArticleBodyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ArticleBodyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The English and Chinese article views come from slots 10 and 11 and fill the two
        // SelectWordTextView parameters. Their order must follow the superclass signature.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (com.pelmebex.common.utils.SelectWordTextView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.SeekBar) bindings[7]
            , (com.pelmebex.common.utils.SelectWordTextView) bindings[11]
            );
        // Only the root's tag is reset here, before setRootTag records this binding on it.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With a single flag, invalidateAll can only request one pass that clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set even though nothing is stored, because the class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is applied to the views. Clearing the flags ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
