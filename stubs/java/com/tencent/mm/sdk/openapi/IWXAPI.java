// Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which isn't served, and for
// the WeChat app it talks to: a plain stand-in with just the member the app calls. Nothing is shared or sent.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	/** Registers the app id with WeChat. */
	boolean registerApp(String appId);
}
