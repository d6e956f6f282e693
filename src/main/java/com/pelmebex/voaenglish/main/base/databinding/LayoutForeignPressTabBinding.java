/*
 * Gives typed access to the layout_foreign_press_tab layout, whose one named view is
 * foreignPressRv, a RecyclerView. The view is stored once through the constructor. The static
 * inflate and bind methods return the matching concrete binding.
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

/** Binding for the 'layout_foreign_press_tab' layout. */
public abstract class LayoutForeignPressTabBinding extends ViewDataBinding {
    /**
     * The concrete binding supplies this view from its mapped slot 1, and it stays the same for
     * the binding's lifetime.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView foreignPressRv;

    protected LayoutForeignPressTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView foreignPressRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.foreignPressRv = foreignPressRv;
    }

    @NonNull
    public static LayoutForeignPressTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component, and treats root and attachToRoot as
        // LayoutInflater does.
        return ViewDataBinding.<LayoutForeignPressTabBinding>inflateInternal(inflater, R.layout.layout_foreign_press_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutForeignPressTabBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must attach the returned root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutForeignPressTabBinding bind(@NonNull View view) {
        // Works only on the root view of a layout_foreign_press_tab tree.
        return (LayoutForeignPressTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_foreign_press_tab);
    }
}
