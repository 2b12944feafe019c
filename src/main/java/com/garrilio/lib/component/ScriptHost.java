package com.garrilio.lib.component;

import com.garrilio.lib.script.ScriptLoader;
import com.garrilio.lib.ui.TutorialDialog;
import com.garrilio.lib.util.DataReader;
import com.garrilio.lib.util.GeomUtil;

import java.util.ArrayList;

/**
 * Holds the scripts of one scene file (read by ScriptLoader.readScripts) and the slots binding
 * them to scene objects; the script thread steps the active host. The static part is the
 * engine-wide script state the UI shares: the click wait and the tutorial flags.
 */
public final class ScriptHost {
	static ScriptThread scriptThread = new ScriptThread();
	/** 脚本正在等待点击 */
	public static boolean waitingForClick;
	/** 教程对话框正在显示 */
	public static boolean tutorialShowing;
	/** 教程对话框建立时保持隐藏 */
	public static boolean tutorialHidden;
	/** 等待点击时被点中的组件 */
	static Component clicked;

	/** 每个脚本的条件块 */
	public byte[][][] conditionScripts;
	/** 每个脚本的执行单元块 */
	public byte[][][] unitScripts;
	public String[] texts;
	public short[][] textIds;
	public short textCount;
	/** 有物体等待分配脚本 */
	public boolean dirty;
	final ArrayList<ScriptSlot> slots = new ArrayList<ScriptSlot>();

	/** 重置脚本状态，启动时调用 */
	public static void init() {
		scriptThread = new ScriptThread();
		waitingForClick = false;
		tutorialShowing = false;
		clicked = null;
	}

	/**
	 * Reads the scene's script file (scene/&lt;name&gt;) into a new host and makes it the active one;
	 * the host it replaces goes on as the idle one. A missing or broken file is logged and nothing
	 * changes.
	 */
	public static void startScript(String name) {
		ScriptHost host = new ScriptHost();
		try {
			DataReader reader = new DataReader(GeomUtil.loadAsset(name, (byte) 4).read());
			try {
				ScriptLoader.readScripts(host, reader);
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			GeomUtil.logWithCaller("脚本读取出错(" + name + ") " + e.toString());
			return;
		}
		host.dirty = true;
		scriptThread.idleScript = scriptThread.activeScript;
		scriptThread.activeScript = host;
		if (scriptThread.getState() == Thread.State.NEW) {
			scriptThread.setDaemon(true);
			scriptThread.start();
		}
	}

	/** 暂停时脚本线程放慢到每秒一步 */
	public static void pause() {
		scriptThread.slowMode = true;
	}

	public static void resume() {
		scriptThread.slowMode = false;
	}

	/** 结束脚本线程 */
	public static void dispose() {
		scriptThread.running = false;
	}

	/** 记录等待中的脚本所等的点击 */
	public static void onComponentClicked(Component component) {
		clicked = component;
	}

	/** A closed tutorial releases a script waiting for a click on it. */
	public static void removeTutorial(TutorialDialog tutorial) {
		if (tutorial.waitingForClick) {
			tutorial.waitingForClick = false;
			waitingForClick = false;
			clicked = tutorial;
		}
	}

	/** 物体离开脚本控制：解除两个脚本宿主中与它绑定的槽 */
	public static void unregister(Component component) {
		if (component == null) {
			return;
		}
		release(scriptThread.activeScript, component);
		release(scriptThread.idleScript, component);
		component.isUnderScriptControl = false;
	}

	private static void release(ScriptHost host, Component component) {
		if (host != null) {
			synchronized (host.slots) {
				for (int i = host.slots.size() - 1; i >= 0; i--) {
					if (host.slots.get(i).current == component) {
						host.slots.remove(i);
					}
				}
			}
		}
	}

	/**
	 * Takes a scene object under this host's control when one of its scripts belongs to it (its
	 * scriptId and subScriptStartId index the loaded scripts), binding it to a new slot.
	 */
	public boolean handle(Component object) {
		if (unitScripts == null || object.scriptId < 0 || object.scriptId >= unitScripts.length) {
			return false;
		}
		byte[][] subScripts = unitScripts[object.scriptId];
		if (object.subScriptStartId < 0 || object.subScriptStartId >= subScripts.length) {
			return false;
		}
		ScriptSlot slot = new ScriptSlot(this);
		slot.current = object;
		slot.data = subScripts[object.subScriptStartId];
		// The first byte of a unit block is its entry count; the units follow it.
		slot.offset = 1;
		slot.size = slot.data.length;
		synchronized (slots) {
			slot.index = slots.size();
			slots.add(slot);
		}
		object.isUnderScriptControl = true;
		return true;
	}

	/**
	 * One step of the script thread (mode 1 for the active host, 0 for the idle one): a slot that
	 * was handed its next script switches to it.
	 */
	final void update(byte mode) {
		synchronized (slots) {
			for (ScriptSlot slot : slots) {
				if (slot.ready) {
					slot.current = slot.pending;
					slot.pending = null;
					slot.ready = false;
				}
			}
		}
	}
}
