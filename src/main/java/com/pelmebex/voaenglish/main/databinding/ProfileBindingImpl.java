/*
 * Binds the profile screen layout. mapBindings finds the root LinearLayout and fourteen views by
 * id, including the toolbar, avatar, follow button, counters, tab layout and view pager. The
 * private constructor then casts each array slot to the parent's field type. The parent's
 * parameters are in alphabetical order while the slots follow the put order below, so the two
 * lists are matched by index. One dirty flag, guarded by the instance lock, records whether a
 * rebind is pending, and with nothing bound, executeBindings only clears it.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.pelmebex.voaenglish.main.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class ProfileBindingImpl extends ProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 follow this put order; slot 0 belongs to the root, which gives the array
        // size of 15 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_yw, 3);
        sViewsWithIds.put(R.id.top_divider, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.shortName, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.gender, 8);
        sViewsWithIds.put(R.id.btn_follow, 9);
        sViewsWithIds.put(R.id.likes, 10);
        sViewsWithIds.put(R.id.followers, 11);
        sViewsWithIds.put(R.id.following, 12);
        sViewsWithIds.put(R.id.tabLayout, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 equals one root slot plus the fourteen id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, avatar comes first in the parent's list but is read from slot 5, because
        // R.id.avatar was put fifth. A wrong index either throws ClassCastException or, between
        // views of the same type such as the TextViews, quietly assigns the wrong view.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[5]
            , (Button) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (QMUIAlphaImageButton) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TabLayout) bindings[13]
            , (RelativeLayout) bindings[1]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (ViewPager2) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 replaces the all-ones start value from the field initializer;
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has reset the flag to zero.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
