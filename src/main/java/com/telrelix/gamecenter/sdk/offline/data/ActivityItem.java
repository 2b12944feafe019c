/*
 * Parses one activity record from a JSON object into read-only fields. It pulls reward ids out of
 * a JSON text nested in the "des" value and collects up to four prop icon URLs in key order. Each
 * icon URL it reads goes to cacheImage, which fetches it through IconCache only when a Context is
 * present. Exceptions during parsing are printed, and the affected fields keep their defaults.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.telrelix.gamecenter.sdk.offline.util.IconCache;

public final class ActivityItem {
    private Context context;

	/**
	 * Icon URLs from prop1 to prop4 in that order, with empty ones skipped. After parsing a
	 * non-null object this is an empty list rather than null. It is null when obj is null or when
	 * the no-argument constructor is used.
	 */
	private ArrayList props;

	/**
	 * A null obj leaves every field at its default, with props and dataIds null. A failure reading
	 * type, id or title, such as a non-numeric type, jumps to the outer catch and skips every
	 * later key. Failures inside des are caught on their own, so icons, props and site are still
	 * read.
	 */
	public ActivityItem(JSONObject obj) {
		props = null;
		dataIds = null;
        context = null;
		if (obj != null) {
			try {
				this.props = new ArrayList();
					
				if (obj.has("type")) {
					this.type = obj.getInt("type");
				}
				if (obj.has("id")) {
					this.id = obj.getInt("id");
				}
				if (obj.has("title")) {
					this.title = obj.getString("title");
				}
				try {
					if (obj.has("des")) {
						// des keeps the raw text even when it is not valid JSON; the parse below
						// then fails into the inner catch.
						this.des = obj.getString("des");
						
						JSONObject desObj = new JSONObject(this.des);
						if (desObj.has("data")) {
							String dataStr = desObj.getString("data");
							// comma-separated entries, each id follows the last '_'
							if (!"".equals(dataStr)) {
								String[] dataArray =  dataStr.split(",");
								if (dataArray != null && dataArray.length > 0) {
									// dataIds is created only when data has at least one entry;
									// otherwise it stays null rather than empty.
									dataIds = new ArrayList();
									for (int i = 0; i < dataArray.length; i++) {
										try {
											String dataItem = dataArray[i];
											if (!"".equals(dataItem) && dataItem.contains("_")) {
												// Takes the text after the last '_', so "a_b_12"
												// gives 12. An entry whose tail is not an integer is
												// dropped by the catch around it without losing the
												// others, e.g. data "a_12,b_7,c_x" gives [12, 7].
												dataIds.add(Integer.parseInt(dataItem.split("_")[dataItem.split("_").length - 1]));
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (obj.has("title_icon")) {
					String iconUrl = obj.getString("title_icon");
					this.titleIcon = iconUrl;
					cacheImage(iconUrl);
				}
				if (obj.has("gift_icon")) {
					String iconUrl = obj.getString("gift_icon");
					this.giftIcon = iconUrl;
					cacheImage(iconUrl);
				}
				if (obj.has("prop1")) {
					String iconUrl = obj.getString("prop1");
					if (!"".equals(iconUrl)) {
						this.props.add(iconUrl);
						cacheImage(iconUrl);
					}
				}
				if (obj.has("prop2")) {
					String iconUrl = obj.getString("prop2");
					if (!"".equals(iconUrl)) {
						this.props.add(iconUrl);
						cacheImage(iconUrl);
					}
				}
				if (obj.has("prop3")) {
					String iconUrl = obj.getString("prop3");
					if (!"".equals(iconUrl)) {
						this.props.add(iconUrl);
						cacheImage(iconUrl);
					}
				}
				if (obj.has("prop4")) {
					String iconUrl = obj.getString("prop4");
					if (!"".equals(iconUrl)) {
						this.props.add(iconUrl);
						cacheImage(iconUrl);
					}
				}
				if (obj.has("site")) {
					this.site = obj.getInt("site");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private int type;

	private int id;

	private String title;

	private String des;

	private String titleIcon;

	private String giftIcon;

	private int site;

	private ArrayList dataIds;

	public int getType() {
		return this.type;
	}

	public int getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public String getDes() {
		return this.des;
	}


	public String getTitleIcon() {
		return this.titleIcon;
	}

	public String getGiftIcon() {
		return this.giftIcon;
	}

	public int getSite() {
		return this.site;
	}

	public ArrayList getProps() {
		return this.props;
	}

	public ArrayList getDataIds() {
		return this.dataIds;
	}

	/** The reward the activity gives: the "data" of its description, "" when there is none. */
	public String getRewardData() {
		try {
			return new JSONObject(this.des).getString("data");
		} catch (Exception e) {
			return "";
		}
	}
	
	
	/**
	 * Leaves every field at its default, including null props and dataIds.
	 */
	public ActivityItem() {
		
	}

    
    /**
     * Does nothing unless context is set and the URL is non-empty. Otherwise it builds a fresh
     * IconCache on each call and asks it for the icon, discarding the result.
     */
    private void cacheImage(String iconUrl) {
        if (context != null && iconUrl != null && !"".equals(iconUrl)) {
        	IconCache iconCache = new IconCache(context);
        	iconCache.getIcon(iconUrl);
        }
    }
	
}
