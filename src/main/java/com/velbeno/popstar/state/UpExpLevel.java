/*
 * Grants rewards for experience levels gained since the last claim and shows them on a screen.
 * Static helpers do the bookkeeping: beLvReward loads the last claimed level from Prefs and
 * reports whether any levels are unclaimed. getLvReward sums the per-level rows into six totals,
 * and addLvReward grants those totals and stores the new claimed level. The screen's initialize
 * sums the rewards and fills up to six labels from the non-zero totals. Input is ignored until the
 * first paint, and a point event closes the screen and resets the buttons of any result screen
 * ScriptLib holds.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

public class UpExpLevel extends Screen {
	
	public static String FormName = "UpExpLevel";
	public static String uiName = "upexplevel";
	
	/**
	 * Experience level up to which rewards have been claimed; it stays 0 until beLvReward loads
	 * the stored value.
	 */
	public static int exp_reward_getLv = 0;
	/**
	 * Totals per kind, in the order hammer, brush, bomb, rocket, diamond, coin, matching word and
	 * addReward.
	 */
	public static int[] get_reward_list = new int[6];
	/**
	 * Display names in get_reward_list order.
	 */
	public static String[] word ={"锤子","刷子","炸弹","火箭","钻石","金币",""};
	
	/**
	 * Row j lists what reaching level j+1 grants; only the first three rows are non-zero.
	 */
	public static int[][] player_exp_reward = new int[][] {
	    { 1, 0, 1, 0, 1, 0 },//1
        { 0, 1, 0, 1, 0, 1 },//2
        { 0, 0, 1, 0, 0, 0 },//3
        { 0, 0, 0, 0, 0, 0 },//4
        { 0, 0, 0, 0, 0, 0 },//5
        { 0, 0, 0, 0, 0, 0 },//6
        { 0, 0, 0, 0, 0, 0 },//7
        { 0, 0, 0, 0, 0, 0 },//8
        { 0, 0, 0, 0, 0, 0 },//9
        { 0, 0, 0, 0, 0, 0 },//10
        { 0, 0, 0, 0, 0, 0 },//11
        { 0, 0, 0, 0, 0, 0 },//12
        { 0, 0, 0, 0, 0, 0 },//13
        { 0, 0, 0, 0, 0, 0 },//14
        { 0, 0, 0, 0, 0, 0 },//15
        { 0, 0, 0, 0, 0, 0 },//16
        { 0, 0, 0, 0, 0, 0 },//17
        { 0, 0, 0, 0, 0, 0 },//18
        { 0, 0, 0, 0, 0, 0 },//19
        { 0, 0, 0, 0, 0, 0 },//20
        { 0, 0, 0, 0, 0, 0 },//21
        { 0, 0, 0, 0, 0, 0 },//22
        { 0, 0, 0, 0, 0, 0 },//23
        { 0, 0, 0, 0, 0, 0 },//24
        { 0, 0, 0, 0, 0, 0 },//25
        { 0, 0, 0, 0, 0, 0 },//26
        { 0, 0, 0, 0, 0, 0 },//27
        { 0, 0, 0, 0, 0, 0 },//28
        { 0, 0, 0, 0, 0, 0 },//29
        { 0, 0, 0, 0, 0, 0 },//30
        { 0, 0, 0, 0, 0, 0 },//31
        { 0, 0, 0, 0, 0, 0 },//32
        { 0, 0, 0, 0, 0, 0 },//33
        { 0, 0, 0, 0, 0, 0 },//34
        { 0, 0, 0, 0, 0, 0 },//35
        { 0, 0, 0, 0, 0, 0 },//36
        { 0, 0, 0, 0, 0, 0 },//37
        { 0, 0, 0, 0, 0, 0 },//38
        { 0, 0, 0, 0, 0, 0 },//39
        { 0, 0, 0, 0, 0, 0 },//40
        { 0, 0, 0, 0, 0, 0 },//41
        { 0, 0, 0, 0, 0, 0 },//42
        { 0, 0, 0, 0, 0, 0 },//43
        { 0, 0, 0, 0, 0, 0 },//44
        { 0, 0, 0, 0, 0, 0 },//45
        { 0, 0, 0, 0, 0, 0 },//46
        { 0, 0, 0, 0, 0, 0 },//47
        { 0, 0, 0, 0, 0, 0 },//48
        { 0, 0, 0, 0, 0, 0 },//49
        { 0, 0, 0, 0, 0, 0 },//50
        { 0, 0, 0, 0, 0, 0 },//51
        { 0, 0, 0, 0, 0, 0 },//52
        { 0, 0, 0, 0, 0, 0 },//53
        { 0, 0, 0, 0, 0, 0 },//54
        { 0, 0, 0, 0, 0, 0 },//55
        { 0, 0, 0, 0, 0, 0 },//56
        { 0, 0, 0, 0, 0, 0 },//57
        { 0, 0, 0, 0, 0, 0 },//58
        { 0, 0, 0, 0, 0, 0 },//59
        { 0, 0, 0, 0, 0, 0 } //60
        };

	/**
	 * Starts from a fresh array and adds rows exp_reward_getLv to exp_level-1. With 0 claimed and
	 * exp_level 3, the totals are {1,1,2,1,1,1}.
	 */
	public static void getLvReward() {
	    get_reward_list = new int[6];
	    for(int j=UpExpLevel.exp_reward_getLv;j<ScriptLib.myplayer.exp_level;j++) {
	        for(int i=0;i<6;i++) {
	            get_reward_list[i]+= player_exp_reward[j][i];
	        }
	    }
	}
	
	/**
	 * Refreshes exp_reward_getLv from Prefs when a value is stored, and getLvReward reads the
	 * value loaded here. Returns true while the player's level is above the claimed one.
	 */
	public static boolean beLvReward(){
	    
	    if(Prefs.hasInt("exp_reward_getLv")) exp_reward_getLv = Prefs.getInt("exp_reward_getLv");
	    if(exp_reward_getLv<ScriptLib.myplayer.exp_level) return true;
	    return false;
	}
	
	/**
	 * Grants the totals from the last getLvReward call, then marks the current exp_level as
	 * claimed so the same rows are not summed again.
	 */
	public static void addLvReward() {
	    
	    for(int i=0;i<6;i++) {
	      addReward(i,get_reward_list[i]);
        }
       
       exp_reward_getLv = ScriptLib.myplayer.exp_level;
       Prefs.putInt("exp_reward_getLv", exp_reward_getLv);
       Prefs.save();
	}
	
	/**
	 * Indexes 0 to 3 pass straight through as prop slots, 4 adds crystal, 5 adds coins, and any
	 * other index is ignored; zero amounts are still passed on.
	 */
	public static void addReward(int rewardindex,int rewardnum) {
	    switch (rewardindex) {
        case 0:
        case 1:
        case 2:
        case 3:
            ScriptLib.myplayer.addPropNum(rewardindex,rewardnum);
            break;
        case 4:
            PersonalData.updatePersonCrytal(rewardnum,null);
            break;
        case 5:
            ScriptLib.myplayer.ModifyCoinsNumProcess(rewardnum);
            break;

        default:
            break;
        }
        
	}
	
	/**
	 * False until the first paint and again after point code 2; pointEvent ignores input while it
	 * is false.
	 */
	private boolean couldPoint;

	private Component label;
	private Component[] label_reward = new Component[6];
	private Component[] label_reward_num = new Component[6];
	/**
	 * Count of labels filled by initComp.
	 */
	private int rewardindex;
	/**
	 * Pending point code, or -1 when none is pending.
	 */
	private int pointCode = -1;
	/**
	 * Set on the first paint.
	 */
	private boolean initaniover;
	boolean haveReward = false;
	public UpExpLevel(Component comp) {
		super(comp);
	}

	@Override
	protected void initialize() {
	    // Totals are summed before the labels are filled, because initComp reads get_reward_list.
	    getLvReward();
	    initComp();
	    initAni();
	}

    public void initComp() {
        label = this.findByName("label");
        rewardindex = 0;
        
        // each label shows the next reward kind with a non-zero amount
        for(int i=0,j=0;i<label_reward.length;i++) {
            label_reward[i] = this.findByName("label_reward"+(i+1));
            label_reward_num[i] = this.findByName("label_reward"+(i+1)+"_num");
            // Once j has passed the last total, every remaining label is hidden.
            if(j>=get_reward_list.length) {
                label_reward[i].setValid(false);
                continue;
            }
            // Scans forward from j to the next positive total. On a hit, j is bumped by hand
            // because break skips the loop's own j++. With totals {1,0,2,0,0,0}, label 1 shows
            // hammer 1, label 2 shows bomb 2, and j is left at 3.
            for(int k=j;k<get_reward_list.length;k++,j++) {
                if(get_reward_list[k]>0) {
                    String text = ScriptLib.setString(word[k], 0, 40, 0, 0, "left","#ff804000");
                    label_reward[i].setTexture(new TextTexture(text));
                    text = ScriptLib.setString(get_reward_list[k]+"", 0, 40, 0, 0, "left","#ff804000");
                    label_reward_num[i].setTexture(new TextTexture(text));
                    rewardindex++;
                    j++;
                    break;
                }
            }
        }
    }

    public void initAni() {
        couldPoint = false;
    }
	

	@Override
	public void paint(SpriteBatch g,float toX,float toY) {
	    
	    // Pending point events and the first-frame unlock run before each frame is drawn.
	    logic_pointEvent();
	    logic_initani();
	    
	    super.paint(g,toX,toY);

	}

	public void logic_initani() {
	    if(!initaniover) {
	        initaniover = true;
	        
	        couldPoint = true;
	    }
	}
	    
    private void logic_pointEvent() {
        if (pointCode == -1) return;
        if (!couldPoint) return;
        
        // Code 1 returns here before the reset, so it stays pending and pointEvent keeps ignoring
        // input; other codes are cleared to -1 below.
        switch (pointCode) {
        case 1:
            return;
        default:
            break;
        }
        
        switch (pointCode) {
        case 1:
            ScreenManager.closeById(id);
            break;
        default:
            break;
        }
        pointCode = -1;
    }
    
	public void pointEvent(int code) {
		// Ignored while a code is pending or input is locked. Codes 1 and 2 close this screen by
		// id and reset result-screen buttons; code 2 also locks input.
		if (pointCode != -1) return;
		if (!couldPoint) return;

		AudioManager2.playSound(LauncherListener.EFF_SELECT);
		pointCode = code;
        switch (code) {
        case 1:
            ScreenManager.closeById(id);
            doBtnPoint();
            break;
        case 2:
            couldPoint = false;
            ScreenManager.closeById(id);
            doBtnPoint();
        default:break;
        }
	}
	    
	/**
	 * Each result screen is reset only if ScriptLib currently holds it.
	 */
	private void doBtnPoint() {
	    if(ScriptLib.gamesettle!=null){
            ScriptLib.gamesettle.initBtn();
        }
        if(ScriptLib.fight_pk_over!=null){
            ScriptLib.fight_pk_over.initBtn();
        }
        if(ScriptLib.fight_rank_over!=null){
            ScriptLib.fight_rank_over.initBtn();
        }
        if(ScriptLib.gamelevelover!=null){
            ScriptLib.gamelevelover.initBtn();
        }
    }

    @Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		
		// Keys pass to Screen unchanged.
		return super.keyDown(keycode);
	}
	
}
