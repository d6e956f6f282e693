/*
 * Holds the title and filter text views of a section header item. Its static inflate and bind
 * methods create the binding with the default DataBindingComponent. A subclass finds the two views
 * and passes them to the protected constructor, which stores them.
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

/** Binding for the 'item_foreign_press_section_header' layout. */
public abstract class ItemForeignPressSectionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView historyFilter;

    @NonNull
    public final android.widget.TextView historyTitle;

    /**
     * The filter view comes first. Both parameters are TextView, so passing title then filter
     * would still compile but swap the fields.
     */
    protected ItemForeignPressSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView historyFilter
        , android.widget.TextView historyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyFilter = historyFilter;
        this.historyTitle = historyTitle;
    }

    @NonNull
    public static ItemForeignPressSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding, attaching the root to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemForeignPressSectionHeaderBinding>inflateInternal(inflater, R.layout.item_foreign_press_section_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemForeignPressSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForeignPressSectionHeaderBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; the layout id picks the binding to build.
        return (ItemForeignPressSectionHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_foreign_press_section_header);
    }
}
