/*
 * Binds the achievement stats layout. mapBindings finds the root LinearLayout and three count
 * TextViews, and the private constructor passes them to the parent in its parameter order rather
 * than slot order. The only state is a dirty flag, set by invalidateAll and cleared by
 * executeBindings under the instance lock. No variables or observable fields are bound, so a
 * rebind changes no view.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

public class ProfileAchievementStatsBindingImpl extends ProfileAchievementStatsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this put order: win count 1, MVP count 2, hundred score count 3.
        sViewsWithIds.put(R.id.tvWinCount, 1);
        sViewsWithIds.put(R.id.tvMvpCount, 2);
        sViewsWithIds.put(R.id.tvHundredScoreCount, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ProfileAchievementStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileAchievementStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes hundred, MVP, then win, so the slots are passed as 3, 2, 1. Swapping
        // them would put each count in the wrong field, and the casts would still succeed because
        // all three are TextViews.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping so that setRootTag can attach this binding to the
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 after the constructor's field initializer, replacing the all-ones start
                // value before the first rebind.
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
        // The local field count is 0, so nothing is observed and this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
