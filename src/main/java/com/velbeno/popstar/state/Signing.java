/*
 * Runs a 30-day daily check-in calendar that pays coins per day and keeps its progress in
 * preferences as JSON. The static state (cycle start date, current day sign_mark and per-day
 * claimed flags) is shared by every instance: checkSignTime advances it from a "year-month-day"
 * string, and readSignMark/saveSignMark load and store it. The screen runs initComp, then initAni,
 * then init: it caches each day cell's bounds, enables input, then sets each cell's animation from
 * the flags. Taps select a cell and show its reward; pointEvent codes 3 and 4 claim today or the
 * selected day, then refresh.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.script.ScriptLib;

import org.json.JSONArray;
import org.json.JSONObject;

public class Signing extends Screen {
	private static final int SIGN_MAX_NUM = 30;
	private Component[] label_day_item;
	private Component btn_sign,btn_sign1;
	/**
	 * Coin reward per day index; column 0 selects the reward kind (0 means coins) and column 1 is
	 * the amount, e.g. index 0 pays 1000 and index 29 pays 3900.
	 */
	public static int[][] sign_get = {{0,1000},{0,1100},{0,1200},{0,1300},{0,1400},{0,1500},
		{0,1600},{0,1700},{0,1800},{0,1900},{0,2000},{0,2100},{0,2200},{0,2300},{0,2400},
		{0,2500},{0,2600},{0,2700},{0,2800},{0,2900},{0,3000},{0,3100},{0,3200},{0,3300},
		{0,3400},{0,3500},{0,3600},{0,3700},{0,3800},{0,3900},{0,4000},{0,1000},{0,1000},{0,1000}};
	/**
	 * Current day of the cycle, 1-based, so sign_mark-1 indexes today's cell and flag.
	 */
	public static int sign_mark=1;
	/**
	 * One entry per day: 0 until claimed, then set to 1 by addSignGet.
	 */
	public static int[] sign_mark_flag=new int[SIGN_MAX_NUM];
	public static String sign_start_time="";
	private Component[] label_day_item_index;
	private Component label_day,label_mark;
	private Component label_sign_content,label_sign_get,label_sign_get_num;
	/**
	 * Cached bounds per day cell as {x, y, width, height}, read by touchSign and for placing the
	 * popup and marker.
	 */
	private int[][] label_day_item_xy=new int[SIGN_MAX_NUM][4];
	private int btn_check_sign=0;
	/**
	 * -1 means no close is pending; pointEvent ignores all input while it holds another value.
	 */
	private int pointCode=-1;
	private boolean couldPoint;
	
	public Signing(Component parent) {
		super(parent);
	}
	
	/**
	 * Pays coins only when the day's reward kind is 0 and does not check the claimed flag itself;
	 * callers check it before calling. The new flag is saved at once.
	 */
	public static void addSignGet(int index){
		if(sign_get[index][0]==0){
			ScriptLib.myplayer.ModifyCoinsNumProcess(sign_get[index][1]);
			NewActivity.setMessage("获得金币"+sign_get[index][1], false);
			sign_mark_flag[index]=1;
			saveSignMark();
		}
	}
	
	private void logic_pointEvent(){
		if(pointCode!=-1&&couldPoint){
			switch(pointCode){
			case 1:
				ScreenManager.closeById(this.id);
				break;
			default:
				break;
			}
			pointCode=-1;
		}
	}
	
	/**
	 * Uses the day count between the stored start date and sign_time to set sign_mark. If the
	 * stored start has no dash, gettime returns null and a new cycle starts on sign_time. A result
	 * outside 1..30 also restarts the cycle and clears every claimed flag, so a gap of 30 or more
	 * days, or a date before the start, resets progress.
	 */
	public static void checkSignTime(String sign_time){
		int[] time_old=gettime(sign_start_time);
		int[] time_new=gettime(sign_time);
		if(time_old==null){
			sign_start_time=sign_time;
			sign_mark=1;
			saveSignMark();
		}else{
			int mark=getSignmMark(time_old,time_new);
			sign_mark=mark+1;
			if(sign_mark>SIGN_MAX_NUM||sign_mark<=0){
				sign_start_time=sign_time;
				sign_mark=1;
				for (int i = 0; i < SIGN_MAX_NUM; i++) {
					sign_mark_flag[i]=0;
				}
				saveSignMark();
			}
		}
	}
	/**
	 * Gregorian month lengths: a year divisible by 100 is a leap year only if it is also divisible
	 * by 400, so February gets 28 there.
	 */
	public static int getMonthDay(int m,int year){
		switch(m){
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 2:
			if(0==year%100){
				if(0==year%400)
					return 29;
				else
					return 28;
			}else
				return (0==year%4)?29:28;
		default:
			return 30;
		}
	}
	public static int getYearDay(int year){
		if(0==year%100){
			if(0==year%400)
				return 366;
			else
				return 365;
		}else
			return (0==year%4)?366:365;
	}
	
	/**
	 * Counts days from time_old to time_new as {year, month, day} arrays. Within one year, e.g.
	 * {y,3,30} to {y,4,2}: 31-30+2 = 3. Across years it adds the rest of the old year, whole years
	 * in between and the months of the new year before the new month.
	 */
	public static int getSignmMark(int[] time_old,int[] time_new){
		int day=0;
		if(time_old[0]!=time_new[0]){
			 day+=getMonthDay(time_old[1],time_old[0])-time_old[2]+time_new[2];//rest of old month & new day
			 for (int j = time_old[1]+1; j <=12; j++) {
				day+=getMonthDay(j, time_old[0]);
			}
			 for (int i = time_old[0]+1; i < time_new[0]; i++) {
				 day+=getYearDay(i);
			}
			 for (int j = 1; j < time_new[1]; j++) {//new year
					day+=getMonthDay(j, time_new[0]);
			}
		}else{
			if(time_old[1]!=time_new[1]){
				day+=getMonthDay(time_old[1], time_old[0])-time_old[2]+time_new[2];//new day & old day
				for (int j = time_old[1]+1; j < time_new[1]; j++) {//months in between
					day+=getMonthDay(j, time_old[0]);
				}
			} else { 
				day+=time_new[2]-time_old[2];
			}
		}
		return day;
	}
	
	/**
	 * Splits on "-" and parses each part, so "y-m-d" gives a three-element array; a string with no
	 * dash gives null, and a non-numeric part throws NumberFormatException.
	 */
	public static int[] gettime(String time){
		int[] a=null;
		if(time.contains("-")){
			String[] s=time.split("-");
			a=new int[s.length];
			for (int i = 0; i < s.length; i++) {
				a[i]=Integer.parseInt(s[i]);
			}
		}
		return a;
	}
	
	/**
	 * Only keys present overwrite the statics, and any exception is swallowed, leaving the values
	 * held before the read. Flag entries use the 1-based key names written by saveSignMark.
	 */
	public static void readSignMark() {
		try{
			if(Prefs.hasString("sign")){
				String json=Prefs.getString("sign");
				JSONObject jsonobject=new JSONObject(json);
				if(jsonobject.has("sign_start_time"))
					sign_start_time=jsonobject.getString("sign_start_time");
				if(jsonobject.has("sign_mark"))
					sign_mark=jsonobject.getInt("sign_mark");
				if(jsonobject.has("sign_mark_flag")){
					JSONArray jsonarray=jsonobject.getJSONArray("sign_mark_flag");
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jsonobject2=jsonarray.getJSONObject(i);
						if(jsonobject2.has("sign_mark_flag"+(i+1)))
							sign_mark_flag[i]=jsonobject2.getInt("sign_mark_flag"+(i+1));
					}
				}
			}
		}catch(Exception e){}
	}
	
	public static void saveSignMark() {
		JSONObject jsonobject=new JSONObject();
		try {
			jsonobject.put("sign_start_time", sign_start_time);
			jsonobject.put("sign_mark", sign_mark);
			JSONArray jsonarray=new JSONArray();
			for (int i = 0; i < SIGN_MAX_NUM; i++) {
				JSONObject jsonobject2=new JSONObject();
				jsonobject2.put("sign_mark_flag"+(i+1),sign_mark_flag[i]);
				jsonarray.put(jsonobject2);
			}
			jsonobject.put("sign_mark_flag", jsonarray);
			Prefs.putString("sign", jsonobject.toString());
			Prefs.save();
		} catch (Exception e) {
		}
	}
	
	/**
	 * -1 hides the popup. Otherwise the tapped day becomes the selection and the claim button is
	 * shown only for an unclaimed day before today. The popup is placed at the cell's x, offset by
	 * its own height from the cell's y.
	 */
	private void setShowSignContent(int itemIndex){
		if(itemIndex==-1)
			label_sign_content.setValid(false);
		else{
			btn_check_sign=itemIndex;
			if(sign_mark_flag[btn_check_sign]==0&&sign_mark-1>btn_check_sign)
				btn_sign1.setValid(true);
			else
				btn_sign1.setValid(false);
			label_sign_content.setValid(true);
			label_sign_content.setPosition(label_day_item_xy[itemIndex][0],label_day_item_xy[itemIndex][1]-label_sign_content.height);
			if(sign_get[itemIndex][0]==0)
				label_sign_get.setTexture(new TextTexture(ScriptLib.setString("金币", 0, 35, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
			((TextTexture)label_sign_get_num.texture).setDisplayText(""+sign_get[itemIndex][1]);
		}
	}
	
	/**
	 * Returns the first cell whose cached bounds contain the point, or -1 if none does.
	 */
	private int touchSign(float x,float y){
		int index=-1;
		for (int i = 0; i < SIGN_MAX_NUM; i++) {
			if(	GeomUtil.isInsideBounds(x, y, label_day_item_xy[i][0],label_day_item_xy[i][1], label_day_item_xy[i][0]+label_day_item_xy[i][2], label_day_item_xy[i][1]+label_day_item_xy[i][3])	){
				return i;
			}
		}
		return index;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Chooses an animation track per day from its flag and its position relative to today. It also
	 * hides the today button once today is claimed and places the marker at today's cell, offset
	 * in y by half its height plus 20.
	 */
	public void init() {
		for (int i = 0; i < SIGN_MAX_NUM; i++) {
			if(sign_mark_flag[i]==0){
				if(sign_mark-1==i){
					((AnimationActor)label_day_item[i].texture).setTrack(13,true);
				}else if(sign_mark-1>i){//漏签
					((AnimationActor)label_day_item[i].texture).setTrack(15,true);
				}else{//未签
					((AnimationActor)label_day_item[i].texture).setTrack(13,true);
				}
			}else{//已签
				((AnimationActor)label_day_item[i].texture).setTrack(14,true);
			}
		}
		if(sign_mark_flag[sign_mark-1]!=0)
			btn_sign.setValid(false);
		if(sign_mark_flag[btn_check_sign]==0&&sign_mark-1>btn_check_sign)
			btn_sign1.setValid(true);
		else
			btn_sign1.setValid(false);
		float label_mark_x=label_day_item_xy[sign_mark-1][0];
		float label_mark_y=label_day_item_xy[sign_mark-1][1]-label_mark.height/2-20;
		label_mark.setPosition(label_mark_x, label_mark_y);
	}

	public void initAni() {
		couldPoint=true;
	}

	/**
	 * Must run before init, which reads the cell arrays and cached bounds filled here. The bounds
	 * are global positions taken once at this point. Each cell gets a child label showing its
	 * 1-based day number, centred in the cell.
	 */
	public void initComp() {
		label_mark=findByName("label_mark");
		label_day=findByName("label_day");
		label_mark.setTexture(new AnimationActor("6"));
		((AnimationActor)label_mark.texture).setTrack(12, true);
		label_day_item=new Component[SIGN_MAX_NUM];
		label_day_item_index=new Component[SIGN_MAX_NUM];
		for (int i = 0; i < SIGN_MAX_NUM; i++) {
			label_day_item[i]=findByName("label_day"+(i+1)+"_item");
			label_day_item_xy[i][0]=(int) label_day_item[i].globalx();
			label_day_item_xy[i][1]=(int) label_day_item[i].globaly();
			label_day_item_xy[i][2]=label_day_item[i].width;
			label_day_item_xy[i][3]=label_day_item[i].height;
			label_day_item[i].setTexture(new AnimationActor("6"));
			label_day_item_index[i]=new Component(null);
			label_day_item_index[i].setTexture(new TextTexture(ScriptLib.
					setTextrueNum("nomal", 1, "center")));
			((TextTexture)label_day_item_index[i].texture).setDisplayText((i+1)+"");
			label_day_item_index[i].setPosition(label_day_item[i].width/2, label_day_item[i].height/2);
			label_day_item[i].addDisplayable(label_day_item_index[i]);
		}
		label_sign_content=findByName("label_sign_content");
		label_sign_get=findByName("label_sign_get");
		label_sign_get_num=findByName("label_sign_get_num");
		label_sign_content.setValid(false);
		btn_sign=findByName("btn_sign");
		btn_sign1=findByName("btn_sign1");
		// The first selection is today, so the claim button for a chosen day starts out hidden.
		btn_check_sign=sign_mark-1;
	}

	@Override
	protected void initialize() {
		setClickable(true);
		this.initComp();
		this.initAni();
		this.init();
	}

	@Override
	public boolean keyDown(int keyCode) {
		// The back key takes the same path as close code 1; false is always returned.
		if(keyCode==Input.Keys.BACK)
			pointEvent(1);
		return false;
	}

	@Override
	public Component onTouchDown(float x, float y) {
		return super.onTouchDown(x, y);
	}
	@Override
	public boolean onTouchMove(float x, float y) {
		return super.onTouchMove(x, y);
	}
	@Override
	public boolean onTouchUp(float x, float y) {
		// A release over a day cell selects it before the normal touch handling runs.
		int index=touchSign(x, y);
		if(index!=-1){
			setShowSignContent(index);
		}
		return super.onTouchUp(x, y);
	}
	
	@Override
	public void paint(SpriteBatch g, float px, float py) {
		super.paint(g, px, py);
	}

	@Override
	public void recvParams(Object... params) {
	}
	
	/**
	 * Code 1 records the close so that later events are ignored. Codes 3 and 4 claim only an
	 * unclaimed day, today or the selection, then rerun init so the icons and buttons show the new
	 * flag.
	 */
	public void pointEvent(int code){
		if(pointCode!=-1||!couldPoint)return;
		switch(code){
		case 1:
			pointCode=code;		
			ScreenManager.closeById(this.id);break;
		case 3://领取当天金币
			if(sign_mark_flag[sign_mark-1]==0){
				addSignGet(sign_mark-1);
				init();
			}
			break;
		case 4://领取所选日金币
			if(sign_mark_flag[btn_check_sign]==0){
				addSignGet(btn_check_sign);
				init();
			}
			break;
		default:
			pointCode=-1;break;
		}
	}

}
