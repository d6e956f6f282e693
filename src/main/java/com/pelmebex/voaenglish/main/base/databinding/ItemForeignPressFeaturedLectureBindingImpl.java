/*
 * Builds the featured lecture binding from an inflated tree with no variables to evaluate. The
 * static table gives each of the eight view ids a slot, and mapBindings fills a nine-slot array
 * with the root at slot 0. The private constructor casts the slots and passes them to the
 * superclass in field-name order. After setup, the dirty flag only says whether executeBindings,
 * which sets no view values, is pending.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public class ItemForeignPressFeaturedLectureBindingImpl extends ItemForeignPressFeaturedLectureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The order of these entries fixes the slots: featuredCover is slot 1 and featuredStatus
        // is slot 8, which is why mapBindings gets a count of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featuredCover, 1);
        sViewsWithIds.put(R.id.featuredTag, 2);
        sViewsWithIds.put(R.id.featuredDate, 3);
        sViewsWithIds.put(R.id.featuredTitle, 4);
        sViewsWithIds.put(R.id.featuredSource, 5);
        sViewsWithIds.put(R.id.featuredLevel, 6);
        sViewsWithIds.put(R.id.featuredAccent, 7);
        sViewsWithIds.put(R.id.featuredStatus, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemForeignPressFeaturedLectureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemForeignPressFeaturedLectureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7, featuredAccent, comes first because arguments are sorted by field name. Each
        // cast must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared and setRootTag records this binding on the root. invalidateAll
        // comes last so the first rebind sees every field set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 marks a full rebind as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so this is true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so field changes never make the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
