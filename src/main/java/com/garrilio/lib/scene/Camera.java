/*
 * Single shared camera component that clamps its position to the minX..maxX and minY..maxY bounds,
 * then attaches every behind object of its scene that is not yet visible. getInstance creates it
 * on first call, and release unregisters the current instance from ScriptHost.
 */
package com.garrilio.lib.scene;

import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.ScriptHost;

import java.util.ArrayList;

public final class Camera extends Component {

	private Camera() {
		super(null);
	}

	public static Camera ins;
	/**
	 * Lazily creates the one instance; later calls return the same object.
	 */
	public static final  Camera getInstance(){
		if(ins==null){
			ins = new Camera();
		}
		return ins;
	}
	
	public static void release(){
		ScriptHost.unregister(ins);
	}

	/**
	 * 最小的X坐标
	 */
	public int minX;

	/**
	 * 最小的Y坐标
	 */
	public int minY;

	/**
	 * 最大的X坐标
	 */
	public int maxX;

	/**
	 * 最大的Y坐标
	 */
	public int maxY;

	Scene scene;
	
	float zoom = 1;
	
	@Override
	public final void setPosition(float x, float y){ 
		// The parent sets posX and y first, then both are clamped. With minX=0 and maxX=800, x=-5
		// becomes 0 and x=900 becomes 800.
		super.setPosition(x, y);
		// 将位置限制在边界内
		if (posX < minX) {
			posX = minX;
		} else if (posX >= maxX) {
			posX = maxX;
		}
		if (this.y < minY) {
			this.y = minY;
		} else if (this.y >= maxY) {
			this.y = maxY;
		}
		short[] viewRect = {(short) posX, (short) this.y, (short) (posX+width),(short) (this.y+height)};
		// 为尚未显示的物体绑定场景
		for (SceneObject obj:(ArrayList<SceneObject>) scene.behindObjects) {
			if(obj instanceof SceneObject){
				// attach marks the object visible, so it is attached only once. scene must be set
				// before setPosition runs.
				if (!obj.visible) {
					obj.attach(scene);
				}
			}
		}
	}

}
