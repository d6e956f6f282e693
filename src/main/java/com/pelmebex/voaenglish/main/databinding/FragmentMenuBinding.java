/*
 * Holds typed references to the thirty views of the menu fragment layout and a bindable click
 * listener, with static helpers to inflate the layout or bind an existing view. The protected
 * constructor stores each view in a public final field. The abstract setOnClick leaves storing and
 * applying the listener to the concrete subclass, and getOnClick reads back the mOnClick field
 * that subclass fills.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

/** Binding for the 'fragment_menu' layout. */
public abstract class FragmentMenuBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so it refers to the same view for
     * the binding's whole lifetime.
     */
    @NonNull
    public final android.widget.ImageView ivBackIconVip;

    @NonNull
    public final android.widget.ImageView ivIconMenu;

    @NonNull
    public final android.widget.ImageView ivVip;

    @NonNull
    public final android.widget.LinearLayout llCollection;

    @NonNull
    public final android.widget.LinearLayout llDownload;

    @NonNull
    public final android.widget.LinearLayout llLogin;

    @NonNull
    public final android.widget.LinearLayout llMessage;

    @NonNull
    public final android.widget.LinearLayout llMode;

    @NonNull
    public final android.widget.LinearLayout llOpinion;

    @NonNull
    public final android.widget.LinearLayout llScb;

    @NonNull
    public final android.widget.LinearLayout llSetting;

    @NonNull
    public final android.widget.LinearLayout llTranslationVip;

    @NonNull
    public final android.widget.LinearLayout llUnlogin;

    /**
     * llUser is a LinearLayout like the clickable rows, but it is reached by id only and the
     * concrete subclass attaches no listener to it.
     */
    @NonNull
    public final android.widget.LinearLayout llUser;

    @NonNull
    public final android.widget.LinearLayout llVip;

    @NonNull
    public final android.widget.LinearLayout llVipExclusiveCustomerService;

    @NonNull
    public final android.widget.ImageView nameArrowIv;

    @NonNull
    public final android.widget.LinearLayout nameLl;

    /**
     * Declared as a plain View, so only View methods apply; progressingV below has the same type.
     */
    @NonNull
    public final android.view.View progressBg;

    @NonNull
    public final android.view.View progressingV;

    /**
     * rootRl is a RelativeLayout inside the layout, not the binding's root; getRoot() returns the
     * outer LinearLayout.
     */
    @NonNull
    public final android.widget.RelativeLayout rootRl;

    @NonNull
    public final android.widget.LinearLayout toadaySignBtn;

    @NonNull
    public final android.widget.TextView todayReadTimeTv;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvKt;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView unloginTv;

    @NonNull
    public final android.widget.TextView unsignTv;

    @NonNull
    public final android.widget.ImageView vipIcIv;

    @NonNull
    public final android.widget.LinearLayout vipLl;

    @Nullable
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Thirty views arrive in alphabetical order of field name, not layout order. Many share the
     * LinearLayout type, so a wrong position compiles and silently binds the wrong view.
     */
    protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBackIconVip
        , android.widget.ImageView ivIconMenu
        , android.widget.ImageView ivVip
        , android.widget.LinearLayout llCollection
        , android.widget.LinearLayout llDownload
        , android.widget.LinearLayout llLogin
        , android.widget.LinearLayout llMessage
        , android.widget.LinearLayout llMode
        , android.widget.LinearLayout llOpinion
        , android.widget.LinearLayout llScb
        , android.widget.LinearLayout llSetting
        , android.widget.LinearLayout llTranslationVip
        , android.widget.LinearLayout llUnlogin
        , android.widget.LinearLayout llUser
        , android.widget.LinearLayout llVip
        , android.widget.LinearLayout llVipExclusiveCustomerService
        , android.widget.ImageView nameArrowIv
        , android.widget.LinearLayout nameLl
        , android.view.View progressBg
        , android.view.View progressingV
        , android.widget.RelativeLayout rootRl
        , android.widget.LinearLayout toadaySignBtn
        , android.widget.TextView todayReadTimeTv
        , android.widget.TextView tvDesc
        , android.widget.TextView tvKt
        , android.widget.TextView tvName
        , android.widget.TextView unloginTv
        , android.widget.TextView unsignTv
        , android.widget.ImageView vipIcIv
        , android.widget.LinearLayout vipLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackIconVip = ivBackIconVip;
        this.ivIconMenu = ivIconMenu;
        this.ivVip = ivVip;
        this.llCollection = llCollection;
        this.llDownload = llDownload;
        this.llLogin = llLogin;
        this.llMessage = llMessage;
        this.llMode = llMode;
        this.llOpinion = llOpinion;
        this.llScb = llScb;
        this.llSetting = llSetting;
        this.llTranslationVip = llTranslationVip;
        this.llUnlogin = llUnlogin;
        this.llUser = llUser;
        this.llVip = llVip;
        this.llVipExclusiveCustomerService = llVipExclusiveCustomerService;
        this.nameArrowIv = nameArrowIv;
        this.nameLl = nameLl;
        this.progressBg = progressBg;
        this.progressingV = progressingV;
        this.rootRl = rootRl;
        this.toadaySignBtn = toadaySignBtn;
        this.todayReadTimeTv = todayReadTimeTv;
        this.tvDesc = tvDesc;
        this.tvKt = tvKt;
        this.tvName = tvName;
        this.unloginTv = unloginTv;
        this.unsignTv = unsignTv;
        this.vipIcIv = vipIcIv;
        this.vipLl = vipLl;
    }

    /**
     * Abstract; the concrete subclass records the listener in mOnClick and requests a rebind so it
     * reaches the clickable rows.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    /**
     * Returns the last listener passed to setOnClick, or null if none was given.
     */
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_menu with the default component; root gives layout params and
        // receives the view only when attachToRoot is true.
        return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuBinding bind(@NonNull View view) {
        // For a view inflated from fragment_menu; the result is cast to this type.
        return (FragmentMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_menu);
    }
}
