package com.garrilio.lib.script;

/**
 * 可更新接口
 */
public interface Updatable {
	/** 更新动作 */
	void update();
}
