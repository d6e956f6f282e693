/*
 * Abstract binding for activity_invite_friends_vip. It holds nine final views: the invite-code,
 * rules, contact and empty-list texts, the friends RecyclerView, and four clickable views (copy,
 * back, input-code and invite). It also holds one bindable click listener.
 * ActivityInviteFriendsVipBindingImpl puts that single listener on all four clickable views, so
 * the listener must tell them apart by the view it receives. Static inflate and bind create or
 * attach the binding with the default DataBindingComponent.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/** Binding for the 'activity_invite_friends_vip' layout. */
public abstract class ActivityInviteFriendsVipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView contactText;

    /**
     * Receives mOnClick on each rebind, as do icBack, inputCodeButton and inviteButton.
     */
    @NonNull
    public final android.widget.TextView copyButton;

    @NonNull
    public final android.widget.TextView emptyFriendsText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView friendsList;

    @NonNull
    public final android.widget.ImageView icBack;

    @NonNull
    public final android.widget.TextView inputCodeButton;

    @NonNull
    public final android.widget.TextView inviteButton;

    @NonNull
    public final android.widget.TextView inviteCodeText;

    @NonNull
    public final android.widget.TextView rulesText;

    /**
     * Shared by the four clickable views. setOnClick stores it here, and a rebind applies it to
     * each of them.
     */
    @Nullable
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The Impl passes the views from mapped slots, and the order of the nine parameters here must
     * match its casts.
     */
    protected ActivityInviteFriendsVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView contactText
        , android.widget.TextView copyButton
        , android.widget.TextView emptyFriendsText
        , androidx.recyclerview.widget.RecyclerView friendsList
        , android.widget.ImageView icBack
        , android.widget.TextView inputCodeButton
        , android.widget.TextView inviteButton
        , android.widget.TextView inviteCodeText
        , android.widget.TextView rulesText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactText = contactText;
        this.copyButton = copyButton;
        this.emptyFriendsText = emptyFriendsText;
        this.friendsList = friendsList;
        this.icBack = icBack;
        this.inputCodeButton = inputCodeButton;
        this.inviteButton = inviteButton;
        this.inviteCodeText = inviteCodeText;
        this.rulesText = rulesText;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityInviteFriendsVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters; the view is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityInviteFriendsVipBinding>inflateInternal(inflater, R.layout.activity_invite_friends_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteFriendsVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given a parent's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteFriendsVipBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_invite_friends_vip; the cast relies on the
        // default mapper giving this layout's binding type.
        return (ActivityInviteFriendsVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_invite_friends_vip);
    }
}
