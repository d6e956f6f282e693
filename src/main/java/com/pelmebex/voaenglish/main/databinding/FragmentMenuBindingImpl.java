/*
 * Resolves the menu fragment's views into binding slots and applies one click listener to fifteen
 * of them. Slot 0 is the root LinearLayout, slots 1 to 15 are the views that take the listener,
 * and slots 16 to 30 come from the id table. Two dirty bits drive rebinding: 0x1 marks a new
 * listener from setOnClick and 0x2 marks a full invalidation. executeBindings acts when either bit
 * is set.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.BR;
import com.pelmebex.voaenglish.main.R;

public class FragmentMenuBindingImpl extends FragmentMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Covers slots 16 to 30 only; slots 1 to 15 are absent here, so mapBindings finds those
        // views by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootRl, 16);
        sViewsWithIds.put(R.id.ivIconMenu, 17);
        sViewsWithIds.put(R.id.tvName, 18);
        sViewsWithIds.put(R.id.vipIcIv, 19);
        sViewsWithIds.put(R.id.nameArrowIv, 20);
        sViewsWithIds.put(R.id.llUser, 21);
        sViewsWithIds.put(R.id.todayReadTimeTv, 22);
        sViewsWithIds.put(R.id.progressBg, 23);
        sViewsWithIds.put(R.id.progressingV, 24);
        sViewsWithIds.put(R.id.unsignTv, 25);
        sViewsWithIds.put(R.id.ivVip, 26);
        sViewsWithIds.put(R.id.tvKt, 27);
        sViewsWithIds.put(R.id.tvDesc, 28);
        sViewsWithIds.put(R.id.ivBackIconVip, 29);
        sViewsWithIds.put(R.id.unloginTv, 30);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots span indexes 0 through 30, the highest index used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its own slot in the base constructor's alphabetical order,
        // for example ivBackIconVip from slot 29 and llCollection from slot 7; a slot and its
        // index here must change together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The fifteen views that receive the listener, plus the root, have their tags cleared so
        // the binding tags used for lookup no longer occupy View.getTag().
        this.llCollection.setTag(null);
        this.llDownload.setTag(null);
        this.llLogin.setTag(null);
        this.llMessage.setTag(null);
        this.llMode.setTag(null);
        this.llOpinion.setTag(null);
        this.llScb.setTag(null);
        this.llSetting.setTag(null);
        this.llTranslationVip.setTag(null);
        this.llUnlogin.setTag(null);
        this.llVip.setTag(null);
        this.llVipExclusiveCustomerService.setTag(null);
        this.mboundView0.setTag(null);
        this.nameLl.setTag(null);
        this.toadaySignBtn.setTag(null);
        this.vipLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, kept apart from 0x1 for a listener change, though
            // executeBindings treats both alike.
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
        // Only BR.onClick is accepted, and the value is cast to View.OnClickListener, so a value
        // of another type throws ClassCastException. Any other id returns false without storing
        // anything.
        if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        // Stores the listener first, then sets bit 0x1, notifies observers of onClick and requests
        // a rebind, so the new listener reaches the views on the next executeBindings.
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
        // Flags are copied and reset under the lock, so a setOnClick arriving during this pass
        // sets a fresh bit and triggers another rebind rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClick = mOnClick;

        // Mask 0x3 fires for either bit. For example, after setOnClick(l) the flags are 0x1, and
        // 0x1 & 0x3 is 1, so l is set on all fifteen views; a null listener passes null to each.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llCollection.setOnClickListener(onClick);
            this.llDownload.setOnClickListener(onClick);
            this.llLogin.setOnClickListener(onClick);
            this.llMessage.setOnClickListener(onClick);
            this.llMode.setOnClickListener(onClick);
            this.llOpinion.setOnClickListener(onClick);
            this.llScb.setOnClickListener(onClick);
            this.llSetting.setOnClickListener(onClick);
            this.llTranslationVip.setOnClickListener(onClick);
            this.llUnlogin.setOnClickListener(onClick);
            this.llVip.setOnClickListener(onClick);
            this.llVipExclusiveCustomerService.setOnClickListener(onClick);
            this.nameLl.setOnClickListener(onClick);
            this.toadaySignBtn.setOnClickListener(onClick);
            this.vipLl.setOnClickListener(onClick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
