/*
 * A board tile that slides toward a target cell, counts down to being cleared, and draws with
 * bounce and shake offsets taken from the scalecomp and shakebox components. Each draw call runs
 * logic once, so movement and the clear countdown advance one step per frame. Grid cells are 72
 * pixels, with the column (point.y) giving x and the row (point.x) giving y.
 */
package com.velbeno.popstar.obj;

import android.graphics.Point;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.animation.FrameBounds;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.tween.TweenHelper;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.state.classic_model.GameRun;

public class Box extends Component {
		public int actionId = 0;
		public int clearTime = 0;
		/**
		 * Indexed by actionId when the clear finishes, so a tile must have a type from 0 to 4 by
		 * then.
		 */
		String [] particlename=new String[]{
				"particlered","particlegreen","particlepur",
				"particleyel","particleblue"
				};
		public float move_speed = 0;
		public int group;
		public Point drawpoint;
		public boolean ismove = false;
		float end_dis;
		float move_endx;
		float move_endy;
		float end_angle;
		float move_aspeed;
		public Point point;
		private boolean bescale;
		boolean clear_sound;
		private Component remind;
		public boolean clearover;
		public boolean clear;
		
		public float nowX;
		public float nowY;
		/**
		 * Their positions are added to posX and y when drawing, so tweens on them move the picture
		 * without changing the tile's position.
		 */
		Component scalecomp = new Component( null );
		Component shakebox = new Component( null );
		Box box;
		boolean beremind;
		GameRun gamerun;
		
		public FrameBounds spriteArea;
		/**
		 * Size comes from action 0 of the sprite; if that lookup throws, width and height stay
		 * unset.
		 */
		public Box(int x,int y,int type,String name,GameRun gamerun){
			super( null);
			this.gamerun = gamerun;
			posX=x;
			this.y=y;
			actionId=type;
			setTexture( new AnimatedSprite( "box",  type+0) );
			try {
				spriteArea =((AnimatedSprite)texture).animation.getActionBounds(0, false);
				setWidthHeight(spriteArea.getWidth(), spriteArea.getHeight());
			} catch (Exception e) {
				e.printStackTrace();
			}
			setScale( 1.05f, 1.05f );
		}
		
		private void scale(){
			 TweenHelper.createTween( scalecomp, scalecomp.posX, scalecomp.y+5, 0.05f, Cubic.IN);
			 Tweens.scaleTo( box , 1.05f, 0.95f, 0.05f ).setCallback( new ScaleDownListener( this ) );
		}

		public void PaintRemind(SpriteBatch g){
			 float drawposX = posX + scalecomp.posX+shakebox.posX;
			 float drawposY = y + scalecomp.y+shakebox.y;
			 
			if( beremind && remind != null && remind.texture != null){
				remind.paint(g, drawposX+36, drawposY+36);
			}
		}
		
		@Override
		public void dispose() {
			super.dispose();
			if( remind != null ){
				remind.dispose();
				remind = null;
			}
		}
		
		public void draw(SpriteBatch g){
				logic();
				 float drawposX = posX + scalecomp.posX+shakebox.posX;
				 float drawposY = y + scalecomp.y+shakebox.y;
				 super.paint(g, drawposX, drawposY);
				 nowX = drawposX+36;
				 nowY = drawposY+36;
				 
				 if( beremind && remind != null && remind.texture != null){
					remind.paint(g, drawposX+36, drawposY+36);
				}
		}

		public void initPoint(int i, int j) {
			point = new Point(i,j);
		}

		public void logic(){
			moved();
			logic_clear();
		}

		/**
		 * Requires point to be set. Example: setClear(3, true) counts 2, 1, 0 over three calls,
		 * and on the third the tile is marked clearover and particles spawn at its cell.
		 */
		public void logic_clear() {
			if(clear){
				clearTime--;
				if(clearTime<=0){
					clearover = true;
					float drawposX = point.y*72+ _Constant.BOX_DIS_WIDTH;
					float drawposY = point.x*72+ _Constant.BOX_DIS_HEIGHT;
					ParticleSystem.spawn( particlename[actionId], drawposX, drawposY , false);
					if( clear_sound )
						AudioManager2.playSound( LauncherListener.EFF_CLEAR );
				}
			}
		}

		/**
		 * end_dis is the distance left; each frame it shrinks by the current speed before the
		 * speed grows. Example with move_aspeed 0 and a 144-pixel drop: speed is 14.4, eight steps
		 * reach 115.2, and on the ninth the remaining 14.4 is not above the speed, so the tile
		 * snaps to its target.
		 */
		public void moved(){
			if(ismove){
				end_dis-=move_speed;
				move_speed+=move_aspeed;
				if(end_dis>move_speed){
					float _deltax = (float) (move_speed*Math.sin(end_angle));
					float _deltay = (float) (move_speed*Math.cos(end_angle));
					posX += _deltax;
					y += _deltay;
				}else{
					posX = move_endx;
					y = move_endy;
					ismove = false;
				}
			}
		}

		public void setClear(int i,boolean sound) {
			clearTime = i;
			clear = true;
			clear_sound =sound;
		}

		public void setMoveSpeed(float f) {
			move_speed = f;
		}

		/**
		 * The 7 and 13 speeds are replaced by setmove, which sets move_speed to a tenth of the
		 * distance.
		 */
		public void setPoint(int point_x, int point_y) {
			if( this.point.x==point_x && this.point.y!=point_y){
				bescale = false;
				move_speed = 7;
			}else{
				bescale = true;
				move_speed = 13;
			}
			this.point.x = point_x;
			this.point.y = point_y;
			setmove( point.y*72 +  _Constant.BOX_DIS_WIDTH ,point_x*72+  _Constant.BOX_DIS_HEIGHT);
		}

		/**
		 * Any previous overlay is disposed first, so at most one exists; false only clears it.
		 */
		public void setRemind(boolean remind){
			this.beremind = remind;
			if( this.remind != null ){
				this.remind.dispose();
				this.remind = null;
			}
			if( remind ){
				this.remind = new Component(null);
				this.remind.setTexture( new AnimationActor("3") );
				((AnimationActor) this.remind.texture).setTrack(0, true);
			}
		}
		
		boolean shake;
		/**
		 * Ignored while the tile moves. On, it starts a scale yoyo and the first shake leg, which
		 * the listener chain continues; off, it kills the running leg and zeroes the offset.
		 */
		public void setShake(boolean b) {
			if(ismove)
				return;
			this.shake = b;;
			if(!this.shake ){
				if( movetween != null ){
					movetween.kill();
					movetween = null;
				}
				shakebox.setPosition(0, 0);
			}else{
				Tween.to( box, 1, 0.15f ).ease( Cubic.IN ).repeatYoyo(1, 0f).target( 0.95f, 1.05f ).start( Tweens.tweenManager ).setCallback( new ResetScaleListener(this) );
				if( movetween != null ){
					movetween.kill();
					movetween = null;
				}
				movetween=Tween.to( shakebox, 0, 0.04f ).ease( Cubic.IN ).repeatYoyo(1, 0f).target(shakebox.posX+10, shakebox.y).start(
								Tweens.tweenManager ).setCallback( new ShakeLeftListener( this ) );
			}
		}
		Tween movetween;
		public void setType(int type) {
			this.actionId = type;
			setTexture( new AnimatedSprite( "box",  type+0) );
			setScale( 1.05f, 1.05f );
		}

		public void setmove(int x, int y) {
			this.move_endx = x;
			this.move_endy = y;
			ismove = true;
			float _deltax = x-this.posX;
			float _deltay = y-this.y;
			end_dis = (float) Math.sqrt(_deltax*_deltax + _deltay*_deltay);
			// atan2 takes (dx, dy), so moved uses sin for x and cos for y.
			end_angle = (float) Math.atan2(_deltax, _deltay);
			setRemind(false);
			// With no acceleration the move takes about ten frames.
			move_speed = end_dis/10;
		}
}
