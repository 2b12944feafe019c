package com.velbeno.popstar.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.garrilio.lib.component.Component;

import org.junit.Test;

/** The lucky wheel's rule: a weighted pick that never lands on a prize of weight 0, and the turn ends inside the picked block. */
public class WheelRulesTest {

	@Test
	public void theTurnEndsInThePickedBlockAndNeverOnAZeroWeight() throws Exception {
		Component pan = new Component(null);
		pan.setWidthHeight(344, 344);
		zhuanpanView2 wheel = new zhuanpanView2(pan, 0, 0);
		wheel.pointerCenter = false;
		java.lang.reflect.Field destdegree = zhuanpanView2.class.getDeclaredField("destdegree");
		destdegree.setAccessible(true);
		int[] weights = {0, 14, 15, 40, 0, 15, 1, 15};
		for (int spin = 0; spin < 200; spin++) {
			int prize = wheel.set_destdegree(weights);
			assertNotEquals(0, weights[prize]);
			// the wheel turns until its degree reaches destdegree; the block under the pointer is then the prize
			assertEquals(prize, wheel.blockIndex(destdegree.getInt(wheel)));
		}
	}
}
