// Stand-in for androidx.databinding.ViewStubProxy (data-binding runtime, not served by any registry).
// Wraps a ViewStub of a binding layout: once inflated, the stub is gone and the inflated root is bound.
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            mViewStub = null;
            mViewDataBinding = DataBindingUtil.bind(
                    mContainingBinding == null ? null : mContainingBinding.mBindingComponent,
                    inflated, stub.getLayoutResource());
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** Null once the stub has been inflated. */
    public ViewStub getViewStub() {
        return mViewStub;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
