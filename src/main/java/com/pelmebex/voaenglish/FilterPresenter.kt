/*
 * Presenter for the filter screen with no behaviour beyond BasePresenter.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.base.BasePresenter

class FilterPresenter: BasePresenter<FilterView>()
