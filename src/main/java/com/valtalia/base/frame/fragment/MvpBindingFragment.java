package com.valtalia.base.frame.fragment;

import androidx.databinding.ViewDataBinding;

import com.pelmebex.common.ui.fragment.MvpBaseFragment;

/** The MVP fragment base under the name the valtalia screens use; see {@link MvpBaseFragment}. */
public abstract class MvpBindingFragment<V, P, B extends ViewDataBinding> extends MvpBaseFragment<V, P, B> {
}
