/*
 * Abstract data binding for the morning reading row. It holds seven non-null views, a cover image
 * and six text views, which a concrete subclass finds in the inflated layout and passes to the
 * constructor. Callers use the static inflate and bind factories rather than constructing the
 * class. All of them use the default DataBindingComponent and the item_morning_reading layout id.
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

/** Binding for the 'item_morning_reading' layout. */
public abstract class ItemMorningReadingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageCover;

    @NonNull
    public final android.widget.TextView textAccent;

    @NonNull
    public final android.widget.TextView textLevel;

    @NonNull
    public final android.widget.TextView textPunch;

    @NonNull
    public final android.widget.TextView textTime;

    @NonNull
    public final android.widget.TextView textTitle;

    @NonNull
    public final android.widget.TextView textViews;

    protected ItemMorningReadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageCover
        , android.widget.TextView textAccent
        , android.widget.TextView textLevel
        , android.widget.TextView textPunch
        , android.widget.TextView textTime
        , android.widget.TextView textTitle
        , android.widget.TextView textViews) {
        // _localFieldCount sizes the superclass's tracking of observed fields; the concrete
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCover = imageCover;
        this.textAccent = textAccent;
        this.textLevel = textLevel;
        this.textPunch = textPunch;
        this.textTime = textTime;
        this.textTitle = textTitle;
        this.textViews = textViews;
    }

    @NonNull
    public static ItemMorningReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and creates the matching binding. With attachToRoot
        // true the row is added to root at once; list adapters pass false and let the list attach
        // it.
        return ViewDataBinding.<ItemMorningReadingBinding>inflateInternal(inflater, R.layout.item_morning_reading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMorningReadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the row's root have no container to resolve
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMorningReadingBinding bind(@NonNull View view) {
        // For a view that has already been inflated. The cast assumes the view came from
        // item_morning_reading.
        return (ItemMorningReadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_morning_reading);
    }
}
