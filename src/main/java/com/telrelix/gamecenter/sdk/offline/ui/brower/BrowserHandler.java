/*
 * Runs on the looper it was created on and, for message 4 from updateTitleAndButtons, clears the
 * bottom bar, refreshes the title and four button labels from the activity's fields, then re-adds
 * only the buttons that have a link.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.os.Handler;
import android.os.Message;

final class BrowserHandler extends Handler {
	final BrowserActivity browser;

	BrowserHandler(BrowserActivity browser) {
		this.browser = browser;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		case 4: {
			this.browser.buttonBar.removeAllViews();
			this.browser.titleView.setText(this.browser.homeTitle);
			
			this.browser.button1.setText(this.browser.btnTitle1);
			this.browser.button2.setText(this.browser.btnTitle2);
			this.browser.button3.setText(this.browser.btnTitle3);
			this.browser.button4.setText(this.browser.btnTitle4);
			
			this.browser.addLinkButtons();
		}
		break;
		default: {
			
		}
		break;
		}
	}

}
