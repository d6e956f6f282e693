/*
 * Gives typed access to the layout_main_secondary_list layout. It exposes contentRv, a
 * RecyclerView, and refreshLayout, a SmartRefreshLayout, as final fields set by the constructor.
 * The static inflate and bind methods return the concrete binding for this layout.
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

/** Binding for the 'layout_main_secondary_list' layout. */
public abstract class LayoutMainSecondaryListBinding extends ViewDataBinding {
    /**
     * The subclass takes this view from mapped slot 2.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contentRv;

    /**
     * The subclass takes this view from mapped slot 1.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * The parameters come in field-name order, not slot order. The subclass therefore passes
     * bindings[2] first and bindings[1] second.
     */
    protected LayoutMainSecondaryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView contentRv
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRv = contentRv;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LayoutMainSecondaryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component, treating root and attachToRoot as
        // LayoutInflater does.
        return ViewDataBinding.<LayoutMainSecondaryListBinding>inflateInternal(inflater, R.layout.layout_main_secondary_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMainSecondaryListBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must attach the returned root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainSecondaryListBinding bind(@NonNull View view) {
        // Works only on the root of a layout_main_secondary_list tree.
        return (LayoutMainSecondaryListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_main_secondary_list);
    }
}
