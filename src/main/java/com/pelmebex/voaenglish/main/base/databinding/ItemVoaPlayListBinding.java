/*
 * Exposes the play-list row's two views, a playing indicator image and a title. It inflates the
 * item_voa_play_list layout through either the default binding component or one the caller passes.
 * No bind(View) method is offered here, so rows are created through inflate.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for the 'item_voa_play_list' layout: one article of the play-list dialog.
 * @see ItemVoaPlayListBinding#inflate
 */
public abstract class ItemVoaPlayListBinding extends ViewDataBinding {

    // views
    public final ImageView ivPlaying;
    public final TextView tvTitle;

    /**
     * The image comes first and the title second; ItemVoaPlayListBindingImpl passes them in that
     * order.
     */
    protected ItemVoaPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPlaying, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlaying = ivPlaying;
        this.tvTitle = tvTitle;
    }

    // static methods
    @NonNull
    public static ItemVoaPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component, so callers need not choose one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVoaPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // bindingComponent may be null, and the cast relies on item_voa_play_list producing this
        // binding type.
        return (ItemVoaPlayListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_voa_play_list, parent, attachToParent, bindingComponent);
    }
}
