package com.sellelor.common.mvvm.base

import androidx.annotation.StringRes

/**
 * A screen built by the mvvm lifecycle glue: it inflates getLayoutId(), then calls initBefore,
 * initView, initListener and initData in that order.
 */
interface IView {
    fun getLayoutId(): Int

    fun initBefore() {}

    fun initView() {}

    fun initListener() {}

    fun initData() {}

    fun showLoading() {}

    fun hideLoading() {}

    fun showToast(msg: String)

    fun showToast(@StringRes strRes: Int)
}
