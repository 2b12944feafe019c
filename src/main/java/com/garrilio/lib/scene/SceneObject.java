/*
 * Scene object component with visibility, collision and draw rectangles. attach binds it to a
 * scene and marks it visible. On the first attach it also creates the animated sprite from the
 * scene map picked by actorClassSceneId.
 */
package com.garrilio.lib.scene;

import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;

import java.util.Vector;

public final class SceneObject extends Component {
	public boolean visible;//是否可见
	public Scene scene;
	public short originX;
	public short originY;
	
	public static final short[] defaultRect = {-10,-10,4,4};

	public short collisionRect[] = new short[4];

	public int animationIndex = -1;// 初始动作帧

	public short drawRect[] = new short[4];

	public SceneObject() {
		super(null);
	}
	
	public Vector children = new Vector();

	boolean paused = false;

	boolean locked = false;

	/**
	 * Returns the array itself, so a caller's edits change this object's rect.
	 */
	public final short[] getCollisionRect() {
		return collisionRect;
	}

	public final void updateAction() {
		setAction();
	}

	@Override
	public final void initialize() {
		super.initialize();
	}
	
	public final void attach(Scene sce) {
		scene = sce;
		visible = true;
		/*贴图*/
		if(texture==null){
			texture = new AnimatedSprite(sce.maps[actorClassSceneId].name,defaultActionId);
			texture.setParent(this);
		}
	}
}
