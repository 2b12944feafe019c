/*
 * Holds static layout tables and reads rectangle data from JSON files in the Android assets.
 * loadBigMapData reads data/scene.txt. Its root "listArray" holds groups of [x, y] entries, which
 * become 50x50 rectangles in levelRect, appended group after group and moved up by obset.
 * loadActorData reads data/actor.txt into actorRect and moves each top and bottom up by 72. Each
 * row of particleNum has as many entries as the same row of particleName, so the two tables are
 * indexed together.
 */
package com.velbeno.popstar;

import android.content.Context;
import android.graphics.Rect;

import com.badlogic.gdx.utils.Array;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadData
{
	public static Array objComp = null;
	public static Rect [] actorRect;
	public static Rect [] levelRect;
	/**
	 * This value is subtracted from every scene y value, so it must be set before loadBigMapData
	 * runs to take effect.
	 */
	public static int obset = 0;
	public static String FontName = "Font_ff804000_40";
	
	
	public static String[][] spineName = {
		{ "6" },
		{ "29", "32" },
		{ "9", "10", "11", "15", "16", "17", "1", "0", "21", "2" },
		{ "5", "3", "28" } };

	public static String[][] particleName = {
		{ "color", "huangjin", "zuanshi", "baiyin", "shengli", "sanshe", "bing_blue", "bing_green", "bing_purple", "bing_red", "bing_yellow" },
		{ "jiesuo", "heart", "targe", "jiesuo" },
		{ "blue_1small", "blue_2small", "blue_3small", "blue_4small", "blue_5small", "blue_big", "green_1small", "green_2small", "green_3small", "green_4small", "green_5small", "green_big", "purple_1small", "purple_2small", "purple_3small", "purple_4small", "purple_5small", "purple_big", "red_1small", "red_2small", "red_3small", "red_4small", "red_5small", "red_big", "yellow_1small", "yellow_2small", "yellow_3small", "yellow_4small", "yellow_5small", "yellow_big", "tiewang", "xingji", "shengli", "jiesuan_hou", "nuqitishi4" },
		{ "particlered", "particlegreen", "particlepur", "particleyel", "particleblue", 
		  "red", "green", "purple", "yellow", "blue", "shengli",
		  "sui_ice", "suo",
		  "water_red", "water_green", "water_purple", "water_yellow", "water_blue",//水
		  "duobu", //夺步
		} 
	};
	
	
	/**
	 * Row i, column j pairs with particleName[i][j]. Adding a name without adding a number here
	 * breaks that pairing.
	 */
	public static int[][] particleNum = {
		{ 5, 2, 2, 2, 1, 1, 2, 2, 2, 2, 2 },  //0
		{ 1, 1, 1, 1 } ,                      //1
		{ 10, 10, 10, 10, 10, 15, 10, 10, 10, 10, 10, 15, 10, 10, 10, 10, 10, 15, 10, 10, 10, 10, 10, 15, 10, 10, 10, 10, 10, 15, 20, 3, 1, 1, 1 }, //2
		{ 30,30,30,30,30,2,2,2,2,2,1,5,2,5,5,5,5,5,5 } }; //3
	
	
	private void loadActorData(Context data)
	{
		try
		{
			 InputStream is = data.getAssets().open("data/actor.txt");
			
			// Sizes the buffer from available() and reads it to its end.
			byte[] buffer = new byte[is.available()];
			new DataInputStream(is).readFully(buffer);

			String levelStr = new String(buffer, "UTF-8");

			is.close();
			JSONObject root = new JSONObject(levelStr);
			
			JSONArray levels = root.getJSONArray("listArray");
			int max = 0;
			for (int i = 0; i < levels.length(); i++)
			{
				JSONArray bb = new JSONArray(levels.get(i).toString());
				max = bb.length() + max;
				actorRect = new Rect[max];
				for (int j = 0; j < bb.length(); j++)
				{
					JSONArray info  = bb.getJSONArray(j);

					actorRect[j] = new Rect();
					
					actorRect[j].left = info.getInt(0) ;
					
					// The 72 is written as a literal. It equals Config.BOX_HEIGHT in value, but
					// changing the box size does not change it.
					actorRect[j].top = (int) (info.getInt(1) - 72);
					
					actorRect[j].right = info.getInt(2) ;
					
					actorRect[j].bottom = (int) (info.getInt(3) - 72);
				}
			}
			
			// The second actor's top rises 30 more pixels and its bottom 60 more, so that
			// rectangle ends up 30 pixels shorter.
			actorRect[1].top -= 30;
			actorRect[1].bottom -= 60;

		}
		catch (Exception e)
		{
			// A missing asset, bad JSON or an index out of range is only printed here, and
			// actorRect keeps whatever it held at that point.
			e.printStackTrace();
		}
	}
	
	public static void loadBigMapData(Context data)
	{
		try
		{
			 InputStream is = data.getAssets().open("data/scene.txt");

			byte[] buffer = new byte[is.available()];
			new DataInputStream(is).readFully(buffer);

			String levelStr = new String(buffer, "UTF-8");

			is.close();
			JSONObject root = new JSONObject(levelStr);
			
			JSONArray levels = root.getJSONArray("listArray");
			int max = 0;
			// Starting from an empty array makes each call rebuild levelRect from scratch rather
			// than add to an earlier result.
			levelRect = new Rect[0];
			for (int i = 0; i < levels.length(); i++)
			{
				JSONArray bb = new JSONArray(levels.get(i).toString());
				max = bb.length() + max;
				// Grows the array by this group's size and keeps the rectangles already filled.
				levelRect = Arrays.copyOf(levelRect, max);
				for (int j = 0; j < bb.length(); j++)
				{
					JSONArray info  = bb.getJSONArray(j);
					// Gives the slot for this entry after all earlier groups. With groups of 3 and
					// then 2, the second group has max = 5, so its j = 0 lands at k = 3.
					int k = max - bb.length() + j;

					levelRect[k] = new Rect();
					
					levelRect[k].left = info.getInt(0) ;
					
					levelRect[k].top = info.getInt(1) - obset;
					
					// Only x and y are read; each level gets a fixed 50x50 box measured from that
					// point.
					levelRect[k].right = levelRect[k].left + 50;
					
					levelRect[k].bottom = levelRect[k].top + 50;
				}
			}

		}
		catch (Exception e)
		{
			// On any failure, levelRect keeps the groups filled before the error.
			e.printStackTrace();
		}
	}
	
	/**
	 * Four load-mode codes, 0 to 3; this class defines only their values.
	 */
	public static final int GAME_LOAD_MAIN = 0;
	public static final int GAME_LOAD_MAP = 1;
	public static final int GAME_LOAD_LEVEL_RUN = 2;
	public static final int GAME_LOAD_NOMAL_RUN = 3;
}
