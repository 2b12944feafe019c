/*
 * Profile screen that shows the player's head, VIP badge, name, ID and experience progress, with
 * buttons to change the head, rename, open the grade screen or leave. pointEvent plays a sound and
 * then either opens another screen directly or records a pending code and starts the closing
 * animation. paint runs logic_pointEvent every frame, which closes the screen once that animation
 * ends. A rename dialog blocks input through changename until its callback returns. When
 * recvParams receives a true first parameter, a teaching hint anchored on the head is drawn, but
 * only while this screen is on top.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;

public class PersonInformation extends Screen {
	public static String FormName;
	public static String uiName;
	/**
	 * Public so PersonHead can update this sprite when a new head is confirmed.
	 */
	public Component label_player_head;
	public Component label_player_vip;
	private Component label_player_id;
	Component label_player_name;
	private Teach teach;
	private PlayerExpLabel playerexplabel;
	private Component person_head_text;
	private MessageFormAni messageformani;
	private boolean couldPoint;
	private int pointCode = -1;
	/**
	 * True while the rename dialog is open; pointEvent ignores input until the dialog's callback
	 * clears it.
	 */
	boolean changename;
	/**
	 * Passed on to PersonHead when the head picker is opened.
	 */
	private boolean teachHead;

	static {
		FormName = "PersonInformation";
		uiName = "personinformation";
	}

	public PersonInformation(Component parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
	}

	public void initComp() {
		// Loads the name and ID on demand; an ID of two characters or fewer counts as missing.
		if (PersonalData.personName == null || PersonalData.personName.length() <= 0 || PersonalData.personName.equals("")) {
			PersonalData.getUserName();
		}
		if (PersonalData.UID == null || PersonalData.UID.length() <= 2) {
			SeiverData.getUId();
		}
		label_player_head = findByName("label_player_head");
		label_player_vip = findByName("label_player_vip");
		label_player_name = findByName("label_player_name");
		label_player_id = findByName("label_player_id");
		playerexplabel = new PlayerExpLabel(this, 0);
		person_head_text = findByName("person_head_text");
		person_head_text.setTexture(new TextTexture(ScriptLib.setString("更换头像", 0, 28, 0, 0, "center", "#ff804000")));
		if (PersonalData.person_VIP == 0) {
			person_head_text.setPosition(person_head_text.posX, person_head_text.y - 20);
		}
	}

	public void init() {
		((AnimatedSprite) label_player_head.texture).setMode((byte) 4, (short) PersonalData.headAction);
		label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 32, 0, 0, "left", "#ffce7750")));
		label_player_id.setTexture(new TextTexture(ScriptLib.setString("ID号：" + PersonalData.UID, 0, 32, 0, 0, "left", "#ffce7750")));
		ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);
	}

	@Override
	public void dispose() {
		super.dispose();
		if(playerexplabel != null){
			playerexplabel.dispose();
		}
		playerexplabel = null;
		if (teach != null) {
			teach.dispose();
			teach = null;
		}
		// Clears the global reference so PersonHead's confirm no longer updates this disposed
		// screen's head.
		if (ScriptLib.personinformation != null) {
			ScriptLib.personinformation = null;
		}
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	@Override
	public void paint(SpriteBatch spriteBatch, float x, float y) {
		logic_pointEvent();
		super.paint(spriteBatch, x, y);
		if (playerexplabel != null) {
			playerexplabel.paintExpProgress(spriteBatch);
		}
		// The hint is hidden while another screen, such as PersonHead, is pushed on top.
		if (teach != null && ScreenManager.topComponent() == this) {
			teach.Paint(spriteBatch);
		}
	}

	public void pointEvent(int eventId) {
		// Input is dropped while an action is pending, the opening animation runs or the rename
		// dialog is open; the select sound plays for any event that gets through, even an unknown
		// one.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver() && changename == false) {
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			switch (eventId) {
			// Leave (1, 2) or open grades (70): the actual close happens in logic_pointEvent after
			// the closing animation.
			case 1:
			case 2:
			case 70:
				pointCode = eventId;
				messageformani.outAni(0);
				break;
			// 更换头像
			case 3:
				// Turns the hint off before opening the head picker, which receives teachHead.
				if (teach != null) {
					teach.setUnCompelTeach(false, false, null);
				}
				ScreenManager.push(PersonHead.FormName, PersonHead.uiName, new Object[] { teachHead });
				break;
			case 4:
				// changename takes the dialog call's return value; when it is true, input stays
				// blocked until the callback sets it false for any result type.
				changename = ScriptLib.changeNameText(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						switch (type) {
						// On type 1 the name is stored locally and redrawn only if the server
						// update succeeds.
						case 1:
							if (SeiverData.updateNickName(ScriptLib.nickname)) {
								PersonalData.personName = ScriptLib.nickname;
								PersonalData.saveInitPerson();
								label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 30, 0, 0,
										"left", "#ffce7750")));
							}
							break;
						default:
							break;
						}
						changename = false;
					}
				});
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
			case 2:
				ScreenManager.closeById(id);
				// In game pattern 1, leaving this screen tells the lock animation that the head
				// teaching step is done.
				if (ScriptLib.gamePatten == 1) {
					if (ScriptLib.gameselect != null && ScriptLib.gameselect.gamePattenLockAni != null) {
						ScriptLib.gameselect.gamePattenLockAni.setHeadTeachOver();
					}
				}
				break;
			case 70:
				// Closes first, then opens the grade screen in its place.
				ScreenManager.closeById(id);
				ScreenManager.push(PersonGrade.FormName, PersonGrade.uiName);
				break;
			default:
				break;
			}
			// Reset for every code so input is accepted again.
			pointCode = -1;
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			// The first parameter may be a Boolean or a string; anything other than "true",
			// ignoring case, gives false.
			teachHead = Boolean.parseBoolean(String.valueOf(params[0]));
		}
		if (teachHead) {
			if (teach == null) {
				teach = new Teach();
			}
			// Enables the hint anchored on the head label, creating the Teach object only once.
			teach.setUnCompelTeach(true, false, label_player_head);
		}
	}

}
