/*
 * Gives typed access to the activity_filter layout. It exposes two RecyclerViews, a close icon,
 * reset and confirm buttons, a LinearLayout container and the root FrameLayout as final fields.
 * The constructor stores the views it is given, and the static inflate and bind methods return the
 * concrete binding for this layout.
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

/** Binding for the 'activity_filter' layout. */
public abstract class ActivityFilterBinding extends ViewDataBinding {
    /**
     * The subclass supplies this from mapped slot 4.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView accentRv;

    @NonNull
    public final android.widget.ImageView closeIv;

    @NonNull
    public final android.widget.TextView confirmButton;

    /**
     * The subclass supplies this from slot 1.
     */
    @NonNull
    public final android.widget.LinearLayout filterField;

    /**
     * The subclass fills this field from slot 0, so it is the root view of the layout.
     */
    @NonNull
    public final android.widget.FrameLayout filterRoot;

    /**
     * The subclass supplies this from slot 3.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView levelRv;

    /**
     * The subclass supplies this from slot 5.
     */
    @NonNull
    public final android.widget.TextView resetButton;

    /**
     * The parameters are in field-name order. The subclass maps its slots onto them; for example,
     * accentRv comes first but sits in slot 4.
     */
    protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView accentRv
        , android.widget.ImageView closeIv
        , android.widget.TextView confirmButton
        , android.widget.LinearLayout filterField
        , android.widget.FrameLayout filterRoot
        , androidx.recyclerview.widget.RecyclerView levelRv
        , android.widget.TextView resetButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accentRv = accentRv;
        this.closeIv = closeIv;
        this.confirmButton = confirmButton;
        this.filterField = filterField;
        this.filterRoot = filterRoot;
        this.levelRv = levelRv;
        this.resetButton = resetButton;
    }

    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component, following LayoutInflater's rules for root
        // and attachToRoot.
        return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must attach the returned root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFilterBinding bind(@NonNull View view) {
        // The view must be the root of an activity_filter tree.
        return (ActivityFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_filter);
    }
}
