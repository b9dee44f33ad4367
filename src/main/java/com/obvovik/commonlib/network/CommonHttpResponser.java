/*
 * Callback pair that BaseNetworkManager invokes on the main thread.
 */
package com.obvovik.commonlib.network;

public interface CommonHttpResponser {
    void onSuccess(String response);

    void onFailed(String code, String msg);
}
