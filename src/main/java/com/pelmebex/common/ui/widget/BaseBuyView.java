package com.pelmebex.common.ui.widget;

import android.app.Activity;

import com.google.gson.Gson;
import com.pelmebex.common.base.BaseBuyPresenter;
import com.pelmebex.common.utils.AlertUtil;
import com.valtalia.net.BaseInfo;
import com.valtalia.net.model.PaySuccessFullyInfo;

/**
 * The view side of a purchase screen: the product last tapped, a flag while a payment is being
 * started, the user's VIP data and the reply of an order-status query.
 */
public abstract class BaseBuyView implements BaseMvpView {

    private boolean paying;
    private String lastClickType = BaseBuyPresenter.MONTH_VIP;

    /** The user's VIP data as NetVoaUserInfo JSON (may be empty). */
    public abstract void setUserData(String vipData);

    public abstract Activity getActivity();

    public abstract BaseBuyPresenter<?> getPresenter();

    /**
     * Shows the order status from a queryOrderStatus reply, reloads the user's VIP data from the
     * server whatever the status, and returns the status ("" when the reply has none).
     */
    public String paySuccessful(BaseInfo<String> info) {
        PaySuccessFullyInfo reply = info == null ? null : new Gson().fromJson(info.getData(), PaySuccessFullyInfo.class);
        String status = reply == null || reply.getData() == null || reply.getData().getStatus() == null
                ? "" : reply.getData().getStatus();
        switch (status) {
            case "PROCESSING":
                AlertUtil.INSTANCE.showDefaultToast(getActivity(), "支付中");
                break;
            case "FINISHED":
                AlertUtil.INSTANCE.showSuccessToast(getActivity(), "支付完成了");
                break;
            case "CANCELLED":
                AlertUtil.INSTANCE.showDefaultToast(getActivity(), "支付取消了");
                break;
            default:
                break;
        }
        getPresenter().getUserData(getActivity());
        return status;
    }

    public boolean isPaying() {
        return paying;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    /** The product id ("monthVip" or "yearVip") of the plan last chosen. */
    public String getLastClickType() {
        return lastClickType;
    }

    public void setLastClickType(String lastClickType) {
        this.lastClickType = lastClickType;
    }
}
