/*
 * Binds the morning reading layout, which has the same shape as the lecture main list: a root
 * ConstraintLayout, a RecyclerView of tabs and a ViewPager2. mapBindings fills three slots, and
 * the private constructor hands slot 2 and slot 1 to the parent in its pager-then-list order,
 * keeping the root in a private field. A single dirty flag under the instance lock moves from 1,
 * set by invalidateAll, to 0, set by executeBindings. Nothing else changes, since no variables or
 * observable fields are bound.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmebex.voaenglish.main.R;

public class LayoutLectureMorningReadingBindingImpl extends LayoutLectureMorningReadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tabs list takes slot 1 and the pager slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.tabsRv, 1);
        sViewsWithIds.put(R.id.mainViewPager, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutLectureMorningReadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLectureMorningReadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the pager first, so slot 2 comes before slot 1 here.
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it, so setRootTag can attach this binding to
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pending rebind; this overwrites the all-ones value the field initializer
                // set just before the constructor body ran.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole rebind, and after it hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
