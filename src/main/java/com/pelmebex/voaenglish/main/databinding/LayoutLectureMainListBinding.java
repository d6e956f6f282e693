package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmebex.voaenglish.main.R;

/**
 * Binding for the 'layout_lecture_main_list' layout.
 * @see LayoutLectureMainListBinding#inflate
 * @see LayoutLectureMainListBinding#bind
 */
public abstract class LayoutLectureMainListBinding extends ViewDataBinding {

    // views
    public final ViewPager2 mainViewPager;
    /**
     * The layout root is not exposed here. Only the tab list and the pager get fields.
     */
    public final RecyclerView tabsRv;


    /**
     * Subclasses pass in views already found in the inflated tree, and the final fields pin the
     * binding to that one tree. The Impl passes 0 for _localFieldCount because nothing is
     * observed.
     */
    protected LayoutLectureMainListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 mainViewPager, RecyclerView tabsRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainViewPager = mainViewPager;
        this.tabsRv = tabsRv;
    }


    // static methods
    /**
     * Inflates the 'layout_lecture_main_list' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'layout_lecture_main_list' layout into the hierarchy.
     * @param parent An optional {@link ViewGroup} to be the parent of the generated hierarchy (if and only if <code>attachToParent</code> is true), or else simply an object
     *               that provides a set of LayoutParams values for the root of the returned hierarchy (if and only if <code>attachToParent</code> is false).
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter. If false, parent is only used to create the
     *                       correct subclass of LayoutParams for the root view in the XML.
     * @see LayoutLectureMainListBinding#inflate
     * @see LayoutLectureMainListBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LayoutLectureMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see LayoutLectureMainListBinding#inflate
     * @see LayoutLectureMainListBinding#bind
     */
    @Deprecated
    @NonNull
    public static LayoutLectureMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding tied to
        // R.layout.layout_lecture_main_list. If attachToParent is false, parent only provides
        // LayoutParams for the root.
        return (LayoutLectureMainListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_lecture_main_list, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates the 'layout_lecture_main_list' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'layout_lecture_main_list' layout into the hierarchy.
     * @see LayoutLectureMainListBinding#inflate
     * @see LayoutLectureMainListBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LayoutLectureMainListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout attributes are not turned into
        // LayoutParams.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see LayoutLectureMainListBinding#inflate
     * @see LayoutLectureMainListBinding#bind
     */
    @Deprecated
    @NonNull
    public static LayoutLectureMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // parent is null and attachToParent is false, so the caller must give the root
        // LayoutParams when adding it to a container.
        return (LayoutLectureMainListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_lecture_main_list, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutLectureMainListBinding bind(@NonNull View view) {
        // view must be the root of an inflated layout_lecture_main_list tree. The tree is reused,
        // not re-inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see LayoutLectureMainListBinding#inflate
     * @see LayoutLectureMainListBinding#bind
     */
    @Deprecated
    @NonNull
    public static LayoutLectureMainListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id naming this binding type.
        return (LayoutLectureMainListBinding)bind(bindingComponent, view, R.layout.layout_lecture_main_list);
    }
}
