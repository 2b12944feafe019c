package com.garrilio.lib.component;

/**
 * A click or back code parsed from a form attribute: "action[,arg,...]".
 */
public final class CodeResult {
	/** 发出代码的组件 */
	public final Component source;
	/** 动作代码，解析失败时为 -1 */
	public byte action;
	/** 动作参数 */
	public String[] args;

	public CodeResult(Component source) {
		this.source = source;
	}
}
