// Stand-in for the IM SDK: the pending result of an asynchronous IM call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
