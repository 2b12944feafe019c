/*
 * Head-picker screen: it shows fourteen head sprites inside a vertically draggable panel and lets
 * the player mark one. On confirm it stores the choice in PersonalData and Prefs and pushes it
 * into the head sprites of other open screens held by ScriptLib. Taps and key presses go to
 * pointEvent, which only records a pending code and starts the closing animation. paint calls
 * logic_pointEvent every frame, so the screen closes once that animation has finished. The
 * selection overlays follow the chosen head each frame, and dragging moves the panel and then
 * re-places every head from its stored offset.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.LauncherSupport;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class PersonHead extends Screen {
	public static final int PLAYER_HEAD_NUM = 14;
	public static String FormName;
	public static String uiName;
	private Component head_check;
	private Component head_gou;
	private int head_actionID = 0;
	private Component label_background;
	/**
	 * Indexed by head number 0..13; the same index is the value passed to setMode and saved as
	 * headAction.
	 */
	private Component[] head_change = new Component[PLAYER_HEAD_NUM];

	/**
	 * Clip and hit area, built once from the panel's starting global y; it does not move when the
	 * panel is dragged.
	 */
	private Rectangle rect_background;
	/**
	 * Offset of each head from the panel, captured in initComp so touchDragged can re-place the
	 * heads after the panel moves.
	 */
	private float[][] headPos = new float[PLAYER_HEAD_NUM][2];

	private Component person_ok;
	private Component person_exit;
	private MessageFormAni messageformani;
	/**
	 * -1 means no pending action; any other value blocks further input until logic_pointEvent
	 * handles it and resets it.
	 */
	private int pointCode = -1;
	private boolean couldPoint;

	/**
	 * Only index 1 is read here: the upper limit for the panel's y while dragging, with
	 * FORM_BOTTOM[1] as the lower limit.
	 */
	private float[] FORM_TOP = { 37, 153 };
	private float[] FORM_BOTTOM = { 10, -245 };
	private boolean formmove;
	/**
	 * Last touch point in scaled coordinates, used by touchDragged to work out the vertical drag
	 * step.
	 */
	private Point obestXY = new Point();

	static {
		FormName = "PersonHead";
		uiName = "personhead";
	}

	public PersonHead(Component parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		setClickable(true);
		initComp();
		initAni();
		init();
	}

	public void initComp() {
		person_ok = findByName("person_ok");
		person_exit = findByName("exit");
		label_background = findByName("label_background");
		rect_background = new Rectangle(0, label_background.globaly(), GameConfig.CONF_SCREEN_WIDTH, label_background.height);
		// Starts from the saved head, so leaving without confirming keeps PersonalData.headAction
		// unchanged.
		head_actionID = PersonalData.headAction;
		for (int i = 0; i < head_change.length; i++) {
			head_change[i] = findByName("head_change" + (i + 1));
			((AnimatedSprite) head_change[i].texture).setMode((byte) 4, (short) i);
			// Offsets use posX and y, the same fields touchDragged writes back through
			// setPosition.
			headPos[i][0] = head_change[i].posX - label_background.posX;
			headPos[i][1] = head_change[i].y - label_background.y;
		}
		head_check = new Component(null);
		head_check.setTexture(new AnimatedSprite("touxiangxiugai", 2));
		// head_check is centred on the current head and head_gou sits 20 units in from its
		// lower-right corner; paintHeadImg repeats this placement every frame.
		head_check.setPosition(head_change[PersonalData.headAction].posX + head_change[PersonalData.headAction].width / 2,
				head_change[PersonalData.headAction].y + head_change[PersonalData.headAction].height / 2);
		head_gou = new Component(null);
		head_gou.setTexture(new AnimatedSprite("touxiangxiugai", 7));
		head_gou.setPosition(head_change[PersonalData.headAction].posX + head_change[PersonalData.headAction].width
				- 20, head_change[PersonalData.headAction].y + head_change[PersonalData.headAction].height - 20);
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void init() {

	}

	@Override
	public void dispose() {
		super.dispose();
		if (head_check != null) {
			head_check.dispose();
			head_check = null;
		}
		if (head_gou != null) {
			head_gou.dispose();
		}
		head_gou = null;
	}

	@Override
	public void paint(SpriteBatch batch, float x, float y) {
		// Runs before drawing so that a finished closing animation closes the screen on this
		// frame.
		logic_pointEvent();
		// Children are drawn afterwards by paintHeadImg through _paint_sons, inside the clip.
		super.paint(batch, x, y, false);
		paintHeadImg(batch, x, y);
		person_exit.paint(batch);
		person_ok.paint(batch);
	}

	/**
	 * 绘制玩家头像
	 */
	private void paintHeadImg(SpriteBatch spriteBatch, float x, float y) {
		if (rect_background != null) {
			// Overlays are re-placed every frame from head_actionID, so they follow both a new
			// selection and panel drags.
			head_check.setPosition(head_change[head_actionID].posX + head_change[head_actionID].width / 2,
					head_change[head_actionID].y + head_change[head_actionID].height / 2);
			head_gou.setPosition(head_change[head_actionID].posX + head_change[head_actionID].width - 20,
					head_change[head_actionID].y + head_change[head_actionID].height - 20);
			// Clips to the panel's band across the full screen width, which hides heads dragged
			// above or below it; head_check is drawn under the heads and head_gou over them.
			LauncherSupport.beginClip(spriteBatch, rect_background.x, rect_background.y,
					GameConfig.CONF_SCREEN_WIDTH, label_background.height);
			if (head_check != null) {
				head_check.paint(spriteBatch, head_check.posX + x, head_check.y + y);
			}
			_paint_sons(spriteBatch, x, y);
			if (head_gou != null) {
				head_gou.paint(spriteBatch, head_gou.posX + x, head_gou.y + y);
			}
			LauncherSupport.endClip(spriteBatch);
		}
	}

	public void pointEvent(int eventId) {
		// Ignored while an action is pending or while the opening animation is still running.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			switch (eventId) {
			// Exit: nothing is saved, because the pick exists only in head_actionID.
			case 1:
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				pointCode = eventId;
				messageformani.outAni(0);
				break;
			// Confirm: persists the pick, then refreshes the head sprite on each other screen that
			// currently exists, so they show the new head without reloading.
			case 2:
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				pointCode = eventId;
				PersonalData.headAction = head_actionID;
				Prefs.putInt("headAction", PersonalData.headAction);
				Prefs.save();
				messageformani.outAni(0);
				if (ScriptLib.gameperson != null && ScriptLib.gameperson.personHead != null
						&& ScriptLib.gameperson.personHead.texture != null) {
					((AnimatedSprite)ScriptLib.gameperson.personHead.texture).setMode((byte) 4, (short)PersonalData.headAction);
				}
				if (ScriptLib.gamefight != null && ScriptLib.gamefight.label_player_head != null
						&& ScriptLib.gamefight.label_player_head.texture != null) {
					((AnimatedSprite)ScriptLib.gamefight.label_player_head.texture).setMode((byte) 4, (short)PersonalData.headAction);
				}
				if (ScriptLib.gamecenter != null && ScriptLib.gamecenter.center_person_head != null
						&& ScriptLib.gamecenter.center_person_head.texture != null) {
					((AnimatedSprite)ScriptLib.gamecenter.center_person_head.texture).setMode((byte) 4, (short)PersonalData.headAction);
				}
				if (ScriptLib.personinformation != null && ScriptLib.personinformation.label_player_head != null
						&& ScriptLib.personinformation.label_player_head.texture != null) {
					((AnimatedSprite)ScriptLib.personinformation.label_player_head.texture).setMode((byte) 4, (short)PersonalData.headAction);
				}
				if(ScriptLib.gameselect !=null && ScriptLib.gameselect.gamePattenLockAni != null){
					ScriptLib.gameselect.gamePattenLockAni.setHead(PersonalData.headAction);
				}
				break;
			// Head buttons: event 56 maps to head 0 and event 69 to head 13; no pending code is
			// set, so the screen stays open.
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
				setHeadAction(eventId - 56);
				break;
			// Unknown events leave pointCode at -1.
			default:
				pointCode = -1;
				break;
			}
		}
	}

	private void logic_pointEvent() {
		// Acts only after the closing animation started in pointEvent has finished.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
			case 2:
				ScreenManager.closeById(id);
				// Drops the global reference so other screens no longer reach this closed one.
				if(ScriptLib.personhead != null){
					ScriptLib.personhead = null;
				}
				break;
			default:
				break;
			}
			// Reset for any code, so an unhandled code cannot block input.
			pointCode = -1;
		}
	}

	private void setHeadAction(int code) {
		// Ignores taps on heads whose centre lies outside the visible panel band, such as heads
		// scrolled out of the clip.
		if (GeomUtil.containsPoint(head_change[code].globalx() + head_change[code].width / 2, head_change[code].globaly()
				+ head_change[code].height / 2, rect_background)) {
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			// Heads 0 and 1 are free; picking any higher head without VIP opens the HeadVip screen
			// and leaves the selection unchanged.
			if (code > 1 && PersonalData.person_VIP == 0) {
				ScreenManager.push(HeadVip.FormName, HeadVip.uiName);
			} else if (head_change[code].globaly() + head_change[code].height / 2 < rect_background.x
					|| (head_change[code].globaly() + head_change[code].height / 2 > rect_background.y + rect_background.height)) {
			} else {
				// Only the local choice changes here; saving waits for confirm event 2.
				head_actionID = code;
				head_check.setPosition(head_change[head_actionID].posX + head_change[head_actionID].width / 2,
						head_change[head_actionID].y + head_change[head_actionID].height / 2);
			}
		}
	}

	@Override
	public void recvParams(Object... params) {
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (!messageformani.inAniOver()) {
		} else {
			// Stores the scaled start point once the opening animation is over, so the first drag
			// step is measured from it.
			int mX = (int) (x * ScreenScale.scaleX);
			int mY = (int) (y * ScreenScale.scaleY);
			obestXY.set(mX, mY);
			return super.touchDown(x, y, pointer, button);
		}
		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return super.touchUp(x, y, pointer, button);
	}

	// 拖动事件
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		int yDirection = 0;
		int fx = (int) (x * ScreenScale.scaleX);
		int fy = (int) (y * ScreenScale.scaleY);
		// Vertical step since the last touch; for example, a previous y of 300 and a current y of
		// 320 give 20.
		yDirection = fy - obestXY.y;
		obestXY.set(fx, fy);
		if (GeomUtil.containsPoint(fx, fy, rect_background)) {
			obestXY.set(fx, fy);
			float mPosY = label_background.y + yDirection;
			// A step that would take the panel above FORM_TOP[1] (153) or below FORM_BOTTOM[1]
			// (-245) is dropped rather than clamped; for example, y 140 plus 20 gives 160, so the
			// panel stays at 140.
			if (mPosY <= FORM_TOP[1] && mPosY >= FORM_BOTTOM[1]) {
				label_background.setPosition(label_background.posX, mPosY);
			}
			// Heads are re-placed even when the panel did not move, which keeps them at their
			// stored offsets.
			for (int i = 0; i < head_change.length; i++) {
				head_change[i].setPosition(label_background.posX + headPos[i][0], label_background.y
						+ headPos[i][1]);
			}
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back acts like the exit button.
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);//返回
		}
		return false;
	}
}
