/*
 * Holds the single TextView of the filter-tag item layout and offers static inflate and bind
 * helpers for it.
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

/** Binding for the 'item_filter_tag' layout. */
public abstract class ItemFilterTagBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tagText;

    protected ItemFilterTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagText = tagText;
    }

    @NonNull
    public static ItemFilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when attachToRoot is false, root only supplies layout
        // params, which matters for list items sized by their parent.
        return ViewDataBinding.<ItemFilterTagBinding>inflateInternal(inflater, R.layout.item_filter_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterTagBinding bind(@NonNull View view) {
        return (ItemFilterTagBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_filter_tag);
    }
}
