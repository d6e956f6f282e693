/*
 * Gives typed access to the layout_ditch_subtitle_second layout, whose one named view is
 * showAllBtn, a TextView. The constructor stores the view it is given as a final field. The static
 * inflate and bind methods return the concrete binding for this layout.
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

/** Binding for the 'layout_ditch_subtitle_second' layout. */
public abstract class LayoutDitchSubtitleSecondBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view that the subclass finds under R.id.showAllBtn.
     */
    @NonNull
    public final android.widget.TextView showAllBtn;

    protected LayoutDitchSubtitleSecondBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView showAllBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.showAllBtn = showAllBtn;
    }

    @NonNull
    public static LayoutDitchSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows the LayoutInflater.inflate rules for root and attachToRoot, using the default
        // binding component.
        return ViewDataBinding.<LayoutDitchSubtitleSecondBinding>inflateInternal(inflater, R.layout.layout_ditch_subtitle_second, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDitchSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root view that is not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDitchSubtitleSecondBinding bind(@NonNull View view) {
        // Expects the root view of a layout_ditch_subtitle_second tree.
        return (LayoutDitchSubtitleSecondBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ditch_subtitle_second);
    }
}
