/*
 * Gives typed access to the layout_main_list layout, which has no named child views. The static
 * methods inflate the layout or bind an existing root, and return the concrete binding for it.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/** Binding for the 'layout_main_list' layout. */
public abstract class LayoutMainListBinding extends ViewDataBinding {
    /**
     * The subclass passes 0 here because the layout observes nothing.
     */
    protected LayoutMainListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default binding component, following LayoutInflater's rules for
        // root and attachToRoot.
        return ViewDataBinding.<LayoutMainListBinding>inflateInternal(inflater, R.layout.layout_main_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMainListBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new root unattached, so the caller must add it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainListBinding bind(@NonNull View view) {
        // The view must be the root of a layout_main_list tree.
        return (LayoutMainListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_main_list);
    }
}
