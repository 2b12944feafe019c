/*
 * Places one star along a progress label for each score threshold, and lights the stars in order
 * as the gameplay score reaches each threshold. Each frame, _paint first runs doStar, which checks
 * at most one threshold, then repositions and draws every remaining star. targetIndex is the only
 * progress state and only ever increases. exit disposes the stars and sets the array to null, so
 * _paint must not be called after it.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

public class TargetStarAni
{
	private Component label;
	private int[] scoreTargets;
	private Star[] stars;

	private int targetIndex;

	public TargetStarAni(Component label, int[] scoreTargets)
	{
		this.label = label;
		this.scoreTargets = scoreTargets;

		init();
	}

	private void init()
	{
		init_Comp();

		targetIndex = 0;
	}

	private void init_Comp()
	{
		stars = new Star[scoreTargets.length];
		for(int i=0;i<stars.length;i++)
		{
			// The last target is the full-scale value, so the last star sits at the label's right
			// end. For example, targets {1000, 2000, 4000} on a 400-wide label give offsets of
			// about 100, 200 and 400.
			float x = label.posX + label.width*scoreTargets[i]/scoreTargets[scoreTargets.length-1]+label.parent.posX;
			float y = label.y + label.parent.y;
			y += label.height/2;

			Star s = new Star(i);
			s.star.setPosition(x, y);
			stars[i] = s;
		}
	}

	private void logic()
	{
		doStar();
	}

	private void paintComps(SpriteBatch batch)
	{
		for(int i=0;i<stars.length;i++)
		{
			if(stars[i]==null)
				continue;

			// The position is recomputed every frame so the stars follow the label and its parent
			// if they move, and it is shifted 13 to the left, which init_Comp does not do.
			float x = label.posX + label.width*scoreTargets[i]/scoreTargets[scoreTargets.length-1]+label.parent.posX;
			x -= 13;
			float y = label.y + label.parent.y;
			y += label.height/2;
			stars[i].star.setPosition(x, y);

			stars[i].paint(batch);
		}
	}

	public void _paint(SpriteBatch batch)
	{
		logic();

		paintComps(batch);
	}

	/**
	 * Lights at most one star per call, so a score that jumps past several thresholds lights them
	 * one per frame. Returns true only when a star was lit.
	 */
	public boolean doStar()
	{
		if(targetIndex>=scoreTargets.length)
			return false;

		if(ScriptLib.gameplay.curScore>=scoreTargets[targetIndex])
		{
			stars[targetIndex].setTar();

			targetIndex++;

			return true;
		}

		return false;
	}

	public void exit()
	{
		for(int i=0;i<stars.length;i++)
		{
			if(stars[i]!=null)
			{
				stars[i].dispose();
				stars[i] = null;
			}
		}
		stars = null;
	}

	/**
	 * A star sprite plus a one-shot burst animation that is drawn only after setTar.
	 */
	public class Star
	{
		protected Component star;
		protected Component starani;
		private boolean _starani;

		public Star(int index)
		{
			init();

			starani = new Component(null);
			starani.setTexture(new AnimationActor("4"));
			((AnimationActor)(starani.texture)).setTrack(0, false);
		}

		private void init()
		{
			star = new Component(null);
			star.setTexture(new AnimatedSprite("level", 3));
			((AnimatedSprite)(star.texture)).setMode((byte)4, (short)1);
		}

		public void dispose()
		{
			if(star!=null)
			{
				star.dispose();
				star = null;
			}
			if(starani!=null)
			{
				starani.dispose();
				starani = null;
			}
		}


		protected void paint(SpriteBatch batch)
		{
			if(star!=null)
				star.paint(batch, star.posX, star.y);

			// The burst is drawn at the star's position until its animation reports completion,
			// and then it is hidden again.
			if(_starani&&starani!=null)
			{
				starani.paint(batch, star.posX, star.y);
				if(((AnimationActor)starani.texture).isComplete())
					_starani = false;
			}
		}

		/**
		 * Changes the second mode argument from the 1 set in init to 0, starts the burst and plays
		 * the sound effect.
		 */
		public void setTar()
		{
			((AnimatedSprite)(star.texture)).setMode((byte)4, (short)0);
			_starani = true;
			AudioManager2.playSound(LauncherListener.EFF_TAR_STAR);
		}
	}
}
