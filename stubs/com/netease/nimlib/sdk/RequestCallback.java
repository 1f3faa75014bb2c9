// Stand-in for the IM SDK: the answer of an asynchronous IM call, delivered on the main thread.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    /** code: the code the IM server answered (e.g. 302 wrong account or token, 802 no permission). */
    void onFailed(int code);

    void onException(Throwable exception);
}
