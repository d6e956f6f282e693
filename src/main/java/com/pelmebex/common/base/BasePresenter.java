package com.pelmebex.common.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.pelmebex.common.utils.AlertUtil;

/** Presenter of a view V; the screen attaches the view when it is ready and detaches it when destroyed. */
public class BasePresenter<V> implements LifecycleObserver {

    private V view;

    /** The attached view, null before attachView and after the screen is destroyed. */
    public V getView() {
        return view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** A toast of [msg]; nothing for an empty message or no context. */
    public void showMessage(String msg, Context context) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            AlertUtil.INSTANCE.showDefaultToast(context, msg);
        }
    }
}
