package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The sign-in calendar's day count: days between dates across months and years, a new 30-day cycle. */
public class SigningTest {

	@Test
	public void daysBetweenDatesCrossMonthsYearsAndLeapDays() {
		assertEquals(3, Signing.getSignmMark(new int[] {2020, 12, 30}, new int[] {2021, 1, 2}));
		assertEquals(1, Signing.getSignmMark(new int[] {2024, 2, 29}, new int[] {2024, 3, 1}));
		assertEquals(2, Signing.getSignmMark(new int[] {2100, 2, 28}, new int[] {2100, 3, 2}));
		assertEquals(366 + 1, Signing.getSignmMark(new int[] {2023, 12, 31}, new int[] {2025, 1, 1}));
	}

	@Test
	public void theServerDateGivesTheDayAndAMonthLaterANewCycle() {
		Signing.sign_start_time = "";
		Signing.checkSignTime("2026-12-14");
		assertEquals(1, Signing.sign_mark);
		Signing.sign_mark_flag[0] = 1;
		Signing.checkSignTime("2026-12-16");
		assertEquals(3, Signing.sign_mark);
		assertEquals(1, Signing.sign_mark_flag[0]);
		Signing.checkSignTime("2027-1-13");
		assertEquals(1, Signing.sign_mark);
		assertEquals("2027-1-13", Signing.sign_start_time);
		assertEquals(0, Arrays.stream(Signing.sign_mark_flag).sum());
	}
}
