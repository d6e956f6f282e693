/*
 * Gives typed access to the activity_ditch_subtitle layout. Its nine named views include a
 * TabLayout, a ViewPager2, price text views and a buy button. The constructor stores each view in
 * a final field. The static inflate and bind methods return the concrete binding for this layout.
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

/** Binding for the 'activity_ditch_subtitle' layout. */
public abstract class ActivityDitchSubtitleBinding extends ViewDataBinding {
    /**
     * The subclass supplies this from mapped slot 9.
     */
    @NonNull
    public final android.widget.TextView btnBuy;

    /**
     * The subclass supplies this from mapped slot 6.
     */
    @NonNull
    public final android.widget.LinearLayout buyLayout;

    @NonNull
    public final android.widget.ImageView ditchIconIv;

    /**
     * Typed as a plain View, so callers need a cast for anything beyond View methods.
     */
    @NonNull
    public final android.view.View includeToolbar;

    @NonNull
    public final android.widget.TextView lessonNumberTv;

    /**
     * The subclass supplies this from slot 4.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * The subclass supplies this from slot 7.
     */
    @NonNull
    public final android.widget.TextView tvCurrentPrice;

    /**
     * The subclass supplies this from slot 8.
     */
    @NonNull
    public final android.widget.TextView tvOriginalPrice;

    /**
     * The subclass supplies this from slot 5.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The parameters follow field-name order, so the subclass must reorder the mapped slots to
     * fit. For example, btnBuy comes first here but sits in slot 9.
     */
    protected ActivityDitchSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnBuy
        , android.widget.LinearLayout buyLayout
        , android.widget.ImageView ditchIconIv
        , android.view.View includeToolbar
        , android.widget.TextView lessonNumberTv
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView tvCurrentPrice
        , android.widget.TextView tvOriginalPrice
        , androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.buyLayout = buyLayout;
        this.ditchIconIv = ditchIconIv;
        this.includeToolbar = includeToolbar;
        this.lessonNumberTv = lessonNumberTv;
        this.tabLayout = tabLayout;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityDitchSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and treats root and attachToRoot as LayoutInflater
        // does.
        return ViewDataBinding.<ActivityDitchSubtitleBinding>inflateInternal(inflater, R.layout.activity_ditch_subtitle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDitchSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root that the caller must place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDitchSubtitleBinding bind(@NonNull View view) {
        // The view must be the root of an activity_ditch_subtitle tree.
        return (ActivityDitchSubtitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ditch_subtitle);
    }
}
