package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

/**
 * Binding for the 'profile_achievement_stats' layout.
 * @see ProfileAchievementStatsBinding#inflate
 * @see ProfileAchievementStatsBinding#bind
 */
public abstract class ProfileAchievementStatsBinding extends ViewDataBinding {

    // views
    public final TextView tvHundredScoreCount;
    /**
     * The three counters are plain TextViews. Any number shown in them is set by callers, because
     * the binding writes no text.
     */
    public final TextView tvMvpCount;
    public final TextView tvWinCount;


    /**
     * Subclasses hand over the views found in the inflated tree. The final fields tie this binding
     * to that tree. The Impl passes 0 observed fields.
     */
    protected ProfileAchievementStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvHundredScoreCount, TextView tvMvpCount, TextView tvWinCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHundredScoreCount = tvHundredScoreCount;
        this.tvMvpCount = tvMvpCount;
        this.tvWinCount = tvWinCount;
    }


    // static methods
    /**
     * Inflates the 'profile_achievement_stats' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'profile_achievement_stats' layout into the hierarchy.
     * @param parent An optional {@link ViewGroup} to be the parent of the generated hierarchy (if and only if <code>attachToParent</code> is true), or else simply an object
     *               that provides a set of LayoutParams values for the root of the returned hierarchy (if and only if <code>attachToParent</code> is false).
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter. If false, parent is only used to create the
     *                       correct subclass of LayoutParams for the root view in the XML.
     * @see ProfileAchievementStatsBinding#inflate
     * @see ProfileAchievementStatsBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ProfileAchievementStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ProfileAchievementStatsBinding#inflate
     * @see ProfileAchievementStatsBinding#bind
     */
    @Deprecated
    @NonNull
    public static ProfileAchievementStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding tied to
        // R.layout.profile_achievement_stats. If attachToParent is false, parent serves only for
        // LayoutParams.
        return (ProfileAchievementStatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_achievement_stats, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates the 'profile_achievement_stats' layout.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the 'profile_achievement_stats' layout into the hierarchy.
     * @see ProfileAchievementStatsBinding#inflate
     * @see ProfileAchievementStatsBinding#bind
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ProfileAchievementStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so see the two-argument form below about LayoutParams.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ProfileAchievementStatsBinding#inflate
     * @see ProfileAchievementStatsBinding#bind
     */
    @Deprecated
    @NonNull
    public static ProfileAchievementStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // parent is null and attachToParent is false, so the root's XML layout attributes become
        // no LayoutParams. The container that adds the root must set them.
        return (ProfileAchievementStatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_achievement_stats, null, false, bindingComponent);
    }
    @NonNull
    public static ProfileAchievementStatsBinding bind(@NonNull View view) {
        // view must be the root of an inflated profile_achievement_stats tree. It is wrapped, not
        // re-inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used primarily for cases where a custom {@link androidx.databinding.DataBindingComponent} is needed.
     *
     * @see ProfileAchievementStatsBinding#inflate
     * @see ProfileAchievementStatsBinding#bind
     */
    @Deprecated
    @NonNull
    public static ProfileAchievementStatsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id naming this binding type.
        return (ProfileAchievementStatsBinding)bind(bindingComponent, view, R.layout.profile_achievement_stats);
    }
}
