/*
 * Plays an Animation2 as a widget. Each paint draws the current (frame, frameIndex) action. In
 * modes 1, 2 and 8 it also counts ticks and moves frameIndex one step forward or backward once
 * tick reaches frameInterval. frameInterval is the animation's value for that step divided by
 * speed; setFrame resets it and updateInterval recomputes it after each step. Mode 2 counts
 * loopsLeft down at each wrap and then holds the last step. Mode 8 stops stepping when frameIndex
 * equals loopsLeft. Mode 4 holds a fixed index. Scripts reach this state through numbered
 * properties in setValue and getValue.
 */
package com.garrilio.lib.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.animation.Animation2;
import com.garrilio.lib.util.GeomUtil;

/**
 * 动画精灵
 *
 */
public final class AnimatedSprite extends Widget
{
	/** 精灵的动画，只是存放 ARS 的引用哦 */
	public Animation2 animation;
	/** 当前是第几帧动作 */
	private short frame;

	/** <code>TRUE</code>表示本动画是逆播放 */
	private boolean reverse;

	/** 当前帧内正在播放的小动作下标 */
	private short frameIndex;

	/** 本动画的执行方式: 1 循环, 2 播放指定次数, 4 停在指定下标, 8 播放到指定下标为止 */
	private byte mode;

	/**
	 * 当已经逝去的 tick 数已经累积到了这个值时，动作就应该更新了
	 */
	private int frameInterval;

	/** 本动画剩余需要播放的次数, 或需要停在的下标 */
	private short loopsLeft;

	/** 逝去了多少个 tick */
	private short tick;

	/** 当前动画的播放速度, 1.0f 表示正常速度 */
	private float speed;

	public String name;

	@Override
	public final void clone (final Widget comp)
	{
		if (comp instanceof AnimatedSprite)
		{
			AnimatedSprite src = (AnimatedSprite)comp;

			// Shares the source's animation through retain instead of loading the file again.
			this.animation = src.animation == null ? null : src.animation.retain();
			this.frame = src.frame;
			this.mode = src.mode;
			this.frameIndex = src.frameIndex;
			this.loopsLeft = src.loopsLeft;
			this.tick = src.tick;
			this.frameInterval = src.frameInterval;
			this.reverse = src.reverse;
		}
	}

	/** 使用指定的动画文件创建一个精灵 */
	public AnimatedSprite (final String fileName, final int frame)
	{
		// 名字为 null 也是合法
		if (fileName != null && fileName.length() != 0)
		{
			name = fileName;

			// speed is set only here. Without a file it stays 0, updateInterval then yields
			// Integer.MAX_VALUE, and the sprite never steps. A CONF_SPEED of 0 falls back to 1.
			animation = Animation2.load(fileName);

			// 注意 speed 是不能自动保存的参数
			setSpeed(GameConfig.CONF_SPEED == 0 ? 1.0f : GameConfig.CONF_SPEED);
		}
		this.mode = 1;
		this.frame = (short)frame;
	}

	/** 使用指定的动画文件创建一个停在指定下标的精灵 */
	public AnimatedSprite (final String fileName, final int frame, final short frameIndex)
	{
		this(fileName, frame);
		// Mode 4 skips the tick block in paint, so frameIndex stays at the given value.
		this.mode = 4;
		this.frameIndex = frameIndex;
	}

	/** 把 Widget 在屏幕上打印出来 */
	@Override
	public final void paint (final SpriteBatch g, final float x, final float y)
	{
		// 如果当前帧的素材不存在或者动画没准备好
		if (!animation.loaded || frame < 0 || frame >= animation.actionCount)
		{
			return;
		}

		if (parent != null)
		{
			float vy = GeomUtil.toScreenY(y, parent.height);
			// With a parent, the position is offset from the parent's centre (width >> 1, height
			// >> 1), the pivot sits at the parent's origin, and the parent's colour is used.
			animation.drawAction(g, frame, frameIndex, (parent.width >> 1) + x, (parent.height >> 1) + vy, parent.originx + x,
					vy + parent.height - parent.originy, scalex, scaley, rotate, parent.color);
		}
		else
		{
			float vy = GeomUtil.toScreenY(y, 0);
			animation.drawAction(g, frame, frameIndex, x, vy, x, vy, scalex, scaley, rotate, color.toIntBits());
		}
		// 累积逝去的 tick
		if ((mode & 1) != 0 || (mode & 2) != 0 || (mode & 8) != 0)
		{
			// tick advances once per paint, so with frameInterval 6 the index moves on every sixth
			// paint.
			if (++tick >= frameInterval)
			{
				tick = 0;
				// 表示本组动作是逆播放
				if (reverse)
				{
					// 减的结果小于 0 时, 该换帧了
					if (--frameIndex < 0)
					{
						// 单帧循环，触发事件
						if (parent != null && (parent.events & 2) != 0)
						{
							// Event 2 goes out on every wrap in either direction, and only when
							// the parent has bit 2 set.
							EventBus.dispatch(parent, 2);
						}
						if ((mode & 2) != 0)
						{
							// With loopsLeft 3, the first two wraps restart the sequence. The
							// third puts the index back to 0, clears bit 2 and returns without
							// updateInterval, so the sprite holds.
							if (--loopsLeft <= 0)
							{
								frameIndex++;
								// 删掉这位，免得下次每一帧全跑到
								mode &= ~2;
								return;
							}
						}

						// 从最后一个下标重新逆序播放
						frameIndex = (short)(animation.actionKinds[frame] - 1);
					}
				}
				else
				{
					// 加了一个下标之后，该加一个帧号了
					if (++frameIndex >= animation.actionKinds[frame])
					{
						// 单帧循环，触发事件
						if (parent != null && (parent.events & 2) != 0)
						{
							EventBus.dispatch(parent, 2);
						}

						// 如果设定了只做 N 次运动，且次数已尽, 则退出
						if ((mode & 2) != 0)
						{
							// The forward counterpart: the index goes back to the last step before
							// the sprite holds.
							if (--loopsLeft <= 0)
							{
								frameIndex--;
								// 先还原回来
								mode &= ~2;
								return;
							}
						}

						frameIndex = 0;
					}
				}

				// In mode 8 loopsLeft holds the target index. An index that is never reached
				// leaves the sprite looping.
				if ((mode & 8) != 0)
				{
					// 播放到指定下标后停止
					if (loopsLeft == frameIndex)
					{
						mode &= ~8;
					}
				}

				// 最后重新计算一次逝去 tick 的累积
				updateInterval();
			}
		}
	}

	@Override
	public final void setValue (final byte property, final Object... data)
	{
		switch (property)
		{
			// data[0] = filename, data[1] = frameIndex, data[2] = mode
			case 1:
			{
				Animation2 old = animation;
				// The new animation is loaded before the old one is disposed.
				animation = Animation2.load(String.valueOf(data[0]));
				if (old != null)
				{
					old.dispose();
				}

				// 记得 reset frame, 因为是新换的动作, 此外还有 repeat times
				setFrame(Short.parseShort(data[1].toString()));

				// data[3] is an optional loop count or target index, passed on to setMode.
				if (data.length > 3)
				{
					setMode(Byte.parseByte(data[2].toString()), Short.parseShort(data[3].toString()));
				}
				else
				{
					setMode(Byte.parseByte(data[2].toString()));
				}

				if (parent != null)
				{
					parent.clearParticle();
				}
			}
				break;
			case 2:
				setFrame(Short.parseShort(data[0].toString()));
				break;
			case 3:
				// data[1] = repeat times
				if (data.length > 1)
				{
					setMode(Byte.parseByte(data[0].toString()), Short.parseShort(data[1].toString()));
				}
				else
				{
					setMode(Byte.parseByte(data[0].toString()));
				}

				break;
			case 5:
				// Only the direction changes; frameIndex stays where it is.
				reverse = Boolean.parseBoolean(data[0].toString());
				break;
			case 4:
				setSpeed(Float.parseFloat(data[0].toString()));
				break;
			case 6:
			{
				// data[0] = frameIndex, data[1] = mode, data[2] = repeat times
				setFrame(Short.parseShort(data[0].toString()));
				if (data.length > 2)
				{
					setMode(Byte.parseByte(data[1].toString()), Short.parseShort(data[2].toString()));
				}
				else
				{
					setMode(Byte.parseByte(data[1].toString()));
				}

				if (parent != null)
				{
					parent.clearParticle();
				}
			}
				break;
		}
	}

	@Override
	public final Object getValue (byte property)
	{
		Object r = null;
		switch (property)
		{
			case 1:
				r = animation;
				break;
			case 2:
				r = frame;
				break;
			case 3:
			case 6:
				// Properties 3 and 6 both return {mode, frame, frameIndex}, with mode widened to
				// short.
				r = new short[] { mode, frame, frameIndex };
				break;
			case 5:
				r = reverse;
				break;
			case 4:
				r = speed;
				break;
		}
		return r;
	}

	/** 获取当前正在使用的 frame 编号 */
	public final short getFrame ()
	{
		return frame;
	}

	/** 设置本动画的播放方式 */
	public final void setMode (byte mode, short... loopNum)
	{
		// Only the exact values 2, 4 and 8 read loopNum, with defaults 1 loop, index 0 and index
		// 0. A combined value such as 3 stores the bits and reads nothing.
		this.mode = mode;
		switch (mode)
		{
			case 2:
				loopsLeft = loopNum.length > 0 ? loopNum[0] : 1;
				break;
			case 4:
				frameIndex = loopNum.length > 0 ? loopNum[0] : 0;
				break;
			case 8:
				loopsLeft = loopNum.length > 0 ? loopNum[0] : 0;
				break;
		}
	}

	/** 跳转到指定 action */
	public final void setFrame (final int f)
	{
		setFrame((short)f);
	}

	public final void setFrame (final short f)
	{// 记得 reset 累积的 tick，以便快速生效
		frame = f;
		// 默认从第一小动作开始
		frameIndex = 0;
		tick = 0;

		// 动画固有速率
		frameInterval = (short)animation.getFrameIndex(this.frame, this.frameIndex);

		if (parent != null)
		{
			parent.clearParticle();
		}
	}

	private void setSpeed (final float s)
	{
		this.speed = s;
		updateInterval();
	}

	private final void updateInterval ()
	{
		// A base interval of 10 gives 5 ticks at speed 2.0 and 20 at speed 0.5. A speed at or
		// below 0 gives Integer.MAX_VALUE, which freezes the sprite.
		frameInterval = speed <= 0 ? Integer.MAX_VALUE : (int)(animation.getFrameIndex(frame, frameIndex) / speed);
	}

	@Override
	public final void dispose ()
	{
		animation.dispose();
	}
}
