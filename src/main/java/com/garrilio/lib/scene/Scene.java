/*
 * Holds one scene's tile layer and object lists, and drives its drawing, script dispatch and touch
 * routing. paint starts the scene script on the first draw. It then draws tiles, the visible
 * behind objects and all front objects, each offset by the camera. touchDown decides which object
 * receives the later touchMove and touchUp calls.
 */
package com.garrilio.lib.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.ScriptHost;
import com.garrilio.lib.util.GeomUtil;

import java.util.ArrayList;
import java.util.Comparator;

public final class Scene {
    /*
     * 场景名称
     */
	public String name;
	
    /* 
     * 页面中所有的地图
     */
    public MapInfo[] maps;
    /*
     * 主角
     */
    public SceneObject defaultActor;
    /*
     * 花砖图层
     */
    public TileLayer tileLayer;

    /*
     * 由脚本处理的物体
     */
    ArrayList allObjects;
    
    public ArrayList behindObjects;
    
    public ArrayList frontObjects;
    
    /*
     * 焦点
     */
    private SceneObject focused;
    
    /*
     * 首次绘制时 执行脚本
     */
    public boolean loaded;
    
    /** 
     * 场景中物体的排序,层级、Y 
     */
    private static Comparator layerOrder = new LayerOrderComparator();
    
    /**
     * 绘制一个场景
     *
     * @param graLe 要绘制的GraLE图形引擎上下文
     * @param camX 精灵背景的X偏移
     * @param camY 精灵背景的Y偏移
     */
    public final void paint(SpriteBatch graLe, float camX, float camY) {
        // loaded makes the script start only once, on the first paint.
        if (!loaded) {
			loaded = true;
			ScriptHost.startScript(name);
		}
        tileLayer.draw(graLe);
        
        for (SceneObject tile : (ArrayList<SceneObject>) behindObjects) {
        	if(tile.visible){
        		
        		tile.paint(graLe, tile.posX - camX,tile.y - camY);
        	}
        }
       
        // Front objects are drawn without a visibility check and after the behind objects, so they
        // appear on top of them.
        for (SceneObject tile2 : (ArrayList<SceneObject>) frontObjects) {
        	tile2.paint(graLe, tile2.posX - camX,tile2.y - camY);
        }
    }

    public final void dispatchScript(ScriptHost scriptHost) {
    	for (SceneObject tile : (ArrayList<SceneObject>) allObjects) {
    		if(tile.visible){
    			// Stops at the first visible object that is already under script control or for
    			// which handle returns true. Objects after it wait for a later call.
    			if (tile.isUnderScriptControl || scriptHost.handle(tile)) {
					break;
				}
    		}
		}
    	   	
    }
    
    /**
     * 触屏松开处理事件
     * @param x 松开的X坐标
     * @param y 松开的Y坐标
     * @return 成功：true	失败:false
     */
    public final boolean touchUp(float x, float y) {
		// focused is set only by touchDown, so touchUp and touchMove must follow a touchDown.
		return focused.onTouchUp(x, y);
	}

	/**
     * 触屏移动处理事件
     * @param x 移动到的X坐标
     * @param y 移动到的Y坐标
     * @return 成功：true	失败:false
     */
    public final boolean touchMove(int x, int y) {
		return focused.onTouchMove(x, y);
	}
    
    /**
     * 触屏按下处理事件
     * @param x 按下的X坐标
     * @param y 按下的Y坐标
     */
    public final void touchDown(int x, int y) {
		for (SceneObject tmp : (ArrayList<SceneObject>) behindObjects) {
			if (tmp instanceof SceneObject) {
				// Only the first behind object whose collision rect contains the point is tried.
				// If its onTouchDown returns null, the loop breaks and the default actor takes
				// focus instead.
				if (GeomUtil.overlapsShortRect(x, y, ((SceneObject) tmp).activeCollisionRect)) {
					if (((SceneObject) tmp).onTouchDown(x, y) != null) {
						focused = (SceneObject) tmp;
						return;
					}
					break;
				}
			}
		}
		// Reached when no object was hit or the hit object declined; defaultActor must be set.
		focused = defaultActor;
		defaultActor.onTouchDown(x, y);
	}
}
