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
 * Binding for the 'layout_lecture_morning_reading' layout.
 * @see LayoutLectureMorningReadingBinding#inflate
 * @see LayoutLectureMorningReadingBinding#bind
 */
public abstract class LayoutLectureMorningReadingBinding extends ViewDataBinding {

    // views
    public final ViewPager2 mainViewPager;
    /**
     * Same field names and types as LayoutLectureMainListBinding, but the two are unrelated
     * classes. Code written for one cannot take the other.
     */
    public final RecyclerView tabsRv;


    /**
     * Subclasses pass in the views found in the inflated tree. The final fields keep the binding
     * tied to that tree for its whole life. _localFieldCount is 0 from the Impl.
     */
    protected LayoutLectureMorningReadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 mainViewPager, RecyclerView tabsRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainViewPager = mainViewPager;
        this.tabsRv = tabsRv;
    }


    // static methods
    /**
     * Inflates the 'layout_lecture_morning_reading' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'layout_lecture_morning_reading' layout into the hierarchy.
     * @param parent An optional {@link ViewGroup} to be the parent of the generated hierarchy (if and only if <code>attachToParent</code> is true), or else simply an object
     *               that provides a set of LayoutParams values for the root of the returned hierarchy (if and only if <code>attachToParent</code> is false).
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter. If false, parent is only used to create the
     *                       correct subclass of LayoutParams for the root view in the XML.
     * @see LayoutLectureMorningReadingBinding#inflate
     * @see LayoutLectureMorningReadingBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LayoutLectureMorningReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see LayoutLectureMorningReadingBinding#inflate
     * @see LayoutLectureMorningReadingBinding#bind
     */
    @Deprecated
    @NonNull
    public static LayoutLectureMorningReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding tied to
        // R.layout.layout_lecture_morning_reading. With attachToParent false, parent only supplies
        // LayoutParams and the root stays detached.
        return (LayoutLectureMorningReadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_lecture_morning_reading, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates the 'layout_lecture_morning_reading' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'layout_lecture_morning_reading' layout into the hierarchy.
     * @see LayoutLectureMorningReadingBinding#inflate
     * @see LayoutLectureMorningReadingBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LayoutLectureMorningReadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no LayoutParams from its XML layout attributes.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see LayoutLectureMorningReadingBinding#inflate
     * @see LayoutLectureMorningReadingBinding#bind
     */
    @Deprecated
    @NonNull
    public static LayoutLectureMorningReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with no attaching means the container that later receives the root must
        // supply its LayoutParams.
        return (LayoutLectureMorningReadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_lecture_morning_reading, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutLectureMorningReadingBinding bind(@NonNull View view) {
        // view must be the root of an inflated layout_lecture_morning_reading tree. This wraps it
        // without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see LayoutLectureMorningReadingBinding#inflate
     * @see LayoutLectureMorningReadingBinding#bind
     */
    @Deprecated
    @NonNull
    public static LayoutLectureMorningReadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id naming this binding type.
        return (LayoutLectureMorningReadingBinding)bind(bindingComponent, view, R.layout.layout_lecture_morning_reading);
    }
}
