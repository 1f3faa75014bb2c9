// Stand-in for the IM SDK: the start-up options handed to NIMClient.init (the stand-in needs none).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
