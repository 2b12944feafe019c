package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EffectSprite;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.BreathAni;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.VipAppearAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GameStreng;

public class GetReward extends Screen {

	public static String FormName = "GetReward";// 窗口形状ID
	public static String uiName = "getreward";// UI名字

	private MessageFormAni messageformani;
	private boolean initani = false;// 入场动画初始化
	private boolean couldPoint;// 能否点击按钮
	private int pointCode = -1;// 有效点击编码
	private int reward_VIP_Style = 0;// 今日签到显示VIP类型
	private WordFlyAni wordflyani;// 飞字对象
	private int levelid = -1;// 失败回来页面的levelid
	private boolean openselect;
	// 组件
	private Component nomal_reward_get;// 初级签到领取按钮
	private BreathAni reward_get_breathani;// 初级签到领取ani
	private Component vip_success;// 中级领取按钮
	private Component vip_grade;// 会员等级整体容器
	private Component vip_grade_num;// 当前升级还需消耗数值
	private Component vip_grade_up;// 申请升级按键
	private Component vip_grade_title;// 会员称号
	private Component vip_grade0;// 右下角会员等级
	private Component vip_up_title;// 系统提示
	Component vip_particle;// 升级的时候的光芒特效
	private Component vip_up_price;// 升级价格
	private Component vip_next_crytal;// 下级每天领取钻石
	private Component vip_next_add;// 下级每月增加
	private Component vip_last_crytal;// 上级每日领取
	private Component vip_last_add;// 上级每月增加
	private Component label_now_vip;// 当前vip等级
	private BreathAni vip_up_breathani;// 购买等级Ani
	private FingerAni fingerani;
	private VipAppearAni vipappearani;// vip等级出现逻辑
	private boolean vipappear;// vip等级是否出现
	
	public GetReward(Component windows) {
		super(windows);
	}

	@Override
	protected void initialize() {

	}

	/**
	 * 用来初始化逻辑界面
	 */
	public void init() {

	}

	/**
	 * 用来初始化界面动画
	 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		wordflyani = new WordFlyAni();
		if (!ScriptLib.isRewardGet) {
			reward_get_breathani = new BreathAni(nomal_reward_get);
		}
		if (PersonalData.person_VIP < 3) {
			vip_up_breathani = new BreathAni(vip_grade_up);
		}

	}

	/**
	 * 用来初始化界面组件
	 */
	public void initComp() {
		if (!SeiverData.isGetObjUser) {
			PersonalData.getPersonData();
		}
		// Missing key means not yet claimed.
		if (Prefs.hasBoolean("isRewardGet")) {
			ScriptLib.isRewardGet = Prefs.getBoolean("isRewardGet");
		} else {
			ScriptLib.isRewardGet = false;
		}
		vip_success = findByName("vip_success");
		label_now_vip = findByName("label_now_vip");
		// Levels below 3 use frame index person_VIP + 10; level 3 uses frame 12.
		if (PersonalData.person_VIP < 3) {
			((AnimatedSprite) label_now_vip.texture).setFrame(PersonalData.person_VIP + 10);
		} else {
			((AnimatedSprite) label_now_vip.texture).setFrame((short) 12);
		}
		nomal_reward_get = findByName("nomal_reward_get");
		if (ScriptLib.isRewardGet) {
			((AnimatedSprite) nomal_reward_get.texture).setFrame((short) 2);
		} else {
			((AnimatedSprite) nomal_reward_get.texture).setFrame((short) 1);
		}
		vip_grade = findByName("vip_grade");
		vip_grade_num = findByName("vip_grade_num");
		vip_grade0 = findByName("vip_grade0");
		vip_grade_up = findByName("vip_grade_up");
		vip_up_title = findByName("vip_up_title");
		vip_grade_title = findByName("vip_grade_title");
		vip_particle = findByName("vip_particle");
		vip_up_price = findByName("vip_up_price");
		vip_last_crytal = findByName("vip_last_crytal");
		vip_last_add = findByName("vip_last_add");
		vip_next_crytal = findByName("vip_next_crytal");
		vip_next_add = findByName("vip_next_add");
		fingerani = new FingerAni(vip_grade_up);
		// Needs every component above found first; it touches most of them.
		updateVipAni();
		vipappearani=new VipAppearAni(vip_grade);
		// Hidden until logic_initani shows it after the entry animation.
		vip_grade.setValid(false);
	}

	/**
	 * 接收参数并初始化界面
	 */
	@Override
	public void recvParams(Object... arg) {
		// Optional args in order: VIP style, level id, reopen-select flag; values are parsed from
		// their string form, so a non-numeric arg throws.
		if (arg.length > 0) {
			reward_VIP_Style = Integer.parseInt(String.valueOf(arg[0]));
		}
		if (arg.length > 1) {
			levelid = Integer.parseInt(String.valueOf(arg[1]));
		}
		if (arg.length > 2) {
			openselect = Boolean.parseBoolean(String.valueOf(arg[2]));
		}
		// 初始化ui
		initComp();
		// 初始化动画
		initAni();
		// 初始化逻辑
		init();
	}

	/**
	 * 增加钻石动画
	 * 
	 * @param num
	 */
	private void addCrytal(int num) {
		String crytal = "恭喜您，获得" + num + "个钻石";
		float wordleng = ScriptLib.getStringLen(crytal, 32);
		crytal = ScriptLib.setString(crytal, 0, 32, 0, 0, "center", ScriptLib.COLOR_WITHE_);
		if (wordflyani != null) {
			wordflyani.initani(crytal, GameConfig.CONF_SCREEN_WIDTH / 2, y + this.height + 50, wordleng, 32, 4, 4, 1.0f,
					2.0f, 5);
		}
	}

	/**
	 * 关闭后提示，并在有关卡时返回关卡页面
	 */
	private void getreward_cancle() {
		ScriptLib.showCenterPromrt();
		// -1 means no level to return to; only the prompt is shown.
		if (levelid != -1) {
			ScreenManager.push(GameStreng.FormName, GameStreng.uiName,
					new Object[] { Integer.valueOf(levelid), Boolean.valueOf(openselect) });
		}
	}

	/**
	 * 用来整理类所使用的资源
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (vipWord != null) {
			vipWord.dispose();
		}
		// Cleared so pending tween callbacks see null and return early.
		vipWord = null;
		if (vip_up_breathani != null) {
			vip_up_breathani.dispose();
			vip_up_breathani = null;
		}

		if (reward_get_breathani != null) {
			reward_get_breathani.dispose();
			reward_get_breathani = null;
		}
		if (wordflyani != null) {
			wordflyani.dispose();
			wordflyani = null;
		}
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if (ScriptLib.getreward != null) {
			ScriptLib.getreward = null;
		}
	}

	/**
	 * 场景类对象用于绘制部分
	 */
	@Override
	public void paint(SpriteBatch sb, float dt, float t) {
		logic_pointEvent();
		logic_initani();
		logic_vipappear();
		super.paint(sb, dt, t);
		if (wordflyani != null) {
			wordflyani.Paint(sb);
		}
		if(vipWord!=null&&vipWord.isValid()){
			vipWord.paint(sb);
		}
		// Finger hint is drawn only while this screen is the top component.
		if(fingerani!=null&&ScreenManager.topComponent() != null&&ScreenManager.topComponent().id==id){
			fingerani.Paint(sb);
		}
	}

	/**
	 * VIP动画出现
	 */
	private void logic_vipappear(){
		if(vipappear){
			vipappearani.logic();
		}
	}
	/**
	 * 逻辑退出
	 */
	private void logic_pointEvent() {
		// Runs every frame from paint; closing and returning to GameStreng waits for the exit
		// animation.
		if (pointCode == -1 || !couldPoint) {
			return;
		}
		if (messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(id);
				getreward_cancle();
				break;
			default:
				break;
			}
			// Reset after the exit animation ends, whatever the code.
			pointCode = -1;
		}
	}

	/**
	 * 逻辑初始化
	 */
	private void logic_initani() {
		// Runs once, on the first frame after the entry animation ends; initani guards against
		// repeats.
		if (initani || !messageformani.inAniOver()) {
			return;
		}
		initani = true;
		Component temp = new Component(null);
		// Tween on a throwaway component acts as a 0.2 s delay before vip_particle gets its
		// effect.
		Tweens.fadeTo(temp, 0, 0.2f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int eventType, BaseTween source) {
				vip_particle.setTexture(new EffectSprite("sanshe", 0, 0, true));
			}
		});
		
		vipappear=true;
		vipappearani.init(PersonalData.person_VIP);
		// vip_grade stays hidden from initComp until here, so it appears only after the entry
		// animation.
		vip_grade.setValid(true);
	}

	
	
	
	/**
	 * 页面返回事件
	 * 
	 */
	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case 4:// 返回键
			pointEvent(1);
			break;
		default:
			break;
		}
		return false;
	}

	public void pointEvent(int code) {
		// Only one exit can be pending, and no input is taken until the entry animation ends.
		if (pointCode != -1 || !couldPoint) {
			return;
		}
		if (!messageformani.inAniOver()) {
			return;
		}
		switch (code) {
		case 1:// 返回
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			// Pending code is acted on in logic_pointEvent once the exit animation ends; claim and
			// upgrade codes never set it.
			pointCode = code;
			messageformani.outAni(0);
			break;
		case 3:// 初级领取
			// Ignores repeat presses once claimed; the flag is read from Prefs in initComp.
			if (!ScriptLib.isRewardGet) {
				// Level 0 cannot claim: the VIP prompt shows and nothing is stored, so isRewardGet
				// stays false.
				if(PersonalData.person_VIP==0){
					showWord();
					return;
				}
				// The flag is written to Prefs and saved before granting crystals, so a reopened
				// screen sees the claim and shows frame 2.
				ScriptLib.isRewardGet = true;
				Prefs.putBoolean("isRewardGet", ScriptLib.isRewardGet);
				Prefs.save();
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				addCrytal(PersonalData.person_vip_info[0][1]);
				PersonalData.updatePersonCrytal(PersonalData.person_vip_info[0][1], null);
				((AnimatedSprite) nomal_reward_get.texture).setFrame((short) 2);
				ScriptLib.addRewardParticle(ScreenManager.topComponent(), nomal_reward_get);
				if (reward_get_breathani != null) {
					reward_get_breathani.stop();
					nomal_reward_get.setScale(1f, 1f);
				}
			}
			break;
		case 4:// 中级领取
			if(PersonalData.person_VIP<3){
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				// Negative cutnum is the shortfall; e.g. 40 owned against a price of 100 gives
				// -60, and 60 is passed to the payment prompt.
				int cutnum =(PersonalData.personCrytalNum - PersonalData.person_vip_info[PersonalData.person_VIP+1][2]);
				if (cutnum < 0) {
					if (reward_VIP_Style == 1) {
						PaymentLib.showPaymentStatice(-cutnum, -1, 13);// 钻石不足。
					}else{
						PaymentLib.showPaymentStatice(-cutnum, -1, 17);// 钻石不足。
					}
					return;
				}
				// The second upVIPLevel argument and the payment code follow reward_VIP_Style: 13
				// when it is 1, otherwise 17.
				if (reward_VIP_Style == 1) {
					ScriptLib.upVIPLevel(0,13);
				}else{
					ScriptLib.upVIPLevel(0,17);
				}
				// Runs after upVIPLevel so the labels, price and frames read the raised
				// person_VIP.
				updateVipAni();
				// Reads column 1 at the new level, so the crystal amount shown belongs to the
				// level just reached.
				addCrytal(PersonalData.person_vip_info[PersonalData.person_VIP][1]);
				vipappearani.init(PersonalData.person_VIP);
				AudioManager2.playSound(LauncherListener.EFF_PK_S);
				ParticleSystem.spawn("shengli", vip_success.nowX + vip_success.width / 2,
						vip_success.nowY + vip_success.height / 2, false);
				
				if (ScriptLib.gamestreng != null) {
					ScriptLib.gamestreng.vipinit();
				}

			}
			break;
		default:
			pointCode = -1;
			break;
		}
	}
	
	private void updateVipAni(){
		if(PersonalData.person_VIP==3){
			((AnimatedSprite) vip_grade_title.texture).setFrame((short) 9);
			((AnimatedSprite) vip_grade_up.texture).setFrame((short) 6);
			vip_up_price.setValid(false);
			if(vip_up_breathani!=null){
				vip_up_breathani.stop();
				vip_grade_up.setScale(1f, 1f);
			}
			vip_grade0.setValid(false);
			fingerani.setShow(false);
		}else{
			fingerani.setShow(true);
			((AnimatedSprite) vip_grade_title.texture).setFrame((short) (PersonalData.person_VIP+7));
			((AnimatedSprite) vip_grade_up.texture).setFrame((short) 5);
			// Price of the next level is person_vip_info[level + 1][2], the same value pointEvent
			// case 4 subtracts from personCrytalNum before upgrading.
			vip_up_price.setTexture(new TextTexture(ScriptLib.setString("消耗钻石" +PersonalData.person_vip_info[PersonalData.person_VIP+1][2], 0, 28, 0, 0,
					"center", "#ff804000")));
			vip_up_price.setValid(true);
			vip_grade0.setValid(true);
			// Shows how many levels remain to the top: level 0 shows 3, level 2 shows 1.
			vip_grade_num.setTexture(new TextTexture(ScriptLib.setString((3-PersonalData.person_VIP) + "", 0, 28, 0, 0, "center", ScriptLib.COLOR_WITHE_)));
		}
		if(PersonalData.person_VIP<3){
			((AnimatedSprite) label_now_vip.texture).setFrame(PersonalData.person_VIP + 10);
		}else{
			((AnimatedSprite) label_now_vip.texture).setFrame((short) 12);
		}
		// At level 3 only the top row, person_vip_str[3], is shown, with the previous-level labels
		// hidden.
		if(PersonalData.person_VIP>=3){
			vip_last_crytal.setValid(false);
			vip_last_add.setValid(false);
			((AnimatedSprite) texture).setFrame((short) 3);
			
			vip_next_crytal.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[3][3], 0, 28, 0, 0, "left", "#ff804000")));
			vip_next_add.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[3][1], 0, 28, 0,0,"left","#ff804000")));
		}else{
			((AnimatedSprite) texture).setFrame((short) 0);
			vip_last_crytal.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP][0], 0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
			vip_last_add.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP][1], 0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
			vip_next_crytal.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP+1][0], 0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
			vip_next_add.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP+1][1], 0, 28, 0,0,"left",ScriptLib.COLOR_WITHE_)));
		}
		
		vip_up_title.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_info[PersonalData.person_VIP][3]+"%用户选择升级", 0, 26, 0, 0, "center", ScriptLib.COLOR_BLUE_)));
	}
	
	Component vipWord;
	boolean showVipWord;
	
	/**
	 * 晋级会员显示
	 */
	private void showWord() {
		// A second press while the prompt is animating is ignored until its fade ends.
		if(showVipWord){
			return;
		}else{
			showVipWord=true;
		}
		if(vipWord==null){
			vipWord=new Component(null);
			vipWord.setTexture(new AnimatedSprite("jinri_vip", 13));
		}
		vipWord.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, y + 250);
		vipWord.setAlpha(1f);
		vipWord.setValid(true);
		// Rises 100 px in 0.5 s, then fades over 1 s; showVipWord clears only at the end, unless
		// the word was disposed first.
		Tweens.moveTo(vipWord, vipWord.posX, vipWord.y-100, 0.5f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween source) {
				if(vipWord==null||vipWord.texture==null){
					return;
				}
				Tweens.fadeTo(vipWord, 0, 1).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int eventType, BaseTween source) {
						if(vipWord==null||vipWord.texture==null){
							return;
						}
						vipWord.setValid(false);
						showVipWord=false;
					}
				});
			}
		});
	}
}
