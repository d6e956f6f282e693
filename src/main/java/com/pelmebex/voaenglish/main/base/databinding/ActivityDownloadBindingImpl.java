/*
 * Concrete binding for activity_download. The constructor maps the view tree into three slots
 * (root, back icon, list) and then requests a first rebind. setOnClick sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object's lock,
 * and when either bit is set it puts the current listener on the back icon.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.BR;
import com.pelmebex.voaenglish.main.base.R;

public class ActivityDownloadBindingImpl extends ActivityDownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, into slot 2; the root (slot 0) and back icon (slot 1) are
        // found by binding tags in the layout.
        sViewsWithIds.put(R.id.downloadRv, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root, back icon and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings matched these views by their binding tags; clearing the tags leaves getTag
        // on them returning null.
        this.icBack.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit. Because executeBindings tests 0x3, a first rebind sets
            // the listener even if setOnClick never ran, leaving a null listener on the icon.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction, since the field starts all ones and invalidateAll sets
            // 0x2. It stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.onClick is 1 in this module; any other id is reported as not set.
        if (BR.onClick == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException here.
            setOnClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x1 records that the listener changed since the last rebind.
            mDirtyFlags |= 0x1L;
        }
        // Observers of onClick are told first, then requestRebind schedules executeBindings.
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
            // Copying and zeroing inside the lock means a setOnClick that arrives during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClick = mOnClick;

        // Example: after setOnClick alone the flags are 0x1, 0x1 & 0x3 is nonzero, and the
        // listener is set. A rebind with no change sees 0 and leaves the icon alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.icBack.setOnClickListener(onClick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
