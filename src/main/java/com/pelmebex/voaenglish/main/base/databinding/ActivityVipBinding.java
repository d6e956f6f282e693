/*
 * Abstract binding for activity_vip that holds ten final views, covering the included toolbar, the
 * text views for policy, buying, days, status and mode, and two RecyclerViews. It declares no
 * variables. The static inflate and bind methods create or attach it with the default
 * DataBindingComponent.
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

/** Binding for the 'activity_vip' layout. */
public abstract class ActivityVipBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so the toolbar's own children have to be found through findViewById
     * on it.
     */
    @NonNull
    public final android.view.View includeToolbar;

    @NonNull
    public final android.widget.TextView policyTv;

    @NonNull
    public final android.widget.TextView tvBuy;

    @NonNull
    public final android.widget.TextView tvDays;

    @NonNull
    public final android.widget.TextView tvOver;

    @NonNull
    public final android.widget.TextView tvVipFunctionStatus;

    @NonNull
    public final android.widget.TextView tvYearCardStatus;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView vipDesRv;

    @NonNull
    public final android.widget.TextView vipModeTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView vipProductionRv;

    /**
     * The constructor takes all ten views in a fixed order, and the caller's arguments must follow
     * that order.
     */
    protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View includeToolbar
        , android.widget.TextView policyTv
        , android.widget.TextView tvBuy
        , android.widget.TextView tvDays
        , android.widget.TextView tvOver
        , android.widget.TextView tvVipFunctionStatus
        , android.widget.TextView tvYearCardStatus
        , androidx.recyclerview.widget.RecyclerView vipDesRv
        , android.widget.TextView vipModeTv
        , androidx.recyclerview.widget.RecyclerView vipProductionRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.policyTv = policyTv;
        this.tvBuy = tvBuy;
        this.tvDays = tvDays;
        this.tvOver = tvOver;
        this.tvVipFunctionStatus = tvVipFunctionStatus;
        this.tvYearCardStatus = tvYearCardStatus;
        this.vipDesRv = vipDesRv;
        this.vipModeTv = vipModeTv;
        this.vipProductionRv = vipProductionRv;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout parameters unless attachToRoot is true, in which case the view
        // is also added to it.
        return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is unattached and gets no layout parameters from
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_vip; the cast relies on the default mapper
        // returning this layout's binding type.
        return (ActivityVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vip);
    }
}
