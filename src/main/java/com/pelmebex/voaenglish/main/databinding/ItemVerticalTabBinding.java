package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

/**
 * Binding for the 'item_vertical_tab' layout.
 * @see ItemVerticalTabBinding#inflate
 * @see ItemVerticalTabBinding#bind
 */
public abstract class ItemVerticalTabBinding extends ViewDataBinding {

    // views
    public final View labelView;
    /**
     * This is the layout's root ConstraintLayout, the same view the Impl reads from slot 0. It is
     * the only field here marked non-null.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView tabNameTv;
    public final TextView vipText;


    /**
     * Subclasses pass in views already looked up in the inflated tree. The fields are final, so a
     * binding always refers to the views of one inflation. _localFieldCount is the number of
     * observed fields, and the Impl passes 0.
     */
    protected ItemVerticalTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View labelView, ConstraintLayout rootView, TextView tabNameTv, TextView vipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.rootView = rootView;
        this.tabNameTv = tabNameTv;
        this.vipText = vipText;
    }


    // static methods
    /**
     * Inflates the 'item_vertical_tab' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'item_vertical_tab' layout into the hierarchy.
     * @param parent An optional {@link ViewGroup} to be the parent of the generated hierarchy (if and only if <code>attachToParent</code> is true), or else simply an object
     *               that provides a set of LayoutParams values for the root of the returned hierarchy (if and only if <code>attachToParent</code> is false).
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter. If false, parent is only used to create the
     *                       correct subclass of LayoutParams for the root view in the XML.
     * @see ItemVerticalTabBinding#inflate
     * @see ItemVerticalTabBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ItemVerticalTabBinding#inflate
     * @see ItemVerticalTabBinding#bind
     */
    @Deprecated
    @NonNull
    public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding tied to
        // R.layout.item_vertical_tab. When attachToParent is false, parent only supplies
        // LayoutParams and the root is not added to it.
        return (ItemVerticalTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_vertical_tab, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates the 'item_vertical_tab' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'item_vertical_tab' layout into the hierarchy.
     * @see ItemVerticalTabBinding#inflate
     * @see ItemVerticalTabBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so see the two-argument form below about LayoutParams.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ItemVerticalTabBinding#inflate
     * @see ItemVerticalTabBinding#bind
     */
    @Deprecated
    @NonNull
    public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attaching. The root therefore gets no LayoutParams
        // from its XML layout attributes, and whoever adds the view to a container must supply
        // them.
        return (ItemVerticalTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_vertical_tab, null, false, bindingComponent);
    }
    /**
     * Wraps a tree that already exists instead of inflating a new one. view must be the root of an
     * inflated item_vertical_tab layout.
     */
    @NonNull
    public static ItemVerticalTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ItemVerticalTabBinding#inflate
     * @see ItemVerticalTabBinding#bind
     */
    @Deprecated
    @NonNull
    public static ItemVerticalTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id naming this binding type.
        return (ItemVerticalTabBinding)bind(bindingComponent, view, R.layout.item_vertical_tab);
    }
}
