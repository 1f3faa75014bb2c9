// Stand-in for the IM SDK: a listener of IM events, delivered on the main thread.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
