/*
 * Reads a lottery configuration XML into lists of items, awards, percents and numbers, stored in
 * general data classes through setters whose names differ from the element names. parse walks the
 * document once. A container start tag (items, awards, numbers, percents) creates a fresh list, an
 * entry start tag creates a new object, child tags fill that object's fields via nextText, and the
 * entry's end tag appends it. The getters return whatever parse built, and each stays null until
 * its container tag has been seen.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Xml;

import com.telrelix.gamecenter.sdk.offline.data.ClientInfo;
import com.telrelix.gamecenter.sdk.offline.data.MapHolder;
import com.telrelix.gamecenter.sdk.offline.data.RangeInfo;
import com.telrelix.gamecenter.sdk.offline.data.Size;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class LotteryConfigParser
{
	private ArrayList items = null;
	private HashMap itemsById = null;
	private ArrayList awards = null;
	private ArrayList percents = null;
	private ArrayList numbers = null;

	public final ArrayList getItems()
	{
		return items;
	}

	public final void parse(InputStream inputStream)
	{
		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();

			RangeInfo item = null;
			MapHolder award = null;
			ClientInfo number = null;

			// 1 is XmlPullParser.END_DOCUMENT.
			while (eventType != 1)
			{
				switch (eventType)
				{
					case XmlPullParser.START_DOCUMENT:
						break;
	
					case XmlPullParser.START_TAG:
						String element = parser.getName();
						
						if (element.equals("percents"))
						{
							percents = new ArrayList();
						}
						if (element.equals("percent"))
						{
							Size percent = new Size();
							String val = parser.nextText();
							// A percent written "30_70" becomes width 30 and height 70; text with
							// no underscore is dropped.
							if (!"".equals(val)&&val.contains("_")){
								String[] vals = val.split("_");
								percent.setWidth( Integer.parseInt(vals[0]));
								percent.setHeight( Integer.parseInt(vals[1]));
								percents.add(percent);
							}
						}
						if (element.equals("numbers"))
						{
							numbers = new ArrayList();
						}
						if (element.equals("number"))
						{
							number = new ClientInfo();
						}
						// Child tags go to the most recent number object, which stays set after
						// its end tag until the next number tag replaces it.
						if (number != null)
						{
							if (element.equals("number_times"))
							{
								number.setUserId( Integer.parseInt( parser.nextText() ) );
							}
							if (element.equals("number_reward"))
							{
								number.setAvatarUrl( parser.nextText() );
							}
							if (element.equals("number_price"))
							{
								number.setSign( parser.nextText() );
							}
							if (element.equals("number_same"))
							{
								number.setRank( Integer.parseInt( parser.nextText() ) );
							}
							if (element.equals("number_chargePoint"))
							{
								number.setScore( Integer.parseInt( parser.nextText() ) );
							}
						}
						if (element.equals("awards"))
						{
							awards = new ArrayList();
						}
						if (element.equals("award"))
						{
							award = new MapHolder();
						}
						if (award != null)
						{
							if (element.equals("award_same"))
							{
								// award_same must come before award_award in each award, because
								// this code decides how award_award is read.
								award.setCode( Integer.parseInt( parser.nextText() ) );
							}
							if (element.equals("award_award"))
							{
								HashMap<Integer,String> params = new HashMap<Integer,String>();
								// Code 0 keeps the whole text under key 0, code 2 stores an empty
								// map without reading the text, code 3 turns "1_a;2_b" into {1=a,
								// 2=b}, and any other code leaves the params unset.
								if ( award.getCode() == 0 ) {
									params.put(0, parser.nextText());
									award.setParams(params);
								}
								else if ( award.getCode() == 2 ){
									award.setParams(params);
								}
								else if ( award.getCode() == 3  ){
									String val = parser.nextText();
									// An empty code 3 value sets no params; a single pair such as
									// "1_x" needs no ";".
									if (!"".equals(val)){
										String[] vals = val.split(";");
										for (String v : vals) {
											if (v.contains("_")){
												// Only the first two underscore parts are used, so
												// "5_a_b" maps 5 to "a".
												params.put( Integer.parseInt(v.split("_")[0]), v.split("_")[1]);
											}
										}
										award.setParams(params);
									}
								}
								
								
							}
						}
						if (element.equals("items"))
						{
							items = new ArrayList();
							itemsById = new HashMap();
						}
						if (element.equals("item"))
						{
							item = new RangeInfo();
						}
						if (item != null)
						{
							if (element.equals("item_id"))
							{
								item.setStartIndex( Integer.parseInt( parser.nextText() ) );
							}
							if (element.equals("item_type"))
							{
								item.setEndIndex( Integer.parseInt( parser.nextText() ) );
							}
							if (element.equals("item_name"))
							{
								item.setTitle( parser.nextText() );
							}
							if (element.equals("item_icon"))
							{
								// "gem.png" is stored as "assets/lottery/gem.png".
								item.setSubtitle("assets/lottery/" +  parser.nextText() );
							}
						}
						break;
	
					case XmlPullParser.END_TAG:
						// End tags are matched ignoring case, while start tags are matched
						// exactly.
						if (parser.getName().equalsIgnoreCase("number"))
						{
							if (numbers != null && number != null)
							{
								numbers.add(number);
							}
						}
						if (parser.getName().equalsIgnoreCase("award"))
						{
							if (awards != null && award != null)
							{
								awards.add(award);
							}
						}
						if (parser.getName().equalsIgnoreCase("item"))
						{
							if (items != null && item != null)
							{
								items.add(item);
								// Items are keyed by item_id, which is stored as the start index;
								// a repeated id replaces the earlier map entry, but the list keeps
								// both items.
								itemsById.put(item.getStartIndex(), item);
							}
						}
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

	public final HashMap getItemsById()
	{
		return itemsById;
	}

	public final ArrayList getAwards()
	{
		return awards;
	}

	public final ArrayList getPercents()
	{
		return percents;
	}

	public final ArrayList getNumbers()
	{
		return numbers;
	}
}
