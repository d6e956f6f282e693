/*
 * Holds typed fields for the home screen's pager and its three buttons, and creates bindings. Both
 * inflate forms inflate fragment_voa_english with the default binding component, and bind wraps a
 * view already inflated from that layout. The fields are final and are set once by the subclass
 * through the constructor.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.R;

/** Binding for the 'fragment_voa_english' layout. */
public abstract class FragmentVoaEnglishBinding extends ViewDataBinding {
    @NonNull
    public final com.pelmebex.common.ui.widget.HomeButtonView homeBtn;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 mainViewpager;

    @NonNull
    public final com.pelmebex.common.ui.widget.HomeButtonView meBtn;

    @NonNull
    public final com.pelmebex.common.ui.widget.HomeButtonView paidBtn;

    protected FragmentVoaEnglishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelmebex.common.ui.widget.HomeButtonView homeBtn
        , androidx.viewpager2.widget.ViewPager2 mainViewpager
        , com.pelmebex.common.ui.widget.HomeButtonView meBtn
        , com.pelmebex.common.ui.widget.HomeButtonView paidBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeBtn = homeBtn;
        this.mainViewpager = mainViewpager;
        this.meBtn = meBtn;
        this.paidBtn = paidBtn;
    }

    @NonNull
    public static FragmentVoaEnglishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies the layout parameters, and attachToRoot adds the inflated
        // views to it.
        return ViewDataBinding.<FragmentVoaEnglishBinding>inflateInternal(inflater, R.layout.fragment_voa_english, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoaEnglishBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given: the views are inflated detached, and the caller attaches
        // binding.getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoaEnglishBinding bind(@NonNull View view) {
        // The cast assumes view was inflated from fragment_voa_english; the layout id tells bind
        // which binding class to create.
        return (FragmentVoaEnglishBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_voa_english);
    }
}
