/*
 * Gives the item_voa_english_big layout a binding of the lecture-row type, so it reuses that
 * type's four view fields. It adds static inflate and bind entry points tied to its own layout id,
 * using the default binding component.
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

/**
 * Binding for the 'item_voa_english_big' layout: a large-cover article row. It has the lecture
 * row's views, so it is one: KtDataBindingViewHolder binds both alike.
 */
public abstract class ItemVoaEnglishBigBinding extends ItemVoaEnglishLecBinding {
    protected ItemVoaEnglishBigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvCount
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle) {
        // The view fields live in ItemVoaEnglishLecBinding; this constructor only forwards them in
        // that class's parameter order.
        super(_bindingComponent, _root, _localFieldCount, ivIcon, tvCount, tvTime, tvTitle);
    }

    @NonNull
    public static ItemVoaEnglishBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id decides which binding class is created. Passing root with attachToRoot
        // false only borrows its layout params.
        return ViewDataBinding.<ItemVoaEnglishBigBinding>inflateInternal(inflater, R.layout.item_voa_english_big, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoaEnglishBigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root-level layout_* attributes are not applied until the row
        // is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoaEnglishBigBinding bind(@NonNull View view) {
        // The cast assumes view was inflated from item_voa_english_big.
        return (ItemVoaEnglishBigBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_voa_english_big);
    }
}
