package com.pelmebex.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.pelmebex.common.base.BasePresenter;
import com.pelmebex.common.ui.MvpParts;

/**
 * A fragment of layout {@link #getLayoutId()} bound to B. Its view logic V (built with this
 * fragment) and presenter P exist from onCreate and observe the fragment's lifecycle; B exists
 * from onCreateView. A BasePresenter gets V attached in onViewCreated (after the subclass's own
 * setup there) and detached in onDestroy. Subclasses call V's initView themselves.
 */
public abstract class MvpBaseFragment<V, P, B extends ViewDataBinding> extends Fragment {

    private B binding;
    private P presenter;
    private V mvpView;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MvpParts<V, P> parts = MvpParts.create(getClass(), MvpBaseFragment.class, this);
        presenter = parts.presenter;
        mvpView = parts.view;
        if (mvpView instanceof LifecycleObserver) getLifecycle().addObserver((LifecycleObserver) mvpView);
        if (presenter instanceof LifecycleObserver) getLifecycle().addObserver((LifecycleObserver) presenter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter instanceof BasePresenter) ((BasePresenter<V>) presenter).attachView(mvpView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof BasePresenter) ((BasePresenter<?>) presenter).detachView();
    }

    public B getBinding() {
        return binding;
    }

    public P getPresenter() {
        return presenter;
    }

    public V getMvpView() {
        return mvpView;
    }
}
