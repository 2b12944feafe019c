/*
 * Holds the child views of one message row, so getView reaches them through the row's tag without
 * rebuilding or searching the tree. getView creates it and fills every view field.
 */
package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.JustifyTextView;

public final class ViewHolder {
    public ImageView avatar;
    public TextView title;
    public JustifyTextView content;
    ImageView actionIcon;
    ImageView rewardIcon;
    TextView countText;
    CheckBox checkBox;
    final MessageAdapter adapter;

    public ViewHolder(MessageAdapter adapter1) {
        this.adapter = adapter1;
    }
}
