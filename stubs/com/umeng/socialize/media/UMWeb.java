/*
 * Stand-in for Umeng's UMWeb (com.umeng.socialize.media): a web page to share (sharing is not
 * available here, so it is only held).
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
