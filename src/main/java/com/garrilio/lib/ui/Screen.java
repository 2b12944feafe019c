/*
 * A top-level component that takes input both raw and, through a GestureHandler placed ahead of it
 * in a shared multiplexer, as gestures. Entering rebuilds the multiplexer and clears the focus
 * table. touchDown stores the component each pointer hit, and drags and releases go straight to it
 * until it rejects a move or is released. Lifecycle events reach EventBus only when their bit is
 * set in events.
 */
package com.garrilio.lib.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.ClickListener;
import com.garrilio.lib.component.CodeResult;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EventBus;
import com.garrilio.lib.util.GeomUtil;

public class Screen extends Component implements InputProcessor, GestureListener {
	private ClickListener onbackListener;
	// Touch focus
	static Component[] focus_coms = new Component[10];
	static InputMultiplexer inputMultiplexer = new InputMultiplexer();
	boolean isMessageBox;
	public static String className() {
		return GeomUtil.getCallerClassName();
	}
	
	public Screen(Component parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		HlgeLauncher.app.initialize(this);
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		x *= ScreenScale.scaleX;
		y *= ScreenScale.scaleY;
		System.out.println("longPress");
		return false;
	}

	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public void resume() {
		// Bits in events select which lifecycle events are dispatched: 0x80 resume, 0x40 pause,
		// 0x20 enter and 4 dispose, each sent with its own bit as the code.
		if ((events & 0x80) != 0) {
			EventBus.dispatch(this, 128, new Object[0]);
		}
	}

	public void pause() {
		if ((events & 0x40) != 0) {
			EventBus.dispatch(this, 64, new Object[0]);
		}
	}

	@Override
	public void dispose() {
		if ((events & 4) != 0) {
			EventBus.dispatch(this, 4, new Object[0]);
		}
		super.dispose();
		if (eff_batch != null) {
			eff_batch.dispose();
			eff_batch = null;
		}
		if (eff_camera != null) {
			eff_camera = null;
		}
	}

	protected void _enter() {
		// Clearing the static focus table stops a drag or release begun on the previous screen
		// from reaching its components.
		inputMultiplexer.clear();
		for (int i = 0; i < focus_coms.length; i++) {
			focus_coms[i] = null;
		}
		// InputMultiplexer offers each event to processors in order until one returns true; the
		// gesture handler passes back this screen's gesture results, mostly false, so raw events
		// usually reach the methods below too.
		inputMultiplexer.addProcessor(new GestureHandler(this));
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		setValid(true);
		if (onbackListener == null && on_back_func != null) {
			setOnbackListener(HlgeLauncher.app);
		}
		if ((events & 0x20) != 0) {
			EventBus.dispatch(this, 32, new Object[0]);
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		return (keycode == Input.Keys.BACK);
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// Flings under 200 on both axes are ignored; (150, -250) passes because the y speed
		// reaches 200.
		if (velocityX > -200 && velocityX < 200 && velocityY > -200
				&& velocityY < 200) {
			System.out.println("no flying");
		} else if (flingListener != null) {
			return flingListener.onFling(velocityX, velocityY);
		}
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		System.out.println("zoom ");
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1,
			Vector2 initialPointer2, Vector2 pointer1,
			Vector2 pointer2) {
		System.out.println("pinch ");
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	public void run() {
		isDraw = false;
		checkDraw();
	}

	public boolean onBackPressed() {
		if (on_back_func != null) {
			// Parses on_back_func into an action and arguments for the back listener; the method
			// returns true whenever a back action exists.
			CodeResult cr = parseCode(on_back_func);
			onbackListener.onClick(this, cr.action, cr.args);
			return true;
		}
		return false;
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		if (isMessageBox && ScreenManager.canClose(this)) {
			GeomUtil.drawWithClip(g, new Color(0, 0, 0, 0.5f), null);
		}
		if (shake && comp_shake != null) {
			x += comp_shake.posX;
			y += comp_shake.y;
		}
		if (!isEff()) {
			if (texture != null) {
				texture.paint(g, x, y);
			}
			_paint_sons(g, x, y);
		} else if (eff_batch != null) {
			// Effect mode draws through its own batch. The caller's batch is ended before and
			// restarted after, so draws stay in order; without that batch nothing is drawn.
			g.end();
			eff_batch.begin();
			if (texture != null) {
				texture.paint(eff_batch, x, y);
			}
			_paint_sons(eff_batch, x, y);
			eff_batch.end();
			g.begin();
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	/**
	 * @param screenX
	 *            X屏幕坐标
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (pointer >= 3)
			return true;
		// Screen coordinates are scaled into layout space before hit testing; a miss stores null
		// and returns false.
		Component touched = onTouchDown(screenX * ScreenScale.scaleX, screenY
				* ScreenScale.scaleY);
		focus_coms[pointer] = touched;
		return touched != null;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (pointer < 3) {
			Component focusTouched = focus_coms[pointer];
			if (focusTouched != null) {
				// Calculate current touch point
				float touchX = screenX * ScreenScale.scaleX - focusTouched.globalx()
						+ focusTouched.posX;
				float touchY = screenY * ScreenScale.scaleY - focusTouched.globaly()
						+ focusTouched.y;
				// A component that rejects a move loses focus and its active state, so later drags
				// and the release skip it.
				if (!focusTouched.onTouchMove(touchX, touchY)) {
					focusTouched.setActive(false);
					focus_coms[pointer] = null;
				}
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer < 3) {
			Component focusTouched = focus_coms[pointer];
			if (focusTouched != null) {
				// Calculate current touch point
				float touchX = screenX * ScreenScale.scaleX - focusTouched.globalx()
						+ focusTouched.posX;
				float touchY = screenY * ScreenScale.scaleY - focusTouched.globaly()
						+ focusTouched.y;
				// Focus is released on every up; the active state is cleared only when the
				// component handles the release.
				if (focusTouched.onTouchUp(touchX, touchY)) {
					focusTouched.setActive(false);
				}
				focus_coms[pointer] = null;
			}
		}
		return true;
	}

	@Override
	public void paint(SpriteBatch g, float x, float y, boolean isSS) {
		if (isMessageBox) {
			GeomUtil.drawWithClip(g, new Color(0, 0, 0, 0.5f), null);
		}
		if (texture != null) {
			texture.paint(g, x, y);
		}
		if (isSS) {
			_paint_sons(g, x, y);
		}
	}

	public void setOnbackListener(ClickListener onbackListener) {
		this.onbackListener = onbackListener;
	}

	public void setMessageBox(boolean isMessageBox) {
		this.isMessageBox = isMessageBox;
	}

	public void recvParams(Object... args) {
		HlgeLauncher.app.recvParams(this, args);
	}

	public void back() {
		onBackPressed();
	}

}
