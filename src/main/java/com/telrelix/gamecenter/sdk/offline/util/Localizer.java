/*
 * Loads translated strings from an XML asset into a map of per-language maps and looks them up by
 * the device locale. One instance is kept in a static field: whichever getInstance runs first
 * decides the XML source, and later calls ignore their arguments. parseXml fills translations with
 * maps keyed "language_country", each holding key-to-text pairs. translate picks one of these maps
 * and reads a single key from it.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * 本地化语言
 *
 */
public final class Localizer
{
	private static Localizer instance = null;
	private Context context = null;
	private HashMap translations = new HashMap();
	private String localeOverride = null;
	
	/**
	 * Instantiates a new localizer.
	 *
	 * @param context the context
	 */
	private Localizer(Context context)
	{
		this.context = context;
		try
		{
			InputStream inputStream = this.context.getAssets().open("localize.xml");
			parseXml(inputStream);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private Localizer(Context context, InputStream inputStream)
	{
		this.context = context;
		parseXml(inputStream);
	}

	/**
	 * Gets the single instance of Localizer.
	 *
	 * @param context the context
	 * @return single instance of Localizer
	 */
	public static Localizer getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new Localizer(context);
		}
		
		return instance;
	}

	public static Localizer getInstance(Context context, InputStream inputStream)
	{
		if (instance == null)
		{
			instance = new Localizer(context, inputStream);
		}
		
		return instance;
	}
	
	private void parseXml(InputStream inputStream)
	{
		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(inputStream, "UTF-8");
			
			HashMap languages = null;
			
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if (tagName.equals("language"))
					{
						languages = new HashMap();
						// The attributes are read by position, so each language element must list
						// the name before the country.
						String name = parser.getAttributeValue(0);
						String country = parser.getAttributeValue(1);
						String key = name + "_" + country;
						translations.put(key, languages);
					}
					else if (parser.getName().equals("key"))
					{
						// A key element reached before any language element has no map to put
						// into; the resulting exception ends the parse.
						String key = parser.getAttributeValue(0);
						parser.next();
						String value = parser.getText();
						languages.put(key, value);
					}
					break;
					
				case XmlPullParser.END_TAG:
					break;

				default:
					break;
				}
				
				eventType = parser.next();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final String translate(String key)
	{
		String ln;

		if (localeOverride != null)
		{
			ln = localeOverride;
		}
		else
		{
			String code = Locale.getDefault().getLanguage();
			String country = Locale.getDefault().getCountry();
			ln = code + "_" + country;
		}
		
		boolean oscil = translations.containsKey(ln);
		if (!oscil)
		{
			// When the device locale has no entry, for example fr_FR, the lookup falls back to the
			// map under "en_US", the text of Locale.US.
			ln = Locale.US.toString();
		}
		
		HashMap languages = (HashMap)translations.get(ln);
		// A key that is missing from the chosen map gives null.
		String value = (String)languages.get(key);
		
		return value;
	}
}
