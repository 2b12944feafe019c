/*
 * Returns the default locale's language as two lowercase letters. The value is cached on the first
 * call, so later locale changes are not seen.
 */
package com.garrilio.lib.util;

import java.util.Locale;

public final class LanguageUtil
{
    /*  ISO2语言编码 */
    private static String language = null;

    /**
     * 获取当前系统的语言编码(ISO2)
     */
    public static String getLanguage2() 
    {
        if (language==null) {
        	Locale s = Locale.getDefault();
            language = s.getLanguage().substring(0, 2).toLowerCase();
		}
		return language;
	}
}
