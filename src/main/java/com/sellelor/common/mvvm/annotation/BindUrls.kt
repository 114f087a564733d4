package com.sellelor.common.mvvm.annotation

/**
 * ViewModel使用 绑定所有请求的 Base Url
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindUrls(vararg val values: String)
