/*
 * Keeps the game's save state in static fields and moves it between memory and Prefs storage. Each
 * value sits under its own string key, and its text passes through DataEncryption. init sets
 * level_count, which initNewDB and loadNewLevelData use as the default and minimum size of the
 * per-level arrays, so init has to run first. initNewDB restores the stored fields or falls back
 * to defaults, and setDB writes back only the single entry named by its argument. Arrays are
 * stored as comma-separated text with a trailing comma. The treasure-box flags are stored as
 * two-dimensional boolean data.
 */
package com.velbeno.popstar.manager;

import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Treasure_box_form;
import com.velbeno.popstar.teach._Teach;

public class SaveData
{
    /**
     * initNewDB also falls back to 1 when no "teachLevelId" entry exists, and
     * setDB("teachLevelId") saves it.
     */
    public static int				teachLevelId	= 1;							// 新手引导关卡
    /**
     * One flag per tutorial step. initNewDB makes it at least _Teach.TEACH_MAX_NUM long, so
     * indexes below that bound are always valid after loading.
     */
    public static boolean[]			teach;
    /**
     * loadNewLevelData makes this at least level_count long; slots past the stored data stay 0.
     */
    public static int[]				levelLock;										// 关卡是否锁定
    public static int[]				levelScore;										// 关卡分数
    public static int[]				levelSuccess;									// 关卡成功标志
    public static int[]				levelPerfect;									// 关卡全星通过标志
    /**
     * Loaded, padded and saved the same way as levelScore, under the key "levelstars".
     */
    public static int[]				levelstars;
    public static int[]				levelstarsani;
    /**
     * Set only by init in the shown code, and read as the default length of every per-level array.
     */
    public static int				level_count;									// 关卡数目
    public static int				curLevelId;
    /**
     * When an "alsoenter" entry exists, the length follows the stored entry count rather than
     * level_count.
     */
    public static boolean[]			alsoEnter;										// 用以判断某关是否有去闯关过
    public static boolean[]			alsoFail;										// 用以判断某关是否有失败过
    public static boolean			alsoPlay;
    /**
     * Ints stored under "also3star". Like alsoEnter, the length equals the stored entry count when
     * there is one, otherwise level_count.
     */
    public static int[]				also3Star;
    public static int[]				also3StarReward;
    public static int				levelInIndex;
    public static boolean			CollectTankLock;
    public static boolean			Clearance;
    public static int				giftIndex;
    public static boolean			infinite_energy;
    public static boolean			activategame;
    public static boolean			showToFight		= false;
    public static int				showToFightTimes	= 0;
    public static int				showToFightLevel	= 0;
    public static int[]				activatingProp;
    /**
     * Parallel to streng_formid. initNewDB keeps it at least as long as streng_formid, so each
     * entry there has a flag.
     */
    public static boolean[]			streng_formid_flag;
    public static int[]				streng_formid	= { 12, 18, 24, 30, 36, 42, 48, 54, 60};	// 强攻关0,1,2,3,4,5,6,7,8
    public static int[]				giftLevels;
    /**
     * Read from "openLevelIndex" in initNewDB, and set to -1 when that key is absent.
     */
    public static int				openLevelIndex;


    /**
     * Must run before initNewDB, because the fallback and minimum array sizes there read
     * level_count. While it is still 0, the fallback arrays would be empty.
     */
    public static void init()
    {
        level_count = 60;
    }


    /**
     * Each value is read only if Prefs holds its key, and is otherwise reset to a default. Calling
     * it again therefore replaces any unsaved in-memory changes with what was last stored.
     */
    public static void initNewDB()
    {
        if (Prefs.hasString("openLevelIndex"))
        {
            openLevelIndex = DataEncryption.getInt(
                Prefs.getString("openLevelIndex"), 11);
        }
        else
        {
            openLevelIndex = -1;
        }

        if (Prefs.hasString("teachLevelId"))
            teachLevelId = DataEncryption.getInt(
                Prefs.getString("teachLevelId"), 11);
        else
            teachLevelId = 1;

        // The per-level arrays load before the remaining flags; they depend only on level_count.
        loadNewLevelData();

        if (Prefs.hasString("infinite_energy"))
            infinite_energy = DataEncryption.getBoolean(
                Prefs.getString("infinite_energy"), 11);
        else
            infinite_energy = false;

        if (Prefs.hasString("boxreward"))
        {
        	try
        	{
        		// The rows of bx are copied into Treasure_box_form.flag one at a time. Any
        		// exception, such as unreadable data or more rows than flag holds, is swallowed.
        		// Rows copied before the failure stay, and the rest keep their previous values.
        		boolean[][] bx = DataEncryption.getBooleans(Prefs.getString("boxreward"), 7733171);
                
        		for (int i = 0; i < bx.length; i++)
        		{
        			Treasure_box_form.flag[i] = bx[i];
        		}
        	}
        	catch (Exception e)
        	{
        	}
        }

        if (Prefs.hasString("box_remind"))
        {
        	try
        	{
        		// Same copy-and-swallow pattern as boxreward, filling Treasure_box_form.boxRemind
        		// with the same key argument that setDB uses for "box_remind".
        		boolean[][] bx = DataEncryption.getBooleans(Prefs.getString("box_remind"), 7733171);
                
        		for (int i = 0; i < bx.length; i++)
        		{
        			Treasure_box_form.boxRemind[i] = bx[i];
        		}
        	}
        	catch (Exception e)
        	{
        	}
        }

        if (Prefs.hasString("teach"))
        {
            // split drops trailing empty strings, so the trailing comma written by setDB adds no
            // entry: "true,false," yields two items.
            String[] str = DataEncryption.getString(Prefs.getString("teach"),
                11).split(",");
            // For example, with TEACH_MAX_NUM 5, three stored flags give a 5-long array whose last
            // two are false. Seven stored flags give a 7-long array that keeps all of them.
            if (str.length < _Teach.TEACH_MAX_NUM)
                teach = new boolean[_Teach.TEACH_MAX_NUM];
            else
                teach = new boolean[str.length];
            for (int i = 0; i < str.length; i++)
                teach[i] = Boolean.valueOf(str[i]);
        }
        else
        {
            teach = new boolean[_Teach.TEACH_MAX_NUM];
        }

        if (Prefs.hasString("activategame"))
            activategame = DataEncryption.getBoolean(
                Prefs.getString("activategame"), 11);
        else
            activategame = false;

        if (Prefs.hasString("alsoenter"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("alsoenter"), 11).split(",");
            // Unlike teach, this array is not padded, so its length is exactly the number of
            // stored flags.
            alsoEnter = new boolean[str.length];
            for (int i = 0; i < alsoEnter.length; i++)
                alsoEnter[i] = Boolean.valueOf(str[i]);
        }
        else
        {
            alsoEnter = new boolean[level_count];
        }

        if (Prefs.hasString("strengform"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("strengform"), 11).split(",");
            // Same grow-to-minimum rule as teach, with streng_formid.length as the minimum.
            if (str.length < streng_formid.length)
                streng_formid_flag = new boolean[streng_formid.length];
            else
                streng_formid_flag = new boolean[str.length];
            for (int i = 0; i < str.length; i++)
                streng_formid_flag[i] = Boolean.valueOf(str[i]);
        }
        else
        {
            streng_formid_flag = new boolean[streng_formid.length];
        }

        if (Prefs.hasString("alsofail"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("alsofail"), 11).split(",");
            alsoFail = new boolean[str.length];
            for (int i = 0; i < alsoFail.length; i++)
                alsoFail[i] = Boolean.valueOf(str[i]);
        }
        else
        {
            alsoFail = new boolean[level_count];
        }

        if (Prefs.hasString("also3star"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("also3star"), 11).split(",");
            also3Star = new int[str.length];
            for (int i = 0; i < also3Star.length; i++)
                also3Star[i] = Integer.parseInt(str[i]);
        }
        else
        {
            also3Star = new int[level_count];
        }

        if (Prefs.hasString("also3starReward"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("also3starReward"), 11).split(",");
            also3StarReward = new int[str.length];
            for (int i = 0; i < also3StarReward.length; i++)
                also3StarReward[i] = Integer.parseInt(str[i]);
        }
        else
        {
            also3StarReward = new int[level_count];
        }

        if (Prefs.hasString("giftindex"))
            giftIndex = DataEncryption.getInt(Prefs.getString("giftindex"),
                11);
        else
            giftIndex = 0;

        if (Prefs.hasString("level_in"))
            levelInIndex = DataEncryption.getInt(Prefs.getString("level_in"),
                11);
        else
            levelInIndex = 12;

        if (Prefs.hasString("clearance"))
            Clearance = DataEncryption.getBoolean(
                Prefs.getString("clearance"), 11);
        else
            Clearance = false;

        if (Prefs.hasString("alsoplay"))
            alsoPlay = DataEncryption.getBoolean(Prefs.getString("alsoplay"),
                11);
        else
            alsoPlay = false;
    }


    /**
     * Each per-level array comes from one comma-separated entry and grows to level_count when
     * shorter. With level_count 60 and 50 stored scores, levelScore is 60 long and indexes 50 to
     * 59 stay 0. With 70 stored scores it is 70 long, keeping them all.
     */
    public static void loadNewLevelData()
    {
        // levelscore
        if (Prefs.hasString("levelscore"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("levelscore"), 11).split(",");
            if (str.length < level_count)
                levelScore = new int[level_count];
            else
                levelScore = new int[str.length];
            // The i < str.length guard is needed because the array may be longer than the stored
            // data.
            for (int i = 0; i < levelScore.length; i++)
                if (i < str.length)
                    levelScore[i] = Integer.parseInt(str[i]);
        }
        else
        {
            levelScore = new int[level_count];
        }

        // levelsuccess
        if (Prefs.hasString("levelsuccess"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("levelsuccess"), 11).split(",");
            if (str.length < level_count)
                levelSuccess = new int[level_count];
            else
                levelSuccess = new int[str.length];
            for (int i = 0; i < levelSuccess.length; i++)
                if (i < str.length)
                    levelSuccess[i] = Integer.parseInt(str[i]);
        }
        else
        {
            levelSuccess = new int[level_count];
        }

        // level lock
        if (Prefs.hasString("levellock"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("levellock"), 11).split(",");
            if (str.length < level_count)
                levelLock = new int[level_count];
            else
                levelLock = new int[str.length];
            for (int i = 0; i < levelLock.length; i++)
                if (i < str.length)
                    levelLock[i] = Integer.parseInt(str[i]);
        }
        else
        {
            levelLock = new int[level_count];
        }

        // levelperfect
        if (Prefs.hasString("levelperfect"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("levelperfect"), 11).split(",");
            if (str.length < level_count)
                levelPerfect = new int[level_count];
            else
                levelPerfect = new int[str.length];
            for (int i = 0; i < levelPerfect.length; i++)
                if (i < str.length)
                    levelPerfect[i] = Integer.parseInt(str[i]);
        }
        else
        {
            levelPerfect = new int[level_count];
        }

        // levelstars
        if (Prefs.hasString("levelstars"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("levelstars"), 11).split(",");
            if (str.length < level_count)
                levelstars = new int[level_count];
            else
                levelstars = new int[str.length];
            for (int i = 0; i < levelstars.length; i++)
                if (i < str.length)
                    levelstars[i] = Integer.parseInt(str[i]);
        }
        else
        {
            levelstars = new int[level_count];
        }

        // levelstarsani
        if (Prefs.hasString("levelstarsani"))
        {
            String[] str = DataEncryption.getString(
                Prefs.getString("levelstarsani"), 11).split(",");
            if (str.length < level_count)
                levelstarsani = new int[level_count];
            else
                levelstarsani = new int[str.length];
            for (int i = 0; i < levelstarsani.length; i++)
                if (i < str.length)
                    levelstarsani[i] = Integer.parseInt(str[i]);
        }
        else
        {
            levelstarsani = new int[level_count];
        }
    }


    /**
     * Writes the one entry chosen by type, and a type that matches no branch writes nothing.
     * Callers must call it once for each field they changed, because nothing else is saved
     * alongside.
     */
    public static void setDB(String type)
    {
        if (type == "player")
        {
            // The player data comes from ScriptLib.myplayer.writePlayer() and is encoded with key
            // argument 11, like most entries here.
            Prefs.putString(
                "player",
                DataEncryption.setString(ScriptLib.myplayer.writePlayer(),
                    11));
        }
        else if (type == "teachLevelId")
        {
            Prefs.putString("teachLevelId",
                DataEncryption.setInt(teachLevelId, 11));
        }
        else if (type == "teach")
        {
            // Each flag is followed by a comma, so {true, false} becomes "true,false,".
            // initNewDB's split drops the empty piece after the last comma.
            String str = "";
            for (int i = 0; i < teach.length; i++)
                str = str + String.valueOf(teach[i]) + ",";
            Prefs.putString("teach",
                DataEncryption.setString(str, 11));
        }
        else if (type == "levelstars")
        {
            String str = "";
            for (int i = 0; i < levelstars.length; i++)
                str = str + levelstars[i] + ",";
            Prefs.putString("levelstars",
                DataEncryption.setString(str, 11));
        }
        else if (type == "levelstarsani")
        {
            String str = "";
            for (int i = 0; i < levelstarsani.length; i++)
                str = str + levelstarsani[i] + ",";
            Prefs.putString("levelstarsani",
                DataEncryption.setString(str, 11));
        }
        else if (type == "levelscore")
        {
            // For example, levelScore {120, 0, 45} becomes "120,0,45,". loadNewLevelData reads
            // back the same three values and then pads the array to level_count.
            String str = "";
            for (int i = 0; i < levelScore.length; i++)
                str = str + levelScore[i] + ",";
            Prefs.putString("levelscore",
                DataEncryption.setString(str, 11));
        }
        else if (type == "levelsuccess")
        {
            String str = "";
            for (int i = 0; i < levelSuccess.length; i++)
                str = str + levelSuccess[i] + ",";
            Prefs.putString("levelsuccess",
                DataEncryption.setString(str, 11));
        }
        else if (type == "levellock")
        {
            String str = "";
            for (int i = 0; i < levelLock.length; i++)
                str = str + levelLock[i] + ",";
            Prefs.putString("levellock",
                DataEncryption.setString(str, 11));
        }
        else if (type == "levelperfect")
        {
            String str = "";
            for (int i = 0; i < levelPerfect.length; i++)
                str = str + levelPerfect[i] + ",";
            Prefs.putString("levelperfect",
                DataEncryption.setString(str, 11));
        }
        else if (type == "alsoenter")
        {
            String str = "";
            for (int i = 0; i < alsoEnter.length; i++)
                str = str + String.valueOf(alsoEnter[i]) + ",";
            Prefs.putString("alsoenter",
                DataEncryption.setString(str, 11));
        }
        else if (type == "infinite_energy")
        {
            // A single boolean goes through setBoolean, which pairs with the getBoolean call that
            // initNewDB uses for this key.
            Prefs.putString("infinite_energy",
                DataEncryption.setBoolean(infinite_energy, 11));
        }
        else if (type == "activategame")
        {
            Prefs.putString("activategame",
                DataEncryption.setBoolean(activategame, 11));
        }
        else if (type == "alsofail")
        {
            String str = "";
            for (int i = 0; i < alsoFail.length; i++)
                str = str + String.valueOf(alsoFail[i]) + ",";
            Prefs.putString("alsofail",
                DataEncryption.setString(str, 11));
        }
        else if (type == "strengform")
        {
            String str = "";
            for (int i = 0; i < streng_formid_flag.length; i++)
                str = str + String.valueOf(streng_formid_flag[i]) + ",";
            Prefs.putString("strengform",
                DataEncryption.setString(str, 11));
        }
        else if (type == "also3star")
        {
            String str = "";
            for (int i = 0; i < also3Star.length; i++)
                str = str + also3Star[i] + ",";
            Prefs.putString("also3star",
                DataEncryption.setString(str, 11));
        }
        else if (type == "also3starReward")
        {
            String str = "";
            for (int i = 0; i < also3StarReward.length; i++)
                str = str + also3StarReward[i] + ",";
            Prefs.putString("also3starReward",
                DataEncryption.setString(str, 11));
        }
        else if (type == "giftindex")
        {
            Prefs.putString("giftindex",
                DataEncryption.setInt(giftIndex, 11));
        }
        else if (type == "clearance")
        {
            Prefs.putString("clearance",
                DataEncryption.setBoolean(Clearance, 11));
        }
        else if (type == "alsoplay")
        {
            Prefs.putString("alsoplay",
                DataEncryption.setBoolean(alsoPlay, 11));
        }
        else if (type == "boxreward")
        {
            // Uses the key argument 7733171 rather than 11. initNewDB reads "boxreward" and
            // "box_remind" back with that same argument, so the two must stay equal.
            Prefs.putString("boxreward",
                DataEncryption.setBooleans(Treasure_box_form.flag, 7733171));
        }
        else if (type == "box_remind")
        {
            Prefs.putString("box_remind",
                DataEncryption.setBooleans(Treasure_box_form.boxRemind, 7733171));
        }
        else if (type == "level_in")
        {
            // Saves levelInIndex, which initNewDB reads back with 12 as its fallback.
            Prefs.putString("level_in",
                DataEncryption.setInt(levelInIndex, 11));
        }
    }
}
