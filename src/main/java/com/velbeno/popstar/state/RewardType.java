/*
 * Reward kinds a treasure-box slot can hold; empty marks an unused slot.
 */
package com.velbeno.popstar.state;

enum RewardType {
	empty,hammer,brash,boomb,rocket,coin,diamond
}
