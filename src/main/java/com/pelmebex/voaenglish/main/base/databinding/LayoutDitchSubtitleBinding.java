/*
 * Gives typed access to the layout_ditch_subtitle layout, which has no named child views. The
 * static methods either inflate a new view tree or attach to an existing one, and return the
 * concrete binding that the data binding library pairs with this layout.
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

/** Binding for the 'layout_ditch_subtitle' layout. */
public abstract class LayoutDitchSubtitleBinding extends ViewDataBinding {
    /**
     * The subclass passes a local field count of 0 because this layout observes nothing.
     */
    protected LayoutDitchSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutDitchSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and treats root and attachToRoot as
        // LayoutInflater.inflate does.
        return ViewDataBinding.<LayoutDitchSubtitleBinding>inflateInternal(inflater, R.layout.layout_ditch_subtitle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDitchSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add the returned root view to a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDitchSubtitleBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from layout_ditch_subtitle.
        return (LayoutDitchSubtitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ditch_subtitle);
    }
}
