/*
 * Exposes the three TextViews of the item_subcribe_item layout as public fields. Its static
 * methods inflate that layout or attach to an already inflated one, and both use DataBindingUtil's
 * default binding component.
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

/** Binding for the 'item_subcribe_item' layout. */
public abstract class ItemSubcribeItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView descTv;

    @NonNull
    public final android.widget.TextView nameTv;

    @NonNull
    public final android.widget.TextView stateTv;

    /**
     * _localFieldCount is the number of observed fields the binding tracks;
     * ItemSubcribeItemBindingImpl passes 0 because it observes none.
     */
    protected ItemSubcribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView descTv
        , android.widget.TextView nameTv
        , android.widget.TextView stateTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descTv = descTv;
        this.nameTv = nameTv;
        this.stateTv = stateTv;
    }

    @NonNull
    public static ItemSubcribeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params for the new row's root view,
        // and the caller adds the row to a parent later.
        return ViewDataBinding.<ItemSubcribeItemBinding>inflateInternal(inflater, R.layout.item_subcribe_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSubcribeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the row's root are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubcribeItemBinding bind(@NonNull View view) {
        // The cast assumes view is the root of an item_subcribe_item layout.
        return (ItemSubcribeItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_subcribe_item);
    }
}
