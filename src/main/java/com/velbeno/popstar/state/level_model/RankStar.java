/*
 * Drives one rank star slot of a star table, found in the parent as "star_item{n}" with a "_light"
 * sibling. A third, extra light component is created in code. initani plays the star's intro track
 * and spawns a particle at its centre. initlight then plays both lights. logic is polled to switch
 * the star to its follow-up track and to hide the lights when their animations end. dispose
 * removes the particle effect.
 */
package com.velbeno.popstar.state.level_model;

import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.particle.ParticleInstance;
import com.garrilio.lib.particle.ParticleSystem;

class RankStar{
	
	private int rank;
	
	public boolean item;
	public boolean item_light;
	
	private Component comp_star_item;
	private Component comp_star_item_light;
	private Component comp_star_item_light1;
	
	/**
	 * Track numbers in animation "5". rankindex[rank] is a star intro, and the next track number
	 * is what follows it. Entries 3 to 6 are also used for the lights.
	 */
	private int[] rankindex = { 4,6,8,10,12,13,14 };
	
	private ParticleInstance particleani;
	private Component parent;
	
	/**
	 * Both slots start hidden. The extra light is a child of the star and copies the light's size
	 * and position.
	 */
	public RankStar(Component parent,int i) {
		this.parent = parent;
		comp_star_item = parent.findByName("star_item"+(i+1));
		comp_star_item_light = parent.findByName("star_item"+(i+1)+"_light");
		
		comp_star_item.setValid(false);
		comp_star_item_light.setValid(false);
		
		comp_star_item_light1 = new Component(null);
		comp_star_item.addDisplayable(comp_star_item_light1);
		
		comp_star_item_light1.setWidthHeight(comp_star_item_light.width,comp_star_item_light.height);
		comp_star_item_light1.setPosition(comp_star_item_light.posX, comp_star_item_light.y);
		
	}

	/**
	 * Only the particle effect is released. The components belong to the parent.
	 */
	public void dispose() {
		if(particleani!=null) {
			ParticleSystem.removeEffect(particleani);
			particleani = null;
		}
	}
	
	/**
	 * The particle spot adds parent, star_table and star offsets, plus half the star size, to
	 * reach the star centre. rank must be 0 to 6.
	 */
	public void initani(int rank) {
		this.rank = rank;
		item = true;
		
		comp_star_item.setTexture(new AnimationActor("5"));
		((AnimationActor)comp_star_item.texture).setTrack(rankindex[rank], false);
		
		comp_star_item.setValid(true);
		
		particleani = ParticleSystem.spawn("xingji",
				parent.posX + parent.findByName("star_table").posX+ comp_star_item.posX + comp_star_item.width/2,
				parent.y + parent.findByName("star_table").y + comp_star_item.y + comp_star_item.height/2,
				false);
	}
	
	/**
	 * Uses the rank stored by initani, so that call comes first. rank + 4 must stay below 7, so
	 * rank is 0 to 2 here. For example, rank 1 gives the extra light track 13.
	 */
	public void initlight() {
		item_light = true;
		comp_star_item_light.setValid(true);
		
		comp_star_item_light.setTexture(new AnimationActor("5"));
		((AnimationActor)comp_star_item_light.texture).setTrack(rankindex[3], false);
		
		comp_star_item_light1.setValid(true);
		
		comp_star_item_light1.setTexture(new AnimationActor("5"));
		((AnimationActor)comp_star_item_light1.texture).setTrack(rankindex[rank+4], false);
		
		
	}
	
	
	/**
	 * When the intro ends, the star moves on once to track rankindex[rank] + 1, for example 4 to
	 * 5. The extra light is only checked while item_light is still set.
	 */
	public void logic() {
		if (item) {
			if (comp_star_item!=null && comp_star_item.texture!=null && ((AnimationActor)comp_star_item.texture).isComplete()) {
				item = false;
				((AnimationActor)comp_star_item.texture).setTrack(rankindex[rank]+1, false);
			}
		}
		if(item_light) {
			if (comp_star_item_light!=null && comp_star_item_light.texture!=null && ((AnimationActor)comp_star_item_light.texture).isComplete()) {
				comp_star_item_light.setValid(false);
				item_light = false;
			}
			
			if (comp_star_item_light1!=null && comp_star_item_light1.texture!=null && ((AnimationActor)comp_star_item_light1.texture).isComplete()) {
				comp_star_item_light1.setValid(false);
			}
		}
	}
}
