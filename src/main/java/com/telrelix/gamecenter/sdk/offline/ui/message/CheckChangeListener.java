/*
 * Toggles one row's flag in the adapter's selected array and swaps the checkbox image to match.
 */
package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    final MessageAdapter adapter;

    CheckChangeListener(MessageAdapter messageAdapter, int paramInt) {
        this.adapter = messageAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // The new state comes from the array, not from the checked value passed in: 0 becomes 1,
        // and any other value becomes 0.
        if (this.adapter.selected[this.position] == 0) {
            this.adapter.selected[this.position] = 1;
            paramCompoundButton.setButtonDrawable(this.adapter.imageLoader.getScaledDrawable("assets/msgImg/mc_cb_select.png", this.adapter.iconScale));
        } else {
            this.adapter.selected[this.position] = 0;
            paramCompoundButton.setButtonDrawable(this.adapter.imageLoader.getScaledDrawable("assets/msgImg/mc_cb_unselect.png", this.adapter.iconScale));
        }
    }
}
