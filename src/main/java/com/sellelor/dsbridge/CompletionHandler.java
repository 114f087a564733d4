package com.sellelor.dsbridge;

/**
 * Answer of an asynchronous native api called from JavaScript through DWebView: complete sends
 * the value to the page's callback, once.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();
}
