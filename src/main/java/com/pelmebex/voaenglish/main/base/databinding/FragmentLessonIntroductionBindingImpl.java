/*
 * Builds the lesson introduction binding from an inflated view tree. mapBindings collects the root
 * and eight id'd views into a nine-slot array, and the private constructor casts each slot and
 * passes it up in field order. The two ViewStub slots are wrapped in ViewStubProxy objects and
 * tied back to this binding. There are no variables or expressions, so the dirty flag only records
 * a pending rebind and executeBindings just clears it.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public class FragmentLessonIntroductionBindingImpl extends FragmentLessonIntroductionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so these eight ids take slots 1 through 8. The 9 passed to
        // mapBindings counts all of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lessonNumberTv, 1);
        sViewsWithIds.put(R.id.avatar1, 2);
        sViewsWithIds.put(R.id.avatar2, 3);
        sViewsWithIds.put(R.id.avatar3, 4);
        sViewsWithIds.put(R.id.avatar4, 5);
        sViewsWithIds.put(R.id.usersTv, 6);
        sViewsWithIds.put(R.id.ditchSubtitleVs, 7);
        sViewsWithIds.put(R.id.ditchSubtitleSecondVs, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentLessonIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentLessonIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is by field name, not slot: ditchSubtitleSecondVs comes from slot 8 and
        // ditchSubtitleVs from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // These calls need the proxies the superclass constructor just stored. They let each
        // stub's layout be bound with this binding's component once it is inflated.
        this.ditchSubtitleSecondVs.setContainingBinding(this);
        this.ditchSubtitleVs.setContainingBinding(this);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root.
        // invalidateAll runs last so a rebind is only requested once every field is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 stands for a full rebind; requestRebind schedules executeBindings to run
            // later.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value is pending. The field starts with all bits set, so this is true
            // until the first executeBindings.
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
        // With a local field count of 0 nothing is observed, so no field change marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the pending flag is cleared; no view value is set, since the layout has no
            // expressions.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
