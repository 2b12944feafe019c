/*
 * Holds its WebPanel but overrides nothing, so WebChromeClient defaults apply.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.webkit.WebChromeClient;

final class WebChromeHandler extends WebChromeClient {
	final WebPanel	owner;

	WebChromeHandler(WebPanel webPanel) {
		this.owner = webPanel;
	}
}
