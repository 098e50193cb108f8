// Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which isn't served, and for
// the WeChat app it talks to: a plain stand-in with just the member the app calls. Nothing is shared or sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
	private WXAPIFactory() {
	}

	/** An IWXAPI whose registerApp accepts any id. */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return id -> true;
	}
}
