/*
 * Gives typed access to the cover, tag, title and status views of a featured list item. Its static
 * methods produce the binding either by inflating the layout or by binding an existing view, both
 * with the default DataBindingComponent. The protected constructor stores the views a subclass
 * passes in.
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

/** Binding for the 'item_foreign_press_featured' layout. */
public abstract class ItemForeignPressFeaturedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView featuredCover;

    @NonNull
    public final android.widget.TextView featuredStatus;

    @NonNull
    public final android.widget.TextView featuredTag;

    @NonNull
    public final android.widget.TextView featuredTitle;

    /**
     * Views come in field-name order: cover, status, tag, title. The three TextView parameters
     * share a type, so a swapped argument still compiles.
     */
    protected ItemForeignPressFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView featuredCover
        , android.widget.TextView featuredStatus
        , android.widget.TextView featuredTag
        , android.widget.TextView featuredTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featuredCover = featuredCover;
        this.featuredStatus = featuredStatus;
        this.featuredTag = featuredTag;
        this.featuredTitle = featuredTitle;
    }

    @NonNull
    public static ItemForeignPressFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns the binding for its root; when the root is null, nothing
        // is attached.
        return ViewDataBinding.<ItemForeignPressFeaturedBinding>inflateInternal(inflater, R.layout.item_foreign_press_featured, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemForeignPressFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false, so the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForeignPressFeaturedBinding bind(@NonNull View view) {
        // Reuses a view inflated from this layout, with the layout id selecting the binding to
        // create.
        return (ItemForeignPressFeaturedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_foreign_press_featured);
    }
}
