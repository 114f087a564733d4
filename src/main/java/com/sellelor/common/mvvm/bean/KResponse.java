package com.sellelor.common.mvvm.bean;

/**
 * A server response wrapper as BaseViewModel.quickLaunch reads it: isSuccess decides between the
 * success and the failure callbacks.
 */
public interface KResponse<T> {
    int getKCode();

    T getKData();

    String getKMessage();

    boolean isSuccess();
}
