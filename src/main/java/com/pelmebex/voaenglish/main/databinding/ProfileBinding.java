package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.pelmebex.voaenglish.main.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Binding for the 'profile' layout.
 * @see ProfileBinding#inflate
 * @see ProfileBinding#bind
 */
public abstract class ProfileBinding extends ViewDataBinding {

    // views
    public final ShapeableImageView avatar;
    /**
     * The types below must match the view classes in the XML. ivBack, for example, must stay a
     * QMUIAlphaImageButton and avatar a ShapeableImageView.
     */
    public final Button btnFollow;
    public final TextView followers;
    public final TextView following;
    public final TextView gender;
    public final QMUIAlphaImageButton ivBack;
    public final TextView likes;
    public final TextView nickname;
    public final TextView shortName;
    public final TabLayout tabLayout;
    /**
     * toolbar is a RelativeLayout, and topDivider is typed only as View, so any view class may sit
     * there.
     */
    public final RelativeLayout toolbar;
    public final View topDivider;
    public final TextView tvYw;
    public final ViewPager2 viewPager;


    /**
     * The fourteen parameters are in field-name order, which differs from the slot order in the
     * Impl. Adding a view means keeping this list, the fields and the Impl's casts aligned.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView avatar, Button btnFollow, TextView followers, TextView following, TextView gender, QMUIAlphaImageButton ivBack, TextView likes, TextView nickname, TextView shortName, TabLayout tabLayout, RelativeLayout toolbar, View topDivider, TextView tvYw, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.btnFollow = btnFollow;
        this.followers = followers;
        this.following = following;
        this.gender = gender;
        this.ivBack = ivBack;
        this.likes = likes;
        this.nickname = nickname;
        this.shortName = shortName;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.topDivider = topDivider;
        this.tvYw = tvYw;
        this.viewPager = viewPager;
    }


    // static methods
    /**
     * Inflates the 'profile' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'profile' layout into the hierarchy.
     * @param parent An optional {@link ViewGroup} to be the parent of the generated hierarchy (if and only if <code>attachToParent</code> is true), or else simply an object
     *               that provides a set of LayoutParams values for the root of the returned hierarchy (if and only if <code>attachToParent</code> is false).
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter. If false, parent is only used to create the
     *                       correct subclass of LayoutParams for the root view in the XML.
     * @see ProfileBinding#inflate
     * @see ProfileBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ProfileBinding#inflate
     * @see ProfileBinding#bind
     */
    @Deprecated
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding tied to R.layout.profile. With
        // attachToParent false, parent supplies LayoutParams only and the root is not added.
        return (ProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates the 'profile' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'profile' layout into the hierarchy.
     * @see ProfileBinding#inflate
     * @see ProfileBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so see the two-argument form below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ProfileBinding#inflate
     * @see ProfileBinding#bind
     */
    @Deprecated
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // parent is null and attachToParent is false, so the root receives no LayoutParams from
        // its XML. The caller must provide them when adding the root to a container.
        return (ProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile, null, false, bindingComponent);
    }
    @NonNull
    public static ProfileBinding bind(@NonNull View view) {
        // view must be the root of an inflated profile layout. The existing tree is wrapped
        // instead of inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ProfileBinding#inflate
     * @see ProfileBinding#bind
     */
    @Deprecated
    @NonNull
    public static ProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id naming this binding type.
        return (ProfileBinding)bind(bindingComponent, view, R.layout.profile);
    }
}
