/*
 * A tutorial overlay that splits its text into pages on blank lines and shows one page at a time
 * in its label child. Next and skip children, found by name on initialize, advance or close it;
 * with neither present the dialog itself advances on click. Closing clears the script host's
 * showing flag, then detaches and disposes the dialog.
 */
package com.garrilio.lib.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.ClickListener;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.ScriptHost;
import com.garrilio.lib.util.GeomUtil;

/**
 *   用于提示游戏玩法
 */
public final class TutorialDialog extends Component
{
	public TutorialDialog(Component root)
	{
		super(root);
	}
/**每个shot的说明用换行分割*/
public String[] pages	= new String[0];
public Component label,skipButton,nextButton;
byte pageIndex;

/** 进入下一个*/
public final void nextPage()
{
	pageIndex++;
	if (pageIndex >= pages.length)
	{
		close();
	}
	else
	{
		label.setUserData((byte) 2, pages[pageIndex]);
	}
}
public final void setPages(String pages)
{
	label.setUserData((byte) 2, pages);
	// Pages are split on blank lines, so "one\n\ntwo" gives two pages.
	this.pages = pages.split("\n\n");
	pageIndex = 0;
	label.setUserData((byte) 2, this.pages[pageIndex]);
}
public final void close()
{
	ScriptHost.tutorialShowing = false;
//	对于已打开的shot,直接取消有效,避免再被画出或再响应操作
	setValid(false);
	label.setUserData((byte) 4);
	ScriptHost.removeTutorial(this);
	root.rmDisplayable(this);
	dispose();
}
@Override
public final void initialize()
{
	label	= findByName("label");
	skipButton	= findByName("skip");
	nextButton	= findByName("next");
	setTexture(new AnimatedSprite("System", 5));
	if (!ScriptHost.tutorialHidden)
	{
		setClickable(true);
		setValid(true);
	}
	ClickListener clickListener = new NextClickListener(this);
	// Without next or skip buttons, a click anywhere on the dialog advances it.
	if (nextButton == null && skipButton == null)
	{
		setOnClickListener(clickListener);
	}
	if (nextButton != null)
	{
		nextButton.setClickable(true);
		nextButton.setOnClickListener(clickListener);
	}
	if (skipButton != null)
	{
		skipButton.setClickable(true);
		skipButton.setOnClickListener(new SkipClickListener(this));
	}
	label.setUserData((byte) 3, true);
}
@Override
public final void paint(SpriteBatch g, float x, float y)
{
	if (texture == null)
	{
		// Without a texture, a half-transparent black box covers the dialog's bounds, with y
		// converted by GeomUtil.toScreenY first.
		y = GeomUtil.toScreenY(y, height());
		GeomUtil.drawWithClip(g, new Color(0, 0, 0, 0.5f), new com.badlogic.gdx.math.Rectangle(x, y, width, height));
	}
	else
	{
		texture.paint(g, x, y);
	}

	_paint_sons(g, x, y);
}
}
