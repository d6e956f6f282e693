/*
 * Holds the views of a download list item, an icon and four text views. It offers static inflate
 * and bind entry points that use the default DataBindingComponent. Subclasses find the views and
 * hand them to the protected constructor, which stores each one in a public final field.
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

/** Binding for the 'item_download' layout. */
public abstract class ItemDownloadBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView restart;

    @NonNull
    public final android.widget.TextView tvState;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Parameters arrive in field-name order and a subclass must pass its views in exactly this
     * sequence. Four TextView parameters sit side by side, so a swap still compiles but puts a
     * view in the wrong field.
     */
    protected ItemDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView restart
        , android.widget.TextView tvState
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.restart = restart;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemDownloadBinding>inflateInternal(inflater, R.layout.item_download, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the new root is returned unattached, and the
        // caller adds it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDownloadBinding bind(@NonNull View view) {
        // Uses the layout id to pick the binding built for a view that was already inflated from
        // this layout.
        return (ItemDownloadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_download);
    }
}
