/*
 * Holds the app's two custom permission name strings as constants other code can reference.
 */
package com.lv.lvxun;

public final class Manifest {
    public final static class permission{
        public final static String MIPUSH_RECEIVE = "com.lv.lvxun.permission.MIPUSH_RECEIVE";
        public final static String RECEIVE_MSG = "com.lv.lvxun.permission.RECEIVE_MSG";
    }
}
