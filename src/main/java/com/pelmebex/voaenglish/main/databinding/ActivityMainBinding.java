/*
 * Gives typed access to the activity_main layout. Its one named view, mainContainer, a
 * FrameLayout, is stored as a final field by the constructor. The static inflate and bind methods
 * return the concrete binding for this layout.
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

/** Binding for the 'activity_main' layout. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor and never null.
     */
    @NonNull
    public final android.widget.FrameLayout mainContainer;

    /**
     * The local field count and the container view come from the concrete subclass.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout mainContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component, and treats root and attachToRoot as
        // LayoutInflater does.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root view that is not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // The view must be the root of an activity_main tree.
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
