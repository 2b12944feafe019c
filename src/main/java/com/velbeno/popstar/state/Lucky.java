/*
 * Runs a lucky-wheel screen where the player pays crystals to spin for a prize. Each paint call
 * first runs logic_pointEvent, which closes the screen once the exit animation has finished. It
 * then draws the screen, the reward animation overlay and the floating reward text. pointEvent
 * starts either the exit animation or a spin. The wheel subclass forwards its selectMessage
 * callback through ScriptLib.luckyform to getLucky, which grants the prize and starts the
 * animation; when that animation completes, paint_showgetani shows the matching text.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.script.zhuanpanLights16;
import com.velbeno.popstar.script.zhuanpanView;

public class Lucky extends Screen {
	
	public static String uiName = "lucky";
	public static String FormName = "Lucky";
	private boolean thisFormDebug = false;
	
	private Component lucky_ok_Btn;
	private Component lucky_exit_Btn;
	
	private Component lucky_p_Btn;
	
	private Component label_needcrytal;
	private thisFormzhuanpanView pointer;
	
	private MessageFormAni messageformani;
	
	/**
	 * Wheel slot from the last spin, passed to getLucky; a spin that returns -1 leaves the earlier
	 * value in place.
	 */
	private int selectNum = -1;
	
	/**
	 * Set true in initAni; both pointEvent and logic_pointEvent do nothing while it is false.
	 */
	private boolean couldPoint;
	
	/**
	 * When true, the next getProbilityLogic call clears it and picks the first-use weights for a
	 * player with no VIP level.
	 */
	private boolean isFirstUseZhuanpan = false;

	/**
	 * True while the reward animation plays; pointEvent ignores input until paint_showgetani
	 * clears it.
	 */
	private boolean showgetani;

	private Component showGetAni;

	/**
	 * Index into showString for the text shown after the reward animation ends.
	 */
	private int showGetIndex;
	
	Component showword;
	
	public Lucky(Component ip) {
		super(ip);
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	public void initAni() {
		couldPoint=true;
		messageformani=new MessageFormAni();
		messageformani.initAni(this, 1);
		
		showword=new Component(null);
		showGetAni=new Component(null);
		showGetAni.setTexture(new AnimationActor("20"));
		
		

	}

	public void initComp() {
		lucky_ok_Btn = findByName("lucky_ok");
		lucky_exit_Btn=findByName("lucky_exit");
		lucky_p_Btn=findByName("lucky_pan");
		
		// On a later call the existing wheel view is reset instead of rebuilt.
		if (pointer==null) {
			zhuanpanLights16 lights_p = new zhuanpanLights16();
			pointer=new thisFormzhuanpanView(lucky_p_Btn, 0, 0,lights_p);
			pointer.degreeAdjust(0);
			pointer.setCenter(lucky_p_Btn.width/2,172);
			pointer.pointerCenter=false;
			// The light strip is drawn with the same lights object the wheel view was given.
			findByName("label_light").setTexture(lights_p);
		}else{
			pointer.reset();
		}
		
		label_needcrytal=findByName("label_needcrytal");
		label_needcrytal.setTexture(new TextTexture(ScriptLib.setString("每次消耗5钻石", 0, 28, 0, 0, "center", "#ff804000")));
		label_needcrytal.setValid(false);
		
		if (thisFormDebug) {
			// Sounds are preloaded only when the debug flag is set.
			AudioManager2.preloadSounds("zhuandong.mp3", "zhuandong_js.mp3");
		}

	}

	public void init() {

	}

	@Override
	public void recvParams(Object... params) {

	}

	@Override
	public void paint(SpriteBatch batch, float parentPosX, float parentPosY) {
		// Runs before drawing so a pending exit is checked once per frame.
		logic_pointEvent();
		super.paint(batch, parentPosX, parentPosY);
		// Drawn after the screen so the faded overlay and the animation sit on top.
		paint_showgetani(batch);
		if(showword!=null){
			showword.paint(batch);
		}
		
	}
	
	/**
	 * -1 means no pending action; 1 means the exit animation is running and the screen closes when
	 * it ends.
	 */
	private int pointCode = -1;
	public void pointEvent(int code){
		// Input is ignored while an exit is pending, the entry animation is unfinished, the wheel
		// is turning or a reward animation plays.
		if (pointCode==-1  && couldPoint && messageformani!=null && messageformani.inAniOver() && !pointer.isRun && !showgetani) {
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			switch (code) {
			case 1:
				pointCode = code;
				messageformani.outAni(0);
				break;
			case 2:{
				if (!pointer.isRun) {
					// With 5 crystals the spin starts; with 4 the payment screen opens and nothing
					// is charged.
					if (PersonalData.personCrytalNum>=5) {
						int isPoint = pointer.startRotate(getProbilityLogic());
						if (isPoint != -1) {
							selectNum=isPoint;
						} 
						// The charge and the consume log run whether or not startRotate returned a
						// slot.
						PersonalData.updatePersonCrytal(-PaymentLib.GAME_LUCKY, null);
						SendLog.addConsumeLog(11, SendLog.getNewConsumeHeroID(1, 11, 0, ScriptLib.myplayer.getPlayerPro(2), 0), 1, PaymentLib.GAME_LUCKY, -9999, 16);
					}else {
						PaymentLib.showPayment(PaymentLib.CHARGE, 16, -9999);
					}
				}
			}
				break;
			default:
				break;
			}
		}
	}

	private void lucky_cancle() {
		if (!pointer.flagRotate) {
			pointer.reset();
			pointer=null;
		}
	}


	private void toast(int code,int num){
	}

	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode==Input.Keys.BACK) {
			// The back key behaves like the exit button; the event is not marked handled.
			pointEvent(1);
		}
		return false;
	}
	
	
	//输入用户的概率值
	private int[] getProbilityLogic(){
		// Weights are indexed by wheel slot 0 to 7; slots 0 and 4 stay 0, and each table sums to
		// 100 (14+15+40+15+1+15).
		int probability_arr[] = new int[8];	
		probability_arr[1] = 14;
		probability_arr[2] = 15;
		probability_arr[3] = 40;
		probability_arr[5] = 15;
		probability_arr[6] = 1;
		probability_arr[7] = 15;
		
		int probabilityVip_arr[] = new int[8];	
		probabilityVip_arr[1] = 14+00;
		probabilityVip_arr[2] = 15+00;
		probabilityVip_arr[3] = 40+00;
		probabilityVip_arr[5] = 15+00;
		probabilityVip_arr[6] = 1+00;
		probabilityVip_arr[7] = 15+00;
		
		int probabilityFirst_arr[] = new int[8];	
		probabilityFirst_arr[1] = 14-00;
		probabilityFirst_arr[2] = 15-00;
		probabilityFirst_arr[3] = 40-00;
		probabilityFirst_arr[5] = 15-00;
		probabilityFirst_arr[6] = 1-00;
		probabilityFirst_arr[7] = 15-00;
		
		int probabilityNoVip_arr[] = new int[8];	
		probabilityNoVip_arr[1] = 14+00;
		probabilityNoVip_arr[2] = 15+00;
		probabilityNoVip_arr[3] = 40+00;
		probabilityNoVip_arr[5] = 15+00;
		probabilityNoVip_arr[6] = 1+00;
		probabilityNoVip_arr[7] = 15+00;
		
		// Example: on first use with VIP level 2 the default table is kept and the flag is
		// cleared; later spins use the VIP or non-VIP table.
		int nowarr[]=probability_arr;
		if (isFirstUseZhuanpan) {
			isFirstUseZhuanpan=false;
			if (PersonalData.person_VIP<=0) 
				nowarr=probabilityFirst_arr;
		}else{
			if (PersonalData.person_VIP>0)
				nowarr=probabilityVip_arr;
			else 
				nowarr=probabilityNoVip_arr;
		}

		return nowarr;
	}
	
	private void getLucky(int effc){
		AudioManager2.playSound(LauncherListener.EFF_LUCKY_GET);
		// Set before the switch so the text shown later matches this slot.
		showGetIndex=effc;
		switch (effc) {
		case 0://升级为钻石VIP
			if (PersonalData.person_VIP<3) {
				// Example: VIP 1 becomes 3 and upUserData receives 2; a level of 3 or more is left
				// unchanged.
				int up_nummer = 3-PersonalData.person_VIP;
				PersonalData.person_VIP = 3;
				PersonalData.upUserData("vip",up_nummer);//升级为钻石VIP
			}
			break;
		case 1://恭喜您，获得1个钻石！
			PersonalData.updatePersonCrytal(1,null);
			setShowGetAni(0);
			break;
		case 2://恭喜您，获得1个刷子！
			ScriptLib.myplayer.addPropNum(1,1);
			setShowGetAni(1);
			break;
		case 3://恭喜您，获得3个钻石！
			PersonalData.updatePersonCrytal(3, null);
			setShowGetAni(2);
			break;
		case 4://恭喜您，获得小新公仔！
			// This slot shows its text at once, with no animation.
			showGet("恭喜您，获得小新公仔！");
			break;
		case 5://恭喜您，获得1个火箭！
			setShowGetAni(3);
			ScriptLib.myplayer.addPropNum(3,1);
			break;
		case 6://恭喜您，获得50个钻石！
			PersonalData.updatePersonCrytal(50,null);
			setShowGetAni(4);
			break;
		case 7://恭喜您，获得1个炸弹！
			setShowGetAni(5);
			ScriptLib.myplayer.addPropNum(2,1);
			break;
		default:
			break;
		}
	}
	
	
	
	@Override
	public void dispose() {
		// Releases the reward animation and drops the references to the wheel view and the message
		// animation.
		super.dispose();
		if (showGetAni!=null) {
			showGetAni.dispose();
			showGetAni=null;
		}
		if (pointer!=null) {
			pointer=null;
		}
		if(messageformani!=null){
			messageformani=null;
		}
	}
	private void logic_pointEvent() {
		if (pointCode!=-1 && couldPoint) {
			if (messageformani!=null) {
				if (messageformani.outAniOver()) {
					switch (pointCode) {
					case 1:
						// Clearing ScriptLib.luckyform stops the wheel callback from reaching this
						// closed screen.
						ScreenManager.closeById(id);
						if (ScriptLib.luckyform!=null) ScriptLib.luckyform=null;
						break;

					default:
						break;
					}
					// Reset only after the out animation finishes, so the close runs once.
					pointCode=-1;
				}
			}
				
		}
		
	}
	
	private void setShowGetAni(int index){
		showgetani=true;
		((AnimationActor)showGetAni.texture).setTrack(index, false);
		AudioManager2.playSound(LauncherListener.EFF_LUCKY_GET);
	}
	private void paint_showgetani(SpriteBatch batch) {
		if (showgetani) {
			// The screen is dimmed behind the animation.
			GeomUtil.drawScreenFade(0.6f);
			if (showGetAni!=null) {
				showGetAni.paint(batch,(GameConfig.CONF_SCREEN_WIDTH)/2,(GameConfig.CONF_SCREEN_HEIGHT)/2+50);
			}
			if(showGetAni.texture!=null && ((AnimationActor)showGetAni.texture).isComplete()){
				showgetani=false;
				// Example: after slot 3 finishes animating, showString[3] is shown.
				showGet(showString[showGetIndex]);
			}
		}
	}
	/**
	 * Order matches the getLucky cases 0 to 7.
	 */
	String []showString={
			"恭喜您，升级为钻石VIP！",
			"恭喜您，获得1个钻石！",
			"恭喜您，获得1个刷子！",
			"恭喜您，获得3个钻石！",
			"恭喜您，获得倒霉熊！",
			"恭喜您，获得1个火箭！",
			"恭喜您，获得50个钻石！",
			"恭喜您，获得1个炸弹！"};
	
	private void showGet(String text){
		String showwordtext = ScriptLib.setString(text, 0, 40, 0, 0, "center", "#ffff8000");
		if (showword!=null) {
			showword.setTexture(new TextTexture(showwordtext));
			showword.setWidthHeight(40, 40);
			showword.setPosition(GameConfig.CONF_SCREEN_WIDTH/2+10 , y+lucky_ok_Btn.y+lucky_ok_Btn.height/2);
			// Text grows from scale 0 to 1.2, settles to 1, rises to y 360, and then fades out.
			showword.setScale(0, 0);
			Tweens.scaleTo(showword, 1.2f, 1.2f, 0.5f).setCallback(
				new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween source) {
					Tweens.scaleTo(showword, 1, 1, 0.1f).setCallback(
					new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween source) {
							Tweens.moveTo(showword, showword.posX, 360, 0.5f).setCallback(
							new TweenCallback() {
								
								@Override
								public void onEvent(int type, BaseTween source) {
									// Tweening a throwaway component acts as a pause before the
									// real fade.
									Tweens.fadeTo(new Component(null), 0, 1).setCallback(
									new TweenCallback() {
										
										@Override
										public void onEvent(int type, BaseTween source) {
											Tweens.fadeTo(showword, 0,1);
										}
									});
								}
							});
						}
					});
				}
			});
		}
		
		
	}

	/**
	 * Reached through the wheel subclass callback and grants the prize for the last spin result.
	 */
	public void selectMessage(){
		getLucky(selectNum);
	}

	/**
	 * Forwards the wheel's selection callback to whichever screen is registered in
	 * ScriptLib.luckyform, and does nothing when none is registered.
	 */
	public class thisFormzhuanpanView extends zhuanpanView {
		
		public thisFormzhuanpanView(Component btn, float startPosX, float startPosY, zhuanpanLights16 lights) {
			super(btn, startPosX, startPosY, lights);
		}
		
		@Override
		public void selectMessage(){
			if (ScriptLib.luckyform!=null) {
				ScriptLib.luckyform.selectMessage();
			}
			
		}
	}

}
