/*
 * Answers ad requests with toasts and simple dialogs. Banner requests and most interstitial
 * requests only show a toast, while an interstitial at GAME_PAUSE or GAME_EXIT posts a
 * ContinueAdDialog or ExitDialog to the UI thread. AdManager is a lazily created singleton: showAd
 * copies CommonUtil.activity into its activity field, which the dialog classes then read through
 * their owner reference. Enum values become switch labels through two cached ordinal maps, and the
 * free-coin and config lookups go to PluginConfig.
 */
package com.h.a.z.u;

import android.app.Activity;

import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.ad.IAd$AD_MODE;
import com.h.a.z.u.ad.IAd$AD_POS;
import com.h.a.z.u.callback.AdCallback;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.df.PluginConfig$SETTING_IDX;
import com.h.a.z.u.util.CommonUtil;

import org.json.JSONObject;

public class AdManager implements IAd{

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance; the
	 * second null check inside the lock stops two racing threads from each creating one.
	 */
	private static volatile AdManager instance;
	private boolean ready = false;
	/**
	 * Package-private so the dialog and click-listener classes can build dialogs and toasts on it;
	 * showAd refreshes it from CommonUtil.activity on every call.
	 */
	Activity activity;
	private AdCallback listener = null;
	private static int[] modeOrdinalMap;
	private static int[] posOrdinalMap;

	private AdManager(){
	}

	public static AdManager getInstance() {
		if (instance == null) {
			synchronized (AdManager.class) {
				if (instance == null) {
					instance = new AdManager();
				}
			}
		}
		return instance;
	}

	public final void setListener(AdCallback listener){
		this.listener = listener;
	}

	public static void hideAd(IAd$AD_MODE mode) {
		// Only the mode is used here, and a mode whose slot is 0 matches no case and does nothing.
		switch(getModeOrdinalMap()[mode.ordinal()]) {
			case 1:
				CommonUtil.toast("Hide Banner Ad.");
				break;
			case 2:
				CommonUtil.toast("Hide Interstitial Ad.");
				break;
		}
	}

	public static void closeBanner() {
		CommonUtil.toast("Close Banner Ad.");
	}

	public static boolean hasFreeCoins() {
		// A zero or negative setting counts as no free coins.
		return PluginConfig.getSetting(PluginConfig$SETTING_IDX.FREECOIN) > 0;
	}

	public static int getDefaultValue() {
		return 0;
	}

	public static JSONObject getConfig() {
		return PluginConfig.getConfig();
	}

	/**
	 * The dialogs of an interstitial at GAME_PAUSE or GAME_EXIT are built on the activity the caller
	 * hands the helper (CommonUtil.activity, which the toasts use too).
	 */
	public final void showAd(IAd$AD_MODE mode, IAd$AD_POS pos) {
		// CommonUtil.activity must be set before an interstitial at GAME_PAUSE or GAME_EXIT,
		// because the dialog is posted straight through this field, while the toast paths only log
		// when it is null. Example: GAME_EXIT has ordinal 13 and the map holds 14 there, so
		// ExitDialog runs.
		activity = CommonUtil.activity;
		switch(getModeOrdinalMap()[mode.ordinal()]) {
			case 1:
				CommonUtil.toast("Show Banner Ad at " + pos.toString());
				break;
			case 2:
				switch(getPosOrdinalMap()[pos.ordinal()]) {
					case 11:
						activity.runOnUiThread(new ContinueAdDialog(this));
						return;
					case 14:
						activity.runOnUiThread(new ExitDialog(this));
						return;
					default:
						CommonUtil.toast("Show Interstitial Ad at " + pos.toString());
						return;
				}
		}
	}

	public final boolean isReady() {
		return ready;
	}

	// Lazily built switch map from enum ordinal to case label.
	private static int[] getModeOrdinalMap() {
		// Reads the static once into a local; threads racing here only build identical arrays, so
		// whichever write lands last gives the same result.
		int[] map = modeOrdinalMap;
		if (map == null) {
			map = new int[IAd$AD_MODE.values().length];
			// Each NoSuchFieldError catch lets the map finish if a constant is missing at run
			// time; an unset slot stays 0, which no case uses.
			try{map[IAd$AD_MODE.BANNER.ordinal()] = 1;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_MODE.INTERSTITIAL.ordinal()] = 2;} catch (NoSuchFieldError e) {}
			modeOrdinalMap = map;
		}
		return map;
	}

	// Lazily built switch map from enum ordinal to case label.
	private static int[] getPosOrdinalMap() {
		int[] map = posOrdinalMap;
		if (map == null) {
			map = new int[IAd$AD_POS.values().length];
			// Labels follow each constant's case in showAd, not its ordinal or pos code:
			// GAME_PAUSE has ordinal 10 and maps to 11.
			try{map[IAd$AD_POS.GAME_CUSTOM.ordinal()] = 13;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.GAME_EXIT.ordinal()] = 14;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.GAME_PASSLEVEL.ordinal()] = 12;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.GAME_PAUSE.ordinal()] = 11;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.GAME_START.ordinal()] = 10;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.LEFT_BOTTOM.ordinal()] = 7;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.LEFT_MIDDLE.ordinal()] = 4;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.LEFT_TOP.ordinal()] = 1;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.MIDDLE_BOTTOM.ordinal()] = 8;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.MIDDLE_MIDDLE.ordinal()] = 5;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.MIDDLE_TOP.ordinal()] = 2;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.RIGHT_BOTTOM.ordinal()] = 9;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.RIGHT_MIDDLE.ordinal()] = 6;} catch (NoSuchFieldError e) {}
			try{map[IAd$AD_POS.RIGHT_TOP.ordinal()] = 3;} catch (NoSuchFieldError e) {}
			posOrdinalMap = map;
		}
		return map;
	}
}
