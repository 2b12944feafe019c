/*
 * Pull-parses an XML stream into a list of ChannelInfo items plus tel and content strings, which
 * the getters return once parse finishes. A style element starts a new list, each item element
 * starts a new entry filled from its child elements, and the closing item tag appends that entry.
 * Parsing stops quietly at the end of the document or at the first exception, keeping whatever was
 * already read.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Xml;

import com.telrelix.gamecenter.sdk.offline.data.ChannelInfo;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class ItemListParser {
	private String content;
	private ArrayList items = null;
	private String tel;

	public final ArrayList getItems() {
		return items;
	}

	public final void parse(InputStream paramInputStream) {
		XmlPullParser localXmlPullParser = Xml.newPullParser();
		try {
			localXmlPullParser.setInput(paramInputStream, "UTF-8");
			int i = localXmlPullParser.getEventType();
			ChannelInfo info = null;
			while (true) {
				// Event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
				if (i == 1) {
					return;
				}
				switch (i) {
					default:
						break;
					case 2:
						String str = localXmlPullParser.getName();
						if (str.equals("tel"))
							tel = localXmlPullParser.nextText();

						if (str.equals("content")) {
							content = localXmlPullParser.nextText();
						} else if (str.equals("style")) {
							items = new ArrayList();
						} else if (str.equals("item")) {
							info = new ChannelInfo();
						} else {
							// Child tags seen before any item start are skipped. A closing item
							// tag with no earlier style tag throws on the null list, which ends
							// parsing.
							if (info == null) {
								break;
							}

						}

						if (str.equalsIgnoreCase("name")) {
							info.setName(localXmlPullParser.nextText());
						} else if (str.equalsIgnoreCase("icon")) {
							// The icon tag's text must be an integer. A non-numeric value throws
							// and ends parsing.
							info.setId(Integer.parseInt(localXmlPullParser
									.nextText()));
						} else if (str.equalsIgnoreCase("money")) {
							info.setUrl(localXmlPullParser.nextText());
						} else if (str.equalsIgnoreCase("cmd")) {
							info.setIcon(localXmlPullParser.nextText());
						} else if (str.equalsIgnoreCase("reward")) {
							info.setDesc(localXmlPullParser.nextText());
						}
						break;
					case 3:
						if ((!localXmlPullParser.getName().equalsIgnoreCase(
								"item")) || (info == null))
							break;
						items.add(info);
						break;
				}
				i = localXmlPullParser.next();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public final String getTel() {
		return this.tel;
	}

	public final String getContent() {
		return this.content;
	}
}
