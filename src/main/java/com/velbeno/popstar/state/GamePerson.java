/*
 * Runs the profile dialog where the player sees their head picture and edits their nickname in an
 * 8-character input field with a blinking caret drawn after the text. Tap ids go through
 * pointEvent: 1 closes through the exit animation, 2 submits the name and 3 opens the head picker.
 * A submitted name is sent to the server on a background thread; on success the result is applied
 * on the render thread, which saves it, closes this dialog and updates the name labels on other
 * open screens.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.InputDialog;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class GamePerson extends Screen {
	/**
	 * Set to this instance in initialize so the queued runnable in upName can compare its id with
	 * the top screen.
	 */
	GamePerson gameperson;
	public static String FormName="GamePerson";
	public static String uiName="gameperson";
	private boolean couldPoint;
	private int pointCode = -1;
	private MessageFormAni messageformani;
	private Component  personName,label_word,person_head_text;
	private Component biao =new Component(null);
	/**
	 * biao_time drives the caret blink; namenulltime limits how often the empty-name message
	 * appears.
	 */
	private double biao_time,namenulltime;  
	private boolean biaoshow;
	public Component personHead;
	private boolean isNameNull=false;
	public GamePerson(Component parent) {
		super(parent);
	}

	private void logic_pointEvent() {
		if (pointCode != -1) {
			// The close waits for the exit animation started in pointEvent, so the dialog is not
			// removed mid-animation.
			if (couldPoint&&messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
					ScreenManager.closeById(id);
					break;
				
				default:
					break;
				}
				pointCode = -1;
			}
		}
	}
	private void paintBiao(SpriteBatch g){
		double  nowtime= System.currentTimeMillis();
		// Whole seconds since the last toggle; once at least one has passed the caret flips
		// between shown and hidden.
		int time=(int)((nowtime-biao_time)/1000);
		if(time>0){
			biao_time=nowtime;
			if(!biaoshow){
				biaoshow=true;
			}else{
				biaoshow=false;
			}
		}	
		if(biaoshow&&personName!=null&&personName.texture!=null){
			float namelen=ScriptLib.getStringLen(((TextTexture)personName.texture).getDisplayText(), 28);
			// The caret sits 28 px past the end of the text measured at size 28 and 14 px below
			// the field's top. Example: screen posX 100, field posX 40 and text width 112 put it
			// at x 280.
			float biaox=this.posX+personName.posX+namelen+28;
			float biaoy=this.y+personName.y+14;
			biao.setPosition(biaox, biaoy);
		biao.paint(g,biaox,biaoy);
		}
	}
	@Override
	public void dispose() {
		super.dispose();
		if (biao != null) {
			biao.dispose();
			biao = null;
		}
		if(ScriptLib.gameperson!=null){
			ScriptLib.gameperson =null;
		}
	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
		// Fetches the stored user name first when none is loaded, so the field starts with it.
		if(PersonalData.personName ==null||PersonalData.personName.length()<=0||PersonalData.personName.equals("")){
			PersonalData.getUserName();
		}
		personHead=findByName("person_changehead");
		personName=findByName("person_name");
		((AnimatedSprite)personHead.texture).setMode((byte)4, (short)PersonalData.headAction);
		personName.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 30,
				0, 0, "left", "#ff804000")));
		person_head_text=findByName("person_head_text");
		person_head_text.setTexture(new TextTexture(ScriptLib.setString("点击可更换头像", 0, 28,
				0, 0, "center", "#ff804000")));
		((InputDialog) personName).maxLen = 8;
		((InputDialog) personName).isLenLimit = true;
		((InputDialog) personName).setText(PersonalData.personName);
		isNameNull=false;
		label_word=findByName("label_word");
		label_word.setTexture(new TextTexture(ScriptLib.setString("名称最长为8个字", 0, 28,
				0, 0, "left", "#ff804000")));
		biao.setTexture(new TextTexture(ScriptLib.setString("|", 0, 28,
				0, 0, "left", "#ff804000")));
				
	}

	@Override
	protected void initialize() {
		gameperson = this;
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		logic_pointEvent();
		super.paint(g, x, y);
	    // The caret is drawn after the form so it appears over the input field.
	    paintBiao(g);
	}

	String name = null;
	boolean upname = false;
	public void pointEvent(int id) {
		if (pointCode == -1
				&& couldPoint&&messageformani.inAniOver()
				) {
			switch (id) {
			case 1:
				pointCode = id;
				AudioManager2
						.playSound(LauncherListener.EFF_SELECT);
				messageformani.outAni(0);
				break;
			
			case 2: {
				// upname blocks a second submit while a request is in flight; it is cleared only
				// on an empty name or a failed update.
				if(!upname){
					AudioManager2
					.playSound(LauncherListener.EFF_SELECT);
					if (personName != null
							&& ((InputDialog) personName).getText() != null) {
						name = ((InputDialog) personName).getText();	
					}
					if(name.length()<=0){
						double nowtime =System.currentTimeMillis();
						int time = (int)((nowtime - namenulltime)/1000);
						// The empty-name message shows at most once per more than five whole
						// seconds; since namenulltime starts at 0, the first empty submit always
						// shows it.
						if(time>5){
							namenulltime =nowtime;
							NewActivity.setMessage("名字不能为空", true);
						}
						this.upname =false;
					}else{
						upName();
					}
				}
				
			}
				break;
			case 3: {
				AudioManager2
				.playSound(LauncherListener.EFF_SELECT);
				ScreenManager.push(	PersonHead.FormName,
								PersonHead.uiName);
				isNameNull=false;
			}
				break;
			default:
				pointCode=-1;
				break;
			}
		}

	}
	
	@Override
	public void recvParams(Object... params) {
	}

		/**
		 * 提交名字修改请求
		 */
		public void upName(){
			// Set before the thread starts so repeated taps cannot send a second request.
			upname =true;
			new Thread() {
				public void run() {
					if(SeiverData.updateNickName(name)){
						// The reply is applied on the render thread, where the screens and their
						// textures live.
						HlgeActivity.glv.queueEvent(new Runnable() {
							public void run() {
								// The reply is applied only if this dialog is still the top
								// screen; if another screen is open above it, a successful update
								// changes nothing locally.
								if(ScreenManager.topComponent()!=null&&ScreenManager.topComponent().id==gameperson.id){
									PersonalData.personName =name;
									PersonalData.saveInitPerson();
									// Closes the form and refreshes the name labels on other open screens.
									pointEvent(1);
									// Each label is replaced only if its screen, label and current
									// texture all exist; the center label uses size 30 and the
									// information label size 32.
									if(ScriptLib.gamecenter!=null&&ScriptLib.gamecenter.center_person_name!=null&&ScriptLib.gamecenter.center_person_name.texture!=null){
										ScriptLib.gamecenter.center_person_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 30,
												0, 0, "left", "#ffce7750")));
									}
									if(ScriptLib.personinformation!=null&&ScriptLib.personinformation.label_player_name!=null&&ScriptLib.personinformation.label_player_name.texture!=null){
										ScriptLib.personinformation.label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 32,
												0, 0, "left", "#ffce7750")));
									}
								}
							}
						});
					}else{
						// Clearing the flag lets the player submit again after a failed update.
						upname =false;
					}
				}
			}.start();
		}
		
	
}
