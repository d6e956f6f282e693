/*
 * Holds the eight views of a featured lecture list item: cover, tag, date, title, source, level,
 * accent and status. Its static inflate and bind methods create the binding with the default
 * DataBindingComponent. Subclasses find these views and pass them to the protected constructor.
 * All fields are public, final and marked non-null, so each of these ids must exist in the layout.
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

/** Binding for the 'item_foreign_press_featured_lecture' layout. */
public abstract class ItemForeignPressFeaturedLectureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView featuredAccent;

    @NonNull
    public final android.widget.ImageView featuredCover;

    @NonNull
    public final android.widget.TextView featuredDate;

    @NonNull
    public final android.widget.TextView featuredLevel;

    @NonNull
    public final android.widget.TextView featuredSource;

    @NonNull
    public final android.widget.TextView featuredStatus;

    @NonNull
    public final android.widget.TextView featuredTag;

    @NonNull
    public final android.widget.TextView featuredTitle;

    /**
     * Parameters arrive sorted by field name. Seven of them are TextView, so only the ImageView in
     * second place is protected from a mix-up by its type.
     */
    protected ItemForeignPressFeaturedLectureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView featuredAccent
        , android.widget.ImageView featuredCover
        , android.widget.TextView featuredDate
        , android.widget.TextView featuredLevel
        , android.widget.TextView featuredSource
        , android.widget.TextView featuredStatus
        , android.widget.TextView featuredTag
        , android.widget.TextView featuredTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featuredAccent = featuredAccent;
        this.featuredCover = featuredCover;
        this.featuredDate = featuredDate;
        this.featuredLevel = featuredLevel;
        this.featuredSource = featuredSource;
        this.featuredStatus = featuredStatus;
        this.featuredTag = featuredTag;
        this.featuredTitle = featuredTitle;
    }

    @NonNull
    public static ItemForeignPressFeaturedLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding for its root, attaching it
        // to root only when attachToRoot is true.
        return ViewDataBinding.<ItemForeignPressFeaturedLectureBinding>inflateInternal(inflater, R.layout.item_foreign_press_featured_lecture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemForeignPressFeaturedLectureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForeignPressFeaturedLectureBinding bind(@NonNull View view) {
        // Binds an existing view of this layout; the layout id chooses which binding class the
        // mapper builds.
        return (ItemForeignPressFeaturedLectureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_foreign_press_featured_lecture);
    }
}
