package com.cydelix.sdk;

/**
 * Result callback of the SDK's public calls: the outcome arrives as a BaseResp.
 */
public interface TangCallback<T> {
    void onCallback(BaseResp<T> resp);
}
