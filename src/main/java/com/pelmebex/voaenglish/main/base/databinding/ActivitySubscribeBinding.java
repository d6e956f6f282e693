/*
 * Abstract binding for activity_subscribe holding the back icon and the RecyclerView as final
 * views. It has no bindable variable, so it offers no setter or getter. The static inflate and
 * bind methods create or attach it with the default DataBindingComponent.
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

/** Binding for the 'activity_subscribe' layout. */
public abstract class ActivitySubscribeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * ActivitySubscribeBindingImpl passes the back icon from slot 1 and the list from slot 2, in
     * this order.
     */
    protected ActivitySubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends layout parameters to the inflated view.
        return ViewDataBinding.<ActivitySubscribeBinding>inflateInternal(inflater, R.layout.activity_subscribe, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root is not attached and has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscribeBinding bind(@NonNull View view) {
        // Wraps an existing activity_subscribe view; the cast relies on the default mapper
        // returning this layout's binding type.
        return (ActivitySubscribeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_subscribe);
    }
}
