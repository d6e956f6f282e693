/*
 * Abstract data binding for the search history row, which exposes a single non-null TextView. Rows
 * are created through the static inflate and bind factories, which use the default
 * DataBindingComponent and the item_search_history layout. A concrete subclass finds the text view
 * in the inflated layout and passes it to the constructor.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

/** Binding for the 'item_search_history' layout. */
public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView historyTv;

    protected ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView historyTv) {
        super(_bindingComponent, _root, _localFieldCount);
        // The text view is final and assigned only here, so it is fixed for the binding's
        // lifetime.
        this.historyTv = historyTv;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row is only sized against root; the caller, such as a list,
        // attaches it later.
        return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, R.layout.item_search_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View view) {
        // The cast assumes that the view was inflated from item_search_history.
        return (ItemSearchHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_history);
    }
}
