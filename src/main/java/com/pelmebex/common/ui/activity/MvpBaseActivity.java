package com.pelmebex.common.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleObserver;

import com.pelmebex.common.base.BasePresenter;
import com.pelmebex.common.ui.MvpParts;

/**
 * A screen of layout {@link #getLayoutId()} bound to B, with its view logic V (built with this
 * activity) and presenter P (built with no arguments), both made from the subclass's type
 * arguments in onCreate. V and P are lifecycle observers of this activity; a BasePresenter gets
 * V attached at once and detached in onDestroy. Subclasses call V's initView themselves.
 */
public abstract class MvpBaseActivity<V, P, B extends ViewDataBinding> extends AppCompatActivity {

    /** The app's theme: light (true) or night; set at start. */
    public static boolean isLight = true;

    private B binding;
    private P presenter;
    private V mvpView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        MvpParts<V, P> parts = MvpParts.create(getClass(), MvpBaseActivity.class, this);
        presenter = parts.presenter;
        mvpView = parts.view;
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<V>) presenter).attachView(mvpView);
        }
        if (mvpView instanceof LifecycleObserver) getLifecycle().addObserver((LifecycleObserver) mvpView);
        if (presenter instanceof LifecycleObserver) getLifecycle().addObserver((LifecycleObserver) presenter);
    }

    @Override
    protected void onDestroy() {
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

    /** The same object as {@link #getMvpView()}. */
    public V getView() {
        return mvpView;
    }
}
