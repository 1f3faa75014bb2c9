// Stand-in for the IM SDK: the pending result of a long IM call (login, transfers).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
