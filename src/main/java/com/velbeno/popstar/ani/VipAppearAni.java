/*
 * Plays a two-stage animation on the given component: an entry track played once, then a looping
 * track, both chosen by rank. init must run before logic. logic must be called every frame so that
 * it notices when the entry finishes and switches to the loop.
 */
package com.velbeno.popstar.ani;

import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;

public class VipAppearAni {
	private Component comp_vip;
	private int vip_rank;
	private boolean appear;
	private boolean appearover;
	
	public VipAppearAni(Component comp_vip)
	{
		this.comp_vip = comp_vip;
		this.comp_vip.setTexture(new AnimationActor("6"));
	}
	
	public void init(int vip_rank)
	{
		// Ranks above 2 are clamped to 2. Rank r uses track 2r once and then loops track 2r+1, so
		// rank 1 uses tracks 2 and 3.
		if(vip_rank > 2)
			vip_rank = 2;
			
		this.vip_rank = vip_rank;
		((AnimationActor)(comp_vip.texture)).setTrack(vip_rank*2, false);
		appear = true;
		appearover = false;
	}

	public void logic()
	{
		if(appear && !appearover)
			if(comp_vip!=null && comp_vip.texture!=null && 
					((AnimationActor)(comp_vip.texture)).isComplete())
			{
				appearover = true;
				((AnimationActor)(comp_vip.texture)).setTrack(vip_rank*2+1, true);
			}
	}
}
