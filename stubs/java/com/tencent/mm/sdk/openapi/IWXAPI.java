package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's API handle (com.tencent.mm.sdk.openapi.IWXAPI), which no package
 * registry serves. The app only passes it along; no member of it is called.
 */
public interface IWXAPI {
}
