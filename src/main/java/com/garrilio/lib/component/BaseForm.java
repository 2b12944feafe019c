/*
 * Base class for form scripts. onClick stores the clicked component and its root in static fields,
 * then passes the code to processClick. A subclass can send the shared CODE_* values to
 * _common_click, which turns them into ScreenManager navigation, launcher pause/quit calls, the
 * audio toggle or overridable hooks, and reports whether it handled the code. The static fields
 * are shared by every form and hold the most recent click.
 */
package com.garrilio.lib.component;

import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.ui.ScreenManager;

/**
 * 其余所有的 Scene 都是从本基类继承而来的
 * 
 */
public abstract class BaseForm implements ClickListener
{
	/**
	 * Set on every onClick. CODE_CLOSETHISFORM reads rootComponent, so _common_click depends on
	 * onClick having run first.
	 */
	protected static Component currentComponent;

	protected static Component rootComponent;

	/** 常用的 CODE */
	public static final int CODE_NULL = 0;
	public static final int CODE_OPENFORM = 1;
	public static final int CODE_OPENCUSTOMFORM = 2;
	public static final int CODE_CLOSEFORM = 3;
	public static final int CODE_PAUSE = 4;
	public static final int CODE_EXIT = 5;
	public static final int CODE_LOADFORM = 6;
	public static final int CODE_CLOSETHISFORM = 7;
	public static final int CODE_QUIT = 8;

	public static final int CODE_TOGGLE_AUDIO = 9;
	public static final int CODE_MORE_GAME = 10;
	public static final int CODE_VOTE = 11;

	public String clickFormName;

	/**
	 * 构造 CUI 时，框架会在加载完毕后调用本方法，可以在这个方法里面抓取指定的 {@link Component} 目标(控件)
	 * 
	 * @param component 整个 CUI 的根容器
	 */
	public abstract void initialize (final Component component);

	/**
	 * onClick 的快捷入口。如果 CUI 中 component 的 click 对应于一个基本 CODE，就会默认调用这个方法了
	 */
	protected boolean _common_click (byte name, String[] params)
	{
		boolean login = true;
		switch (name)
		{
			case CODE_OPENFORM:
			{
				ScreenManager.push(null, params[0]);
			}
				break;
			case CODE_OPENCUSTOMFORM:
			{
				ScreenManager.push(params[0], params[1]);
			}
				break;
			case CODE_CLOSEFORM:
				ScreenManager.closeByName(params[0]);
				break;
			case CODE_CLOSETHISFORM:
				ScreenManager.closeById(rootComponent.id);
				break;
			case CODE_LOADFORM:
			{
				// 有可能传入的是空字符串, 防备一下
				String defaultCUI = null;
				// A name that is empty or only spaces gives a null cui for ScreenManager.show.
				String cui = params[0].replace(" ", "").length() != 0 ? params[0] : defaultCUI;

				String script = params[1];

				// An optional third parameter turns transparency on when it parses to a nonzero
				// value.
				boolean transparent = params.length > 2 ? (Integer.parseInt(params[2]) != 0) : false;

				ScreenManager.show(cui, script, transparent);
			}
				break;
			case CODE_PAUSE:
				pause();
				break;
			case CODE_EXIT:
				// Ends the process at once, bypassing HlgeLauncher.callback, which CODE_QUIT goes
				// through.
				System.exit(0);
				break;
			case CODE_TOGGLE_AUDIO:
				toggleAudio();
				break;
			case CODE_QUIT:
				quit();
				break;
			case CODE_NULL:
				System.out.println("code null is executed, good");
				break;
			case CODE_MORE_GAME:
				moreGame();
				break;
			case CODE_VOTE:
				vote();
				break;
			default:
				// Any other code returns false so the subclass can handle it itself.
				login = false;
				break;
		}

		// 返回是否已处理
		return login;
	}

	/** 暂停游戏 */
	public void pause ()
	{
		HlgeLauncher.callback.pause();
	}

	public void quit ()
	{
		HlgeLauncher.callback.quit();
	}

	/**
	 * vote and moreGame do nothing unless a subclass overrides them.
	 */
	public void vote ()
	{
	}

	public void moreGame ()
	{
	}

	/**
	 * 根据 setting 创建定制的 {@link Component}
	 * 
	 * @param parent 父容器
	 */
	public abstract Component customComponent (Component parent, String setting);

	/** 开启 / 关闭声音时 */
	public abstract void toggleAudio ();

	/**
	 * 处理用户通过 GUI 触发的动作
	 * 
	 * @param param
	 */
	protected abstract boolean processClick (byte code, String[] param);

	/**
	 * 接收来自外界的传参
	 */
	public abstract void recvParams (Component parent, Object... params);

	@Override
	public boolean onClick (Component component, byte value, String... param)
	{
		currentComponent = component;
		rootComponent = component.root;
		return processClick(value, param);
	}
}
