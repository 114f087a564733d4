package com.sellelor.common.mvvm.annotation

/**
 * 绑定请求框架request的 Base Url
 */
@MustBeDocumented
@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(val value: String)
