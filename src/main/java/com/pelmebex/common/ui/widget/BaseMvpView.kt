package com.pelmebex.common.ui.widget

import androidx.lifecycle.LifecycleObserver

/** A screen's view logic; its screen adds it as a lifecycle observer, so @OnLifecycleEvent methods run. */
interface BaseMvpView : LifecycleObserver {
    fun initView()
}
