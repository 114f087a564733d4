package com.sellelor.common.mvvm.annotation

/**
 * Activity使用 用于标记子类的ViewModel对象A，在使用时A不用手动进行初始化，由ViewModelProvider自动创建
 */
@MustBeDocumented
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindViewModel
