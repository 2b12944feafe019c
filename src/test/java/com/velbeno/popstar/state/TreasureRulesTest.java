package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbeno.popstar.manager.SaveData;

import org.junit.Before;
import org.junit.Test;

/** The rules the treasure boxes rest on: what a row needs before it can be claimed, when a level counts as passed. */
public class TreasureRulesTest {

	@Before
	public void noLevelPlayed() {
		SaveData.level_count = 60;
		SaveData.levelstars = new int[60];
		SaveData.levelScore = new int[60];
		SaveData.levelSuccess = new int[60];
		SaveData.openLevelIndex = -1;
		Treasure_box_form.flag = new boolean[8][3];
	}

	@Test
	public void boxRowsWaitForTheirStarsScoreOrLevelAndAreClaimedOnce() {
		// box 1, levels 1-7: row 3 needs 21 stars there, row 2 8000 points on level 4, row 1 level 2 reached
		SaveData.levelstars[7] = 3;
		for (int i = 0; i < 7; i++) {
			SaveData.levelstars[i] = i < 6 ? 3 : 2;
		}
		assertEquals(0, Treasure_box_form.checkCondition(0, 2));
		SaveData.levelstars[6] = 3;
		assertEquals(1, Treasure_box_form.checkCondition(0, 2));

		SaveData.levelScore[3] = 7999;
		assertEquals(0, Treasure_box_form.checkCondition(0, 1));
		SaveData.levelScore[3] = 8000;
		assertEquals(1, Treasure_box_form.checkCondition(0, 1));

		assertEquals(0, Treasure_box_form.checkCondition(0, 0));
		SaveData.openLevelIndex = 0;
		SaveData.levelSuccess[1] = 1;
		assertEquals(1, Treasure_box_form.checkCondition(0, 0));

		Treasure_box_form.flag[0][2] = true;
		assertEquals(2, Treasure_box_form.checkCondition(0, 2));
		assertEquals(1, Treasure_box_form.getTreasuerBoxState(0, 2));
		assertEquals(2, Treasure_box_form.getTreasuerBoxState(0, 1));
	}

	@Test
	public void aLevelCountsAsPassedOnceTheNextIsOpenOrItIsWon() {
		SaveData.openLevelIndex = 3;
		assertTrue(TreasureBoxLevelPass.levelPass(4));
		assertFalse(TreasureBoxLevelPass.levelPass(5));
		SaveData.levelSuccess[4] = 1;
		assertTrue(TreasureBoxLevelPass.levelPass(5));
		assertFalse(TreasureBoxLevelPass.levelPass(6));
	}
}
