/*
 * The game's main Android activity, which connects the engine, the game-center SDK and the payment
 * SDK to the activity lifecycle. onCreate registers the engine config, publishes the static
 * instance, loads script data, and sets audio and SMS-payment mode from the payment SDK. Each
 * frame, LauncherRender updates the player's energy and draws the shared-batch animations. Start,
 * stop and destroy events are forwarded to PaymentJoy, and onStop also saves progress. Payment
 * requests go out through setPayment, and PaymentResult hands result codes to
 * PaymentLib.paymentBack.
 */
package com.velbeno.popstar;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.script.StringTable;
import com.garrilio.lib.util.AudioManager2;
import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.d.l;
import com.velbeno.popstar.ani.LoadingAni;
import com.velbeno.popstar.ani.SpineManagerAni;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.AppScript;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GameStart;

public class NewActivity extends HlgeActivity implements PaymentCb{
	public static Sound timesound;
	public static NewActivity instance;
	
	public static boolean isShowLog=false;
	public static int appID = 0;
	
	boolean isshowfps=false;
	
	/**
	 * Draws particles first, then Spine animations, then word animations, so later layers appear
	 * on top; the FPS readout is drawn last. All of them use HlgeLauncher.batch, and energy is
	 * updated only once a player exists.
	 */
	@Override
	public void LauncherRender() {
		if(ScriptLib.myplayer!=null)
			ScriptLib.myplayer.updateEnergy();
		ParticleSystem.updateAll(HlgeLauncher.batch);
		SpineManagerAni.Paint(HlgeLauncher.batch);
		WordAni.Paint(HlgeLauncher.batch);
		if(isshowfps){
			showFps(HlgeLauncher.batch);
		}
	}
	

	
	@Override
	public void onCreate(Bundle bundle) {
		
		setConfig(Config.class, AppScript.class, new LauncherListener());
		// PaymentLib.setPaymentID reaches the activity through this static field, so payment calls
		// need onCreate to have run first.
		instance = this;
		SdkAPI.initAPI(NewActivity.this, 241);//初始化接口
		ScriptLib.loadData();
		
		PaymentJoy.onCreate(NewActivity.this);
		// The GameTest flag forces audio on whatever the SDK reports. One flag sets music, sound
		// effects and ScriptLib.isShowMusic together.
		boolean musicOn=PaymentJoy.isMusicon()||ScriptLib.GameTest;
		AudioManager2.musicEnabled=musicOn;
		AudioManager2.soundEnabled=musicOn;
		if(musicOn){
			ScriptLib.isShowMusic=true;
		}else{
			ScriptLib.isShowMusic=false;
		}
		// This overwrites PaymentLib's static default with the carrier-specific SMS index or the
		// normal one.
		if(PaymentJoy.isCT()){
			PaymentLib.payment_SMS_Index = PaymentLib.PAYMENT_SMS_DIANXIN;
		}else{
			PaymentLib.payment_SMS_Index = PaymentLib.PAYMENT_SMS_NOMAL;
		}
		
		NewActivity.isResume = true;
		isFirstInter=true;
		SaveData.init();
		StringTable.setNames(_Constant.name_JPG);
	}
	

	@Override
	protected void initializeBannerAd() {
	}

	@Override
	public void onStart() {
		super.onStart();
		PaymentJoy.onStart();
	}

	/**
	 * The message carries only its what code. For code 20, showUserMsg is set before sending, so
	 * the flag is already true when the message is handled; the close callback in showMsg clears
	 * it.
	 */
	public static void openMsg(int msg) {
		Message mms = new Message();
		mms.what = msg;
		if (msg == 20)
			ScriptLib.showUserMsg = true;
		mms.obj = null;
		$this.sendMessage(mms);
	}





	@Override
	public void onStop() {
		super.onStop();
		PaymentJoy.onStop();
		// Progress is saved only in pattern 0, and only when a game form exists.
		if(ScriptLib.gamePatten==0){
			if(ScriptLib.gameForm!=null)
				ScriptLib.gameForm.save();
		}else if(ScriptLib.gamePatten==1){
			GameStart gamestart=ScriptLib.gamestart;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PaymentJoy.onDestroy();
	}
	

	public static LoadingAni loadingani;
	
	/**
	 * 判断网络是否连接
	 */
	public boolean isNetworkAvailable(Activity context) {
		boolean tu = false;
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
		if (cm == null) {
		} else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					System.out.println(i + "===状态===" + info[i].getState());
					System.out.println(i + "===类型===" + info[i].getTypeName());
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						tu = true;
						break;
					}
				}
			}

		}
		return tu;
	}
	
	public void onResult(int code) {
		
	}

	public void onCancel(int code, Object... param) {
		
	}

	public void onFailure(int code, Object[] param) {
		
	}

	public void onSuccess(int code, Object[] param) {
		
	}

	public void onTimesOut(int code, Object[] param) {
		
	}
	public static boolean isFirstInter=false;
	public void setPayment(int paymentStyleID){
		PaymentParam pm = new PaymentParam(paymentStyleID);
		PaymentJoy.getInstance(NewActivity.this).startCharge(pm);
	}

	public void setPayment(int paymentStyleID,boolean flag){
		PaymentParam pm = new PaymentParam(paymentStyleID);
		PaymentJoy.getInstance(NewActivity.this).startCharge(pm);
	}

	@Override
	public void PaymentResult(int data,String[] datas) {
		if(isShowLog)
			Log.e("MainActivity","result + " +data);

		PaymentLib.paymentBack(data);
	}

	@Override
	public void showMsg(int type){
		if (type == 20) {
  			try{
  				SdkAPI.showUserMsg(14, new l(){
  					@Override
  					  public void onClose(int result) {
  						ScriptLib.showUserMsg=false;
  						ScriptLib.updateBattleNum(""+result);
  						Log.i("MainTest",result+"");
  					     				  					  
  				}});
  			}catch (Exception e) {
  	        	
  	        }
  		}else if (type==21)
  		{
   			SeiverData.initerActivityCenter();
  		}else if (type==25)
  		{
   			SeiverData.getMailPage();
  		}else if (type==24)
  		{
   			SeiverData.getAdPage();
  		}
	}
	
	/**
	 * The first call creates the counter, seeded with the current nanoTime; each later frame
	 * updates it and draws it.
	 */
	void showFps(SpriteBatch batch) {
		if (fpsMaker == null) {
			fpsMaker = new CFPSMaker();
			fpsMaker.setNowFPS(System.nanoTime());
		}
		fpsMaker.makeFPS();
		fpsMaker.drawFps(null, null, batch);
	}
	

	public CFPSMaker fpsMaker;
}
