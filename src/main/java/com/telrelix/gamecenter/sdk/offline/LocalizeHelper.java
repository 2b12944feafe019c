/*
 * Translates a string through a Localizer, first loading it from the classpath resource
 * assets/localize.xml if no Localizer exists yet; any exception is logged and null is returned.
 */
package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.util.Localizer;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.io.InputStream;

public class LocalizeHelper {
	public static final String localize(Context paramContext, String paramString) {
		String str = null;
		try {
			if (Localizer.getInstance(paramContext) == null) {
				InputStream xmlIs = LocalizeHelper.class.getClassLoader().getResourceAsStream("assets/localize.xml");
				Localizer.getInstance(paramContext, xmlIs);
				xmlIs.close();
			}
			str = Localizer.getInstance(paramContext).translate(paramString);
		} catch (Exception ex) {
			Logger.logException(ex);
		}
		return str;
	}
}
