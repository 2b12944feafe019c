/*
 * Loads one level's configuration from JSON assets into public fields that the game reads. The
 * constructor first tries the pet-rescue format at levels/<id>.txt or levels/teach_<id>.txt. If
 * that file's EditorName matches a fixed string, getPetRescureData reads the grid, probabilities
 * and build layers, then analysData decodes the comma-separated textInfo. Otherwise readData
 * parses the episode file's named keys through the read helpers, and init turns gameModeName into
 * a mode number and shuffles the ingredient drop order. The read helpers print JSON errors and
 * leave the affected fields null or at their defaults.
 */
package com.velbeno.popstar.obj;

import android.content.Context;
import android.graphics.Point;

import com.velbeno.popstar.NewActivity;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class: Level
 * fuction: 关卡数据解析
 */
public class Level {

    private int[] levelnum = new int[]{10, 10, 15, 15, 15, 15, 15, 15, 15, 15, 15};

    /**
     * Together with map_id_index, this forms the episode file name
     * levels/episode<map_id>level<map_id_index>.txt that readData opens.
     */
    private int map_id; // 第几关
    private int map_id_index; // 第几关
    /**
     * RowNum is the number of rows in mapData and LineNum is the length of its first row; both are
     * set only on the pet-rescue path and bound the cells that getBuildDataWithSite visits.
     */
    public int RowNum;
    public int LineNum;
    public int drawMapWidth;
    public int drawMapHeight;
    public int scoretarget = 0;
    /**
     * Maps each of the five collect slots to a style number; TransCollectType reads it, so
     * analysData may replace it with Tool's getSerial(5) before slots are converted.
     */
    public int[] styleMap = new int[] {1, 2, 3, 4, 5};
    /**
     * Raw per-slot target counts from textInfo fields 2 to 6, kept in slot order with zeros
     * included.
     */
    public int[] collectNums = new int[5];

    public boolean beMoveLimit;

    public String textInfo;
    public String otherInfo;

    public int gameMode;
    public int collectPetNum;
    public int moveLimit;
    public int timeLimit;
    public int ingredientSpawnDensity;
    public int visibleRowNum;
    public int numIngredientsOnScreen;
    public int birthStep;
    /**
     * Keyed by android Point(x, y) and holding the third value of each timeStep row; a later
     * duplicate point replaces an earlier one.
     */
    public HashMap timeStep;
    public int[] scoreTargets;
    public int scoreLevelTarget;

    public int id;
    public int index;
    public int[] indexlist;

    public int numberOfColours;

    public String protocolVersion;
    public String gameModeName;
    public int[][] tileProbility;
    public int[][] fruitData;
    public int[][] ingredientsFruit;
    /**
     * Always five rows of [type, count]; the filled rows come first and the unused rows stay zero.
     */
    public int[][] targetCollectNums; // 需要收集的目标元素
    public int[][] mapData;
    public double[][] levelDifficulty;
    /**
     * analysData reads index 5 as the flag for replacing styleMap, so on the pet-rescue path the
     * array needs at least six entries.
     */
    public int[] checkState;

    /**
     * Rows of [type, count]; set from textInfo on the pet-rescue path and from ingredientsFruit
     * pairs in readData.
     */
    public int[][] destroyBoxNum; // 箱子
    public int[][][] protals;
    public int[] switchs;
    public long randomSeed;
    public int[] ingredients;

    public int foodNum;
    public int cherryCount;
    public int[][] candyCollect;

    public int chestnutCount;
    public int destroyCageNum;

    public String[][] buildsData;
    public int buildsLayer;
    public float[][][] buildsData2;
    /**
     * On the pet-rescue path this is the same array object as mapData, not a copy.
     */
    public int[][] tileMap;

    public boolean isPetRescureData;

    public boolean haveBirth;
    /**
     * getPetRescureData reports whether it handled the file; readData and init run only when it
     * did not, so init never processes a pet-rescue level.
     */
    public Level(int id, boolean isTeach) {
        this.id = id;
        setMap_Id();
        if(!getPetRescureData(isTeach)) {
            readData();
            init();
        }
    }

    private void setMap_Id() {

    }

    /**
     * Rebuilds timeStep from rows of [x, y, value]; null input leaves the map empty, and null rows
     * or rows without exactly three values are skipped. Example: {{2,3,5}} maps Point(2,3) to 5.
     */
    private void setTimeStepData(int[][] data) {
        if(timeStep == null)
            timeStep = new HashMap();

        if(timeStep.size() > 0)
            timeStep.clear();

        if(data == null)
            return;

        for(int[] i: data) {
            if(i == null)
                continue;
            else if(i.length != 3)
                continue;

            timeStep.put(new Point(i[0], i[1]), i[2]);
        }
    }

    /**
     * textInfo layout by index: 0 mode, 1 pet count, 2-6 collect counts, 7-9 star scores, 10 move
     * or time limit, 11 spawn density, 12 visible rows, 13 and 14 optional. Fields up to 12 must
     * exist and be integers, or parseInt throws out of this method.
     */
    public void analysData(){

        int types = 5;

        // styleMap must be final before getDestroyBoxNum below, because that call converts slots
        // through it.
        if(checkState[types] == 1)
            styleMap = Tool.getInstance().getSerial(types);

        String [] data = textInfo.split(",");

        gameMode = Integer.parseInt(data[0]); // 1
        collectPetNum = Integer.parseInt(data[1]); // 2
        // Copied before getDestroyBoxNum, which in modes 0, 2 and 5 recomputes collectPetNum as
        // the sum of the collect counts; destroyCageNum keeps the raw field.
        destroyCageNum = collectPetNum;
        destroyBoxNum = getDestroyBoxNum(data);
        // 3 4 5 6 7

        scoreTargets = getScoreTarget(data);
        scoreLevelTarget=scoreTargets[0];
        // 8 9 10

        moveLimit = Integer.parseInt(data[10]); // 11

        // Mode 6 reuses field 10 as a time limit, and other modes turn a nonzero value into a move
        // limit; beMoveLimit is not cleared here, so otherwise it keeps its earlier value.
        if(moveLimit != 0 && gameMode != 6)
            beMoveLimit = true;
        else if(gameMode == 6)
            timeLimit = moveLimit;

        ingredientSpawnDensity = Integer.parseInt(data[11]); // 12
        visibleRowNum = Integer.parseInt(data[12]); // 13

        // Missing or non-numeric trailing fields fall back to 1 and 0, so shorter textInfo strings
        // still load.
        try { numIngredientsOnScreen = Integer.parseInt(data[13]);  } // 14
        catch (Exception e) { numIngredientsOnScreen = 1; }

        try { birthStep = Integer.parseInt(data[14]); }
        catch(Exception e) { birthStep = 0; }

        tileMap = mapData;

        // Needs buildsLayer, RowNum, LineNum and otherInfo, all of which getPetRescureData sets
        // before calling this method.
        buildsData2 = getBuildDataWithSite();
    }

    /**
     * Uses only the last decimal digit of color, then looks up type[digit - 1]; for example, 21
     * gives digit 1 and type[0] = 4.
     */
    private int Mapping2Type(int color)
    {
        int [] type = new int[10];

        type[0] = 4;
        type[1] = 1;
        type[3] = 3;
        type[4] = 2;
        type[5] = 5;
        type[6] = 6;
        type[7] = 7;
        type[8] = 8;
        type[9] = 9;

        color = color % 10;
        return type[color - 1];
    }

    // 将样式序号转换为收集元素类型
    public static int TransCollectType(int c[], int i){
        // c[i] is a one-based style number; with the default styleMap, slot 0 has style 1 and
        // gives type[0] = 4, and slot 1 gives type[1] = 1.
        int [] type = new int[10];

        type[0] = 4;
        type[1] = 1;
        type[3] = 3;
        type[4] = 2;
        type[5] = 5;
        type[6] = 6;
        type[7] = 7;
        type[8] = 8;
        type[9] = 9;

        return type[c[i]-1];
    }

    /**
     * For each of the five collect slots, a positive target sets that slot's column (i + 1) to 10
     * in the rows the mode uses (rows 3 and 5 in mode 0, row 1 in mode 5), and a zero target
     * clears it. Column 0 is raised to 10 first when it is zero; in mode 0 both rows are raised
     * only if both were zero, and a slot column is raised only in a row whose column 0 is nonzero.
     */
    private void checkProbility(){

        for(int i = 0; i < 5; i++) {
            if (collectNums[i] > 0) {

                if (gameMode == 0) {
                    if (tileProbility[3][0] == 0 && tileProbility[5][0] == 0) {
                        tileProbility[3][0] = 10;
                        tileProbility[5][0] = 10;
                    }

                    if (tileProbility[3][0] != 0 && tileProbility[3][i + 1] == 0) {
                        tileProbility[3][i + 1] = 10;
                    }

                    if (tileProbility[5][0] != 0 && tileProbility[5][i + 1] == 0) {
                        tileProbility[5][i + 1] = 10;
                    }

                } else if (gameMode == 5) {
                    if (tileProbility[1][0] == 0) {
                        tileProbility[1][0] = 10;
                    }

                    tileProbility[1][i + 1] = 10;

                }
            } else {
                if (gameMode == 0) {

                    tileProbility[3][i + 1] = 0;
                    tileProbility[5][i + 1] = 0;

                } else if (gameMode == 5) {
                    tileProbility[1][i + 1] = 0;
                }
            }
        }

    }

    /**
     * The layer count is the largest number of '/'-separated parts in any buildsData cell, and at
     * least 1. Example: cells "a" and "b/c/d" give 3; String.split drops trailing empty parts, so
     * "a//" counts as 1.
     */
    private int getCurMaxLayerNum() {

        int size = 1;

        for(int i = 0; i < buildsData.length; ++i) {

            for(int j = 0; j < buildsData[i].length; ++j) {

                String [] temps = buildsData[i][j].split("/");
                size = size < temps.length ? temps.length : size;
            }
        }

        return size;
    }

    /**
     * Reads the five counts from data[2..6] into collectNums, then builds one [type, count] row
     * per positive count, in slot order. Example: counts 0,3,0,0,2 with the default styleMap give
     * [[1,3],[2,2]]. gameMode must already be set.
     */
    private int[][] getDestroyBoxNum(String [] data){
        int t[] = new int[5];

        int line = 0;

        if(gameMode == 0 || gameMode == 2 || gameMode == 5)
            collectPetNum = 0;

        for(int i = 0; i < 5; i++){
            t[i] = Integer.parseInt(data[2 + i]);
            if(t[i] > 0)
                line++;

            if(gameMode == 0 || gameMode == 2 || gameMode == 5)
                collectPetNum += t[i];

        }

        collectNums = t.clone();

        int [][] rt = new int [line][2];
        int j = 0;
        for(int i = 0; i < 5; i++){
            if(t[i] > 0) {
                rt[j][0] = TransCollectType(styleMap, i);
                rt[j++][1] = t[i];
            }
        }

        // Holds the same rows padded to five with zeros; rt has at most five rows, so the break
        // only fires at its end.
        targetCollectNums = new int[5][2];
        for(int i = 0; i < 5; i++) {
            if(i >= rt.length)
                break;

            targetCollectNums[i][0] = rt[i][0];
            targetCollectNums[i][1] = rt[i][1];

        }

        return rt;
    }

    // return Score1Star,Score2Star,score3Star
    private int[] getScoreTarget(String [] data){
        // Star thresholds come from data[7], data[8] and data[9], in that order.
        int score[] = new int[3];
        for(int i = 0; i < 3; i++){
            score[i] = Integer.parseInt(data[7 + i]);
        }
        return score;
    }

    /**
     * Applies Tool's Contains check with 72 to every mapData cell and stops at the first one that
     * passes; mapData must be non-null.
     */
    private boolean haveBirth() {
        for(int[] r: mapData)
            for(int i: r)
                if(Tool.getInstance().Contains(72, i))
                    return true;

        return false;
    }

    /**
     * Reads ingredientsFruit as pairs, using only the first two values of each inner array.
     * destroyBoxNum is replaced even when the key is absent, which sets it to null; a JSON error
     * leaves destroyBoxNum as it was.
     */
    private void readCandyCollect(JSONObject obj) {

        try {

            candyCollect = null;

            if(obj.has("ingredientsFruit")) {

                JSONArray arr = obj.getJSONArray("ingredientsFruit");

                candyCollect = new int[arr.length()][2];

                for(int i = 0; i < arr.length(); i++){
                    JSONArray temp = arr.getJSONArray(i);
                    for(int j = 0; j < 2; j++){
                        candyCollect[i][j] = temp.getInt(j);
                    }
                }
            }

            destroyBoxNum = candyCollect;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts per ingredient kind; cherryCount and chestnutCount mirror the first two entries, and
     * init later uses them to size the drop order.
     */
    private void readIngredients(JSONObject obj){
        try {
            if (obj.has("ingredients")) {
                JSONArray arr = obj.getJSONArray("ingredients");
                ingredients = new int[arr.length()];
                for(int i = 0; i < arr.length(); i++){
                    ingredients[i] = arr.getInt(i);

                    if (i == 0)
                        cherryCount = ingredients[i];
                    else if (i == 1)
                        chestnutCount = ingredients[i];
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each portal is stored as two pairs of two integers, in protals[i][0] and protals[i][1].
     */
    private void readportals(JSONObject obj){
        try {
            if (obj.has("portals")) {
                JSONArray port = obj.getJSONArray("portals");
                protals = new int[port.length()][2][2];
                for(int i = 0; i < port.length(); i++){
                    JSONArray portlist = port.getJSONArray(i);
                    for(int j = 0; j < portlist.length(); j++){
                        JSONArray pairlist = portlist.getJSONArray(j);
                        for(int e = 0; e < 2; e++)
                            protals[i][j][e] = pairlist.getInt(e);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites scoreTargets only when the key exists; otherwise it stays null on this path.
     */
    private void readscoreTargets(JSONObject obj){
        try {
            if (obj.has("scoreTargets")) {
                JSONArray ten = obj.getJSONArray("scoreTargets");
                scoreTargets = new int[ten.length()];
                for(int i = 0; i < ten.length(); i++){
                    scoreTargets[i] = (ten.getInt(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row gets nine columns whatever the JSON holds, and shorter rows are zero-padded, so
     * drawMapWidth is 9 and drawMapHeight is the row count. An empty tileMap array makes
     * tileMap[0] throw an index error, which this catch does not handle but readData's does.
     */
    private void readtileMap(JSONObject obj){
        try {
            if (obj.has("tileMap")) {
                JSONArray ten = obj.getJSONArray("tileMap");
                tileMap = new int[ten.length()][9];
                for(int i = 0; i < ten.length(); i++){
                    JSONArray oneday = ten.getJSONArray(i);
                    for(int j = 0; j < oneday.length(); j++){
                        tileMap[i][j] = oneday.getInt(j);
                    }
                }
                drawMapHeight = tileMap.length;
                drawMapWidth = tileMap[0].length;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts gameModeName to gameMode and beMoveLimit, and an unmatched name leaves both
     * unchanged. It then builds indexlist, a random order of cherryCount + chestnutCount
     * ingredient draws.
     */
    public void init(){

        if (gameModeName.equals("Classic moves")) {
            gameMode = 0;
            beMoveLimit = true;
        } else if (gameModeName.equals("Classic")) {
            gameMode = 3;
            beMoveLimit = false;
        } else if (gameModeName.equals("Light up")) {
            gameMode = 1;
            beMoveLimit = true;
        } else if (gameModeName.equals("Drop down fruit")) {
            gameMode = 2;
            beMoveLimit = true;
        } else if (gameModeName.equals("Drop down")) {
            gameMode = 4;
            beMoveLimit = false;
        }
        else if (gameModeName.equals("Drop down")) {
            gameMode = 5;
            beMoveLimit = true;
        }

        indexlist = new int[cherryCount+chestnutCount];
        // Draws a random ingredient index and decrements its count; if that count is already zero,
        // i-- repeats the draw. Example: ingredients {2, 1} yields a shuffle of {0, 0, 1} and ends
        // as {0, 0}. The draws use up ingredients in place, so it must be non-null.
        for(int i = 0; i < cherryCount+chestnutCount; i++){
            int index = (int)(Math.random() * ingredients.length);

            if(ingredients[index] > 0) {
                ingredients[index]--;
                indexlist[i] = index;
            } else {
                i--;
            }
        }
        // Resets the field index to -1; the loop's local variable of the same name is out of scope
        // here.
        index = -1;
    }

    /**
     * Reads the episode file's named keys; each key is optional, and an absent key leaves the
     * field's previous value. Any exception stops reading at that point and is only printed, so
     * the remaining keys stay unread.
     */
    public void readData() {
        try {
            InputStream inputStream = NewActivity.$this.getAssets().open("levels/episode" + map_id + "level" + map_id_index + ".txt");
            // available() is taken as the whole asset size; the buffer is read to its end.
            byte[] buffer = new byte[inputStream.available()];
            new DataInputStream(inputStream).readFully(buffer);
            String json = new String(buffer, "UTF-8");
            inputStream.close();

            JSONObject parse = new JSONObject(json);

            // 读取游戏配置
            readtileMap(parse);
            readportals(parse);

            if (parse.has("gameModeName"))
                gameModeName = parse.getString("gameModeName");

            readscoreTargets(parse);

            if (parse.has("moveLimit"))
                moveLimit = parse.getInt("moveLimit");

            if (parse.has("timeLimit"))
                timeLimit = parse.getInt("timeLimit");

            if (parse.has("numberOfColours"))
                numberOfColours = parse.getInt("numberOfColours");

            if (parse.has("randomSeed"))
                randomSeed = parse.getLong("randomSeed");

            if (parse.has("protocolVersion"))
                protocolVersion = parse.getString("protocolVersion");

            readIngredients(parse);

            if (parse.has("ingredientSpawnDensity"))
                ingredientSpawnDensity = parse.getInt("ingredientSpawnDensity");

            if (parse.has("numIngredientsOnScreen"))
                numIngredientsOnScreen = parse.getInt("numIngredientsOnScreen");

            readCandyCollect(parse);
            // levelDifficulty keeps doubles, while the other tables go through the int reader.
            levelDifficulty=readTwoDimensionData(parse,"levelDifficulty");
            fruitData = readTwoDimensionDataInt(parse,"fruitData");
            ingredientsFruit = readTwoDimensionDataInt(parse,"ingredientsFruit");
            switchs = readOneDimensionDataInt(parse,"switchs");

            if(parse.has("collectPetNum"))
                collectPetNum=parse.getInt("collectPetNum");
            if(parse.has("scoreLevelTarget"))
                scoreLevelTarget=parse.getInt("scoreLevelTarget");
            if(parse.has("destroyCageNum"))
                destroyCageNum=parse.getInt("destroyCageNum");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =============================================================================================

    public JSONObject createJSON(Context context, String filename) {

        // Returns null when the asset is missing or is not valid JSON; getString accepts that
        // null.
        JSONObject parse = null;
        try {
            InputStream inputStream = context.getAssets().open(filename);
            byte[] buffer = new byte[inputStream.available()];
            new DataInputStream(inputStream).readFully(buffer);
            String json = new String(buffer, "UTF-8");
            inputStream.close();
            parse = new JSONObject(json);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return parse;
    }

    /**
     * Returns "" for a missing key or a null obj, because every exception is swallowed.
     */
    public String getString(JSONObject obj, String name) {
        String value = "";
        try { value = obj.getString(name); } catch (Exception e) {}
        return value;
    }

    /**
     * Returns one array per layer, and each entry holds eight floats: row, column, the first
     * parsed value truncated, the next two scaled by otherInfo and truncated, then three extras
     * that default to 0, 0 and 1.
     */
    public float[][][] getBuildDataWithSite() {

        float [][][] rt = new float[buildsLayer][][];

        double scale = 1;

        // otherInfo holds the scale factor; an empty or non-numeric string keeps 1.
        try { scale = Double.parseDouble(otherInfo); }
        catch (Exception e) {}

        int [] type = new int[60];
        type[0] = 0;
        type[1] = 1;
        type[2] = 2;
        type[3] =  17;
        type[4] = 3;
        type[5] = 9;
        type[6] = 6;
        type[7] = 7;
        type[8] = 8;
        type[9] = 18;
        type[10] = 4;
        type[11] = 10;
        type[12] = 12;
        type[13] = 13;
        type[14] = 76;
        type[15] = 49;
        type[16] = 52;
        type[17] = 5;
        type[18] = 11;
        type[19] = 14;
        type[20] = 15;
        type[21] = 16;
        type[22] = 34;
        type[23] = 79;
        type[24] = 82;
        type[25] = 58;
        type[26] = 25;
        type[27] = 31;
        type[28] = 94;
        type[29] = 85;
        type[30] = 19;
        type[31] = 22;
        type[32] = 115;
        type[33] = 37;
        type[34] = 124;
        type[35] = 35;
        type[36] = 121;
        type[37] = 40;
        type[38] = 118;
        type[39] = 109;
        type[40] = 55;
        type[41] = 130;
        type[42] = 33;
        type[43] = 46;
        type[44] = 43;
        type[45] = 112;
        type[46] = 28;
        type[47] = 127;
        type[48] = 32;
        type[49] = 61;
        type[50] = 64;
        type[51] = 67;
        type[52] = 106;
        type[53] = 100;
        type[54] = 103;
        type[55] = 88;
        type[56] = 91;
        type[57] = 133;
        type[58] = 136;
        type[59] = 139;

        for(int l = 0; l < buildsLayer; ++l) {

            // Sized for every cell; after the loop only the filled entries are kept.
            float [][] tmp = new float[RowNum * LineNum][];
            int t = 0;
            for(int row = 0; row < RowNum; row++) {
                // Columns run from right to left, so within a row the entries start from the last
                // column.
                for (int col = LineNum - 1; col >= 0; col--) {
                    // Allocated before the null check; a skipped cell leaves t unchanged, so the
                    // next cell reuses this slot.
                    tmp[t] = new float[8];

                    float [] temp = getBuildsData(row, col, l);
                    if(temp == null) {
                        continue;
                    }

                    tmp[t][0] = row;
                    tmp[t][1] = col;
                    tmp[t][2] = (int)temp[0];
                    // Example: parsed values {7, 10, 20} with scale 1.5 give 7, 15 and 30; with
                    // fewer than six values the defaults below apply.
                    tmp[t][3] = (int)(temp[1] * scale);
                    tmp[t][4] = (int)(temp[2] * scale);

                    if(temp.length < 6) {
                        tmp[t][5] = 0;
                        tmp[t][6] = 0;
                        tmp[t][7] = 1.0f;
                    } else {
                        tmp[t][5] = temp[3];
                        tmp[t][6] = temp[4];
                        tmp[t][7] = temp[5];
                    }

                    t++;
                }
            }

            // Trims the layer to the t cells that held data.
            rt[l] = new float[t][];

            for(int k = 0; k < t; ++k) {
                rt[l][k] = tmp[k].clone();
            }
        }

        return rt;
    }

    /**
     * Returns the parsed values for layer index of cell (i, j), or null when the cell is out of
     * range, null or empty, or has no non-empty part at that layer. Example: cell "1&2&3//4&5&6"
     * has an empty layer 1, and its layer 2 "4&5&6" goes to Tool with "&" as the separator.
     */
    public float [] getBuildsData(int i, int j, int index) {

        String data = null;

        try { data = buildsData[i][j]; }
        catch (Exception e) { return null; }

        if(data == null || data.equals("")) {
            return null;
        }

        String [] datas = data.split("/");

        if(index >= datas.length || datas[index].equals(""))
            return null;
        else
            return Tool.getInstance().toFloatArray1(datas[index], "&");
    }

    /**
     * A missing or unreadable file gives a null object and an empty EditorName, so the method
     * returns false and the constructor falls back to readData.
     */
    public boolean getPetRescureData(boolean isTeach) {

        String filename = "";

        if(!isTeach)
            filename = "levels/" + id + ".txt";
        else
            filename = "levels/teach_" + id + ".txt";

        JSONObject obj = createJSON(NewActivity.$this, filename);

        String version = getString(obj, "EditorName");

        boolean isit = false;

        // Only files whose EditorName equals this fixed string count as pet-rescue levels.
        if(version.equals("营救宠物")) {
            isit = true;
        } else {
            isPetRescureData = false;
            return false;
        }


        mapData = readTwoDimensionDataInt(obj, "mapData");
        // mapData must exist and have at least one row, or these lines throw out of the
        // constructor.
        RowNum = mapData.length;
        LineNum = mapData[0].length;
        haveBirth = haveBirth();

        tileProbility = readTwoDimensionDataInt(obj, "tileProbility");

        checkState = readOneDimensionDataInt(obj, "checkState");

        textInfo = getString(obj, "textInfo");

        otherInfo = getString(obj, "otherInfo");


        String builds = getString(obj, "buildsData");
        buildsData = Tool.getInstance().Split(builds, ";", ",");

        // Must follow buildsData, and must run before analysData, because getBuildDataWithSite
        // allocates buildsLayer layers.
        buildsLayer = getCurMaxLayerNum();

        int [][] timedata = readTwoDimensionDataInt(obj, "timeStep");
        setTimeStepData(timedata);

        // Runs last because it reads checkState, textInfo, otherInfo, mapData and the build fields
        // set above.
        analysData();

        isPetRescureData = isit;
        return isit;
    }

    /**
     * Returns null when the key is absent; a JSON error partway leaves the rows already read
     * filled and the rest empty. Rows may differ in length.
     */
    public double[][] readTwoDimensionData(JSONObject obj, String key){
        JSONArray arr;
        double[][] db = null;
        try {
            if(obj.has(key)){
                arr = obj.getJSONArray(key);
                db = new double[arr.length()][0];
                for (int i = 0; i < arr.length(); i++) {
                    JSONArray arrdata = arr.getJSONArray(i);
                    db[i] = new double[arrdata.length()];
                    for (int q = 0; q < arrdata.length(); q++) {
                        db[i][q] = (double) arrdata.getDouble(q);
                    }
                }
                return db;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Works like readTwoDimensionData but stores int values, with the same null and partial-fill
     * behaviour.
     */
    public int[][] readTwoDimensionDataInt(JSONObject obj, String key){
        JSONArray arr;
        int[][] db = null;
        try {
            if(obj.has(key)){
                arr = obj.getJSONArray(key);
                db = new int[arr.length()][0];
                for (int i = 0; i < arr.length(); i++) {
                    JSONArray arrdata = arr.getJSONArray(i);
                    db[i] = new int[arrdata.length()];
                    for (int q = 0; q < arrdata.length(); q++) {
                        db[i][q] =  arrdata.getInt(q);
                    }
                }
                return db;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Returns null when the key is absent; on a JSON error the partly filled array is returned.
     */
    public int[] readOneDimensionDataInt(JSONObject obj, String key){
        JSONArray arr;
        int[] db = null;
        try {
            if(obj.has(key)){
                arr = obj.getJSONArray(key);
                db = new int[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    db[i] = arr.getInt(i);
                }
                return db;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return db;
    }
}
