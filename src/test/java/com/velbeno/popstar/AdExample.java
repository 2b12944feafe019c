package com.velbeno.popstar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.h.a.z.u.AdManager;
import com.h.a.z.u.ad.IAd$AD_MODE;
import com.h.a.z.u.ad.IAd$AD_POS;
import com.h.a.z.u.util.CommonUtil;

/**
 * An example caller of the ad helper com.h.a.z.u (the game calls none of it): one button a call.
 * Start it as the README says, with this class's name.
 */
public class AdExample extends Activity implements View.OnClickListener {
	static final String[] CALLS = {"banner", "interstitial", "pause", "exit", "hide banner", "close banner", "free coins"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the caller hands the helper its activity: toasts and dialogs are shown on it
		CommonUtil.activity = this;
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < CALLS.length; i++) {
			Button button = new Button(this);
			button.setId(i);
			button.setText(CALLS[i]);
			button.setOnClickListener(this);
			list.addView(button);
		}
		setContentView(list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 0:
			AdManager.getInstance().showAd(IAd$AD_MODE.BANNER, IAd$AD_POS.MIDDLE_BOTTOM);
			break;
		case 1:
			AdManager.getInstance().showAd(IAd$AD_MODE.INTERSTITIAL, IAd$AD_POS.MIDDLE_MIDDLE);
			break;
		case 2:
			AdManager.getInstance().showAd(IAd$AD_MODE.INTERSTITIAL, IAd$AD_POS.GAME_PAUSE);
			break;
		case 3:
			AdManager.getInstance().showAd(IAd$AD_MODE.INTERSTITIAL, IAd$AD_POS.GAME_EXIT);
			break;
		case 4:
			AdManager.hideAd(IAd$AD_MODE.BANNER);
			break;
		case 5:
			AdManager.closeBanner();
			break;
		default:
			Toast.makeText(this, "free coins " + AdManager.hasFreeCoins() + ", config " + AdManager.getConfig(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
