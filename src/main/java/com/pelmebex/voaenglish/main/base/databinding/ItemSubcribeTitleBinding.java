/*
 * Wraps the item_subcribe_title layout, whose only exposed view is titleTv. It offers static
 * inflate and bind entry points that use the default binding component.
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

/** Binding for the 'item_subcribe_title' layout. */
public abstract class ItemSubcribeTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleTv;

    protected ItemSubcribeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

    @NonNull
    public static ItemSubcribeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root now or only given root's
        // layout params.
        return ViewDataBinding.<ItemSubcribeTitleBinding>inflateInternal(inflater, R.layout.item_subcribe_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSubcribeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row's root-level layout_* attributes are dropped until
        // the row is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubcribeTitleBinding bind(@NonNull View view) {
        // Builds a binding for a view already inflated from item_subcribe_title; the cast assumes
        // that layout.
        return (ItemSubcribeTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_subcribe_title);
    }
}
