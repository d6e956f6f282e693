/*
 * Fills the search binding's nine view fields from an inflated R.layout.activity_search tree. The
 * tree is mapped into a 10-slot array, the root ConstraintLayout is kept in a private field, and
 * one dirty flag is set. No variables or expressions are bound, so each binding pass only clears
 * that flag.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmebex.voaenglish.main.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views take slots 1 to 9. Slot 0 is the root ConstraintLayout kept in mboundView0,
        // which is why mapBindings is given 10 slots.
        sViewsWithIds.put(R.id.searchBox, 1);
        sViewsWithIds.put(R.id.searchIcon, 2);
        sViewsWithIds.put(R.id.searchInput, 3);
        sViewsWithIds.put(R.id.cancelText, 4);
        sViewsWithIds.put(R.id.tagContainer, 5);
        sViewsWithIds.put(R.id.deleteIv, 6);
        sViewsWithIds.put(R.id.searchHistoryTv, 7);
        sViewsWithIds.put(R.id.historyRv, 8);
        sViewsWithIds.put(R.id.searchResultRv, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            );
        // The superclass has no field for the root, so it is held here and its tag is cleared
        // before setRootTag runs.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists. Setting it forces a single pass that does nothing except
                // clear it.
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
        // This returns true for any id and stores nothing, since the class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are updated here. The pass only resets the flags, after which
        // hasPendingBindings returns false until the next invalidateAll.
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
