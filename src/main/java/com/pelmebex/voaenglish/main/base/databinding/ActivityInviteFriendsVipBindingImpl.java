/*
 * Concrete binding for activity_invite_friends_vip. It maps ten slots and clears the binding tags
 * on the root and the four clickable views, then requests a first rebind. setOnClick and
 * invalidateAll set dirty bits 0x1 and 0x2. executeBindings takes and clears the bits under the
 * lock and, if either is set, gives the current listener to the copy, back, input-code and invite
 * views together.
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

public class ActivityInviteFriendsVipBindingImpl extends ActivityInviteFriendsVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The five views without click handling are found by id into slots 5 to 9. Slots 1 to 4
        // hold the clickable views and slot 0 the root, all found by binding tags.
        sViewsWithIds.put(R.id.inviteCodeText, 5);
        sViewsWithIds.put(R.id.rulesText, 6);
        sViewsWithIds.put(R.id.emptyFriendsText, 7);
        sViewsWithIds.put(R.id.friendsList, 8);
        sViewsWithIds.put(R.id.contactText, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInviteFriendsVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, four tagged clickable views and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityInviteFriendsVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 9 contactText, 2 copyButton, 7 emptyFriendsText, 8 friendsList, 1 icBack,
        // 4 inputCodeButton, 3 inviteButton, 5 inviteCodeText, 6 rulesText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the tag-matched views have their binding tags cleared; views found by id keep
        // whatever tag the layout gave them.
        this.copyButton.setTag(null);
        this.icBack.setTag(null);
        this.inputCodeButton.setTag(null);
        this.inviteButton.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces the listener to be applied on the next rebind even if it is still
            // null.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The only id handled is BR.onClick (1); any other id returns false.
        if (BR.onClick == variableId) {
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
            // Bit 0x1 marks a listener change; setting it again before a rebind still leads to one
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock lets a listener set during this pass mark itself for the
            // next one.
            mDirtyFlags = 0;
        }
        View.OnClickListener onClick = mOnClick;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 0x2, so all four views get the
        // listener; with flags 0 none is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.copyButton.setOnClickListener(onClick);
            this.icBack.setOnClickListener(onClick);
            this.inputCodeButton.setOnClickListener(onClick);
            this.inviteButton.setOnClickListener(onClick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
