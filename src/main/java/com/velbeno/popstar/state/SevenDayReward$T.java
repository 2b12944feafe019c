/*
 * Reward kinds that rewordProcess turns into props, coins or diamonds.
 */
package com.velbeno.popstar.state;

enum SevenDayReward$T {
	empty, hammer, brash, boomb, rocket, coin, diamond;
}
