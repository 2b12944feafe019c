/*
 * Builds message list rows in code and binds each UserMessage to them. getView builds a row's view
 * tree once and keeps its child views in a ViewHolder stored as the view's tag. On reuse it takes
 * them back from that tag and refills them by message type. Each bind attaches fresh listeners
 * that share this adapter's mode, dialog, selected flags, image loader and iconScale. These fields
 * must therefore be set before the list draws.
 */
package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.data.UserMessage;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MessageDialog;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.JustifyTextView;

import java.util.ArrayList;

public class MessageAdapter
        extends BaseMessageAdapter {
    /**
     * getCount treats null as empty, but getItem and getView cast each element to UserMessage.
     */
    private ArrayList items = new ArrayList();
    private SparseArray viewCache = new SparseArray();

    /**
     * These match the values passed to LayoutParams below: -2 is
     * ViewGroup.LayoutParams.WRAP_CONTENT and -1 is MATCH_PARENT.
     */
    private final int wrapContent = -2;

    private final int matchParent = -1;

    private final int wrapHeight = -2;
    /**
     * One flag per position, where 0 means unselected and any other value means selected. getView
     * indexes it by position, so it needs at least getCount() entries.
     */
    int[] selected = null;
    /**
     * Listeners read this when clicked. In mode 0 actions go through reflection calls; in mode 1
     * they go as messages to Unity.
     */
    int mode = 0;
    /**
     * ActionClickListener dismisses this before a type 2 to 4 action if it is showing.
     */
    MessageDialog dialog = null;
    /**
     * Passed to every getScaledDrawable call, so all row icons share one scale.
     */
    float iconScale;

    /**
     * paramInt1 becomes mode and paramInt2 becomes avatarCount. screenWidth comes from the base
     * class: a width of 1080 gives scale 1.0, 800 gives 0.5, and 480 gives 0.4.
     */
    public MessageAdapter(Context paramContext, ArrayList paramArrayList, int paramInt1, int paramInt2, MessageDialog paramMsgDialog) {
        super(paramContext);
        this.items = paramArrayList;
        this.mode = paramInt1;
        this.dialog = paramMsgDialog;
        this.avatarCount = paramInt2;
        if (screenWidth >= 1000) {
            this.iconScale = 1.0F;
        } else if ((screenWidth >= 720) && (screenWidth < 1000)) {
            this.iconScale = 0.5F;
        } else {
            this.iconScale = 0.4F;
        }
    }

    /**
     * Stores the caller's array itself, so CheckChangeListener writes into it and getSelected
     * returns the same array.
     */
    public final void setSelected(int[] paramArrayOfInt) {
        this.selected = paramArrayOfInt;
    }

    public final int[] getSelected() {
        return this.selected;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int paramInt) {
        // An index outside the list throws from ArrayList.get.
        return (UserMessage) this.items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        // The position doubles as the ID, so IDs follow rows and not messages when the list
        // changes.
        return paramInt;
    }

    /**
     * Overwritten on every getView call. The listeners built in getView take the message or
     * position, not this holder.
     */
    private ViewHolder holder = null;
    /**
     * Number of avatar images. It is the modulus when picking an avatar from a uuid, so it must be
     * above zero for types 2 to 4.
     */
    private int avatarCount;

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View localObject1 = paramView;
        UserMessage localUserMessage = (UserMessage) this.items.get(paramInt);
        // A fresh row fills this new holder. A recycled row replaces it with the holder kept in
        // its tag.
        this.holder = new ViewHolder(this);
        // The tree is an outer RelativeLayout with the cell background, holding an inner
        // RelativeLayout. That holds a horizontal row (avatar plus a vertical title/content
        // column) and a bottom bar.
        if (paramView == null) {
            RelativeLayout localRelativeLayout1 = new RelativeLayout(this.context);
            localObject1 = localRelativeLayout1;
            localRelativeLayout1.setBackgroundDrawable(this.imageLoader.getDrawable("assets/msgImg/mc_cell_bg.9.png"));

            RelativeLayout localRelativeLayout2 = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
            localRelativeLayout2.setLayoutParams(localLayoutParams1);

            LinearLayout localLinearLayout1 = new LinearLayout(this.context);
            localLinearLayout1.setOrientation(0);
            // This id lets the bottom bar anchor itself below this row.
            localLinearLayout1.setId(12308);
            RelativeLayout.LayoutParams localObject2 = new RelativeLayout.LayoutParams(-2, -2);
            ((RelativeLayout.LayoutParams) localObject2).setMargins(10, 10, 5, 5);
            localLinearLayout1.setLayoutParams((ViewGroup.LayoutParams) localObject2);

            this.holder.avatar = new ImageView(this.context);
            LinearLayout.LayoutParams localObject4 = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
            this.holder.avatar.setLayoutParams((ViewGroup.LayoutParams) localObject4);

            LinearLayout localLinearLayout2 = new LinearLayout(this.context);
            localLinearLayout2.setOrientation(1);
            LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            localLayoutParams2.setMargins(10, 0, 0, 0);
            localLinearLayout2.setLayoutParams(localLayoutParams2);

            this.holder.title = new TextView(this.context);
            this.holder.title.setTextColor(-7048911);
            this.holder.title.setTextSize(16.0F);
            LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            this.holder.title.setLayoutParams(localLayoutParams3);

            this.holder.content = new JustifyTextView(this.context);
            this.holder.content.setTextColor(-16777216);
            this.holder.content.setTextSize(12.0F);
            this.holder.content.setLines(3);
            LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(-2, -2);
            this.holder.content.setLayoutParams(localLayoutParams4);

            RelativeLayout localRelativeLayout3 = new RelativeLayout(this.context);
            localRelativeLayout3.setPadding(10, 0, 10, 0);
            RelativeLayout.LayoutParams localLayoutParams5 = new RelativeLayout.LayoutParams(-1, -2);

            // Rule 12 and rule 3 with id 12308 are RelativeLayout's ALIGN_PARENT_BOTTOM and BELOW,
            // so the bar sits under the avatar row.
            localLayoutParams5.addRule(12);
            localLayoutParams5.addRule(3, 12308);
            localRelativeLayout3.setLayoutParams(localLayoutParams5);

            this.holder.checkBox = new CheckBox(this.context);
            this.holder.checkBox.setId(20486);
            RelativeLayout.LayoutParams localLayoutParams6 = new RelativeLayout.LayoutParams(-2, -2);
            // Rules 9 and 15 put the checkbox at the bar's left edge, centred vertically.
            localLayoutParams6.addRule(9);
            localLayoutParams6.addRule(15);
            this.holder.checkBox.setLayoutParams(localLayoutParams6);

            this.holder.countText = new TextView(this.context);
            this.holder.countText.setId(20485);
            RelativeLayout.LayoutParams localLayoutParams7 = new RelativeLayout.LayoutParams(-2, -2);
            // The count sits left of the view with id 20484, the action icon. That id is assigned
            // further down, which works because RelativeLayout resolves ids at layout time.
            localLayoutParams7.addRule(0, 20484);
            localLayoutParams7.addRule(15);
            localLayoutParams7.setMargins(0, 0, 5, 0);
            this.holder.countText.setLayoutParams(localLayoutParams7);
            this.holder.countText.setTextColor(-40704);
            this.holder.countText.getPaint().setFakeBoldText(true);

            this.holder.rewardIcon = new ImageView(this.context);
            RelativeLayout.LayoutParams localLayoutParams8 = new RelativeLayout.LayoutParams(-2, -2);
            // The reward icon sits left of the count (id 20485), so from the right edge the bar
            // reads action icon, count, reward icon.
            localLayoutParams8.addRule(0, 20485);
            localLayoutParams8.addRule(15);
            this.holder.rewardIcon.setLayoutParams(localLayoutParams8);

            this.holder.actionIcon = new ImageView(this.context);
            this.holder.actionIcon.setId(20484);
            RelativeLayout.LayoutParams localLayoutParams9 = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 11 pins the action icon to the bar's right edge.
            localLayoutParams9.addRule(11);
            localLayoutParams9.addRule(15);
            this.holder.actionIcon.setLayoutParams(localLayoutParams9);

            localLinearLayout1.addView(this.holder.avatar);
            localLinearLayout2.addView(this.holder.title);
            localLinearLayout2.addView(this.holder.content);
            localLinearLayout1.addView(localLinearLayout2);
            localRelativeLayout3.addView(this.holder.checkBox);
            localRelativeLayout3.addView(this.holder.actionIcon);
            localRelativeLayout3.addView(this.holder.countText);
            localRelativeLayout3.addView(this.holder.rewardIcon);
            localRelativeLayout2.addView(localLinearLayout1);
            localRelativeLayout2.addView(localRelativeLayout3);
            localRelativeLayout1.addView(localRelativeLayout2);
            // The tag lets a recycled view hand back its holder instead of being rebuilt.
            localObject1.setTag(this.holder);
        } else {
            this.holder = ((ViewHolder) paramView.getTag());
        }
        this.holder.content.setText(localUserMessage.content);

        // Both are hidden on every bind so a recycled row that showed a reward drops it. Only type
        // 1 shows them again.
        this.holder.rewardIcon.setVisibility(View.GONE);
        this.holder.countText.setVisibility(View.GONE);

        String icon = "";
        // Type 0 and type 1 get fixed icons; every other type gets an avatar picked from the uuid.
        if (localUserMessage.type == 0) {
            icon = "assets/msgImg/notice_icon.png";
        } else if (localUserMessage.type == 1) {
            icon = "assets/msgImg/award_icon.png";
        } else {
            // The sign flip changes the message object itself. For example, uuid -7 with
            // avatarCount 5 becomes 7, then 7 % 5 + 1 = 3 selects "assets/msgImg/mc_tou_03.png".
            if (localUserMessage.uuid < 0) {
                localUserMessage.uuid *= -1;
            }
            icon = "assets/msgImg/mc_tou_0" + (localUserMessage.uuid % this.avatarCount + 1) + ".png";
        }
        this.holder.avatar.setImageDrawable(this.imageLoader.getScaledDrawable(icon, this.iconScale));

        // The title is the text between the first "[" and the following "]". If no "]" follows,
        // or nothing follows the "[", the title is left unchanged, so a recycled row keeps its old
        // title.
        if (localUserMessage.content.contains("[")) {
            String[] strs = localUserMessage.content.split("\\[");
            if (strs.length > 1 && strs[1].contains("]")) {
                String[] titleParts = strs[1].split("\\]");
                this.holder.title.setText(titleParts[0]);
            }
        } else {
            // Text with no "[" at all uses SdkAPI.getNickNameT() as its title.
            this.holder.title.setText(SdkAPI.getNickNameT());
        }
        String action = "";
        // Each type picks its action icon from the read flag: read 0 shows the pending image,
        // anything else the done image. Types 2 to 4 share mc_yitiaozhan.png once read. Any other
        // type leaves the icon as it was.
        switch (localUserMessage.type) {
            case 0:
                action = "assets/msgImg/mc_chakan.png";
                this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                break;
            case 1:
                // The count line is shown for every type 1 message, even when no reward icon is
                // found.
                this.holder.countText.setVisibility(View.VISIBLE);
                // Under app id 1151 the reward string is parsed as "kind_count", e.g. "3_50"
                // shows the diamond icon and "x50". Otherwise it is parsed as "x_kind_count", e.g.
                // "0_2_100" shows gold and "x100".
                if (SdkGlobals.appId == 1151) {
                    // A reward holding "," is not parsed; the count line shows the localized
                    // "user_msg_libao" text in gray.
                    if (!localUserMessage.reward.contains(",")) {
                        if (localUserMessage.reward.contains("_")) {
                            String[] reward = localUserMessage.reward.split("_");
                            // With two parts, kind "3" shows the diamond and kind "2" shows gold.
                            // Any other kind sets neither icon nor text.
                            if (reward.length == 2) {
                                if (reward[0].equals("3")) {
                                    icon = "assets/msgImg/mc_diamond.png";
                                    this.holder.rewardIcon.setImageDrawable(this.imageLoader.getScaledDrawable(icon, this.iconScale));
                                    this.holder.rewardIcon.setVisibility(View.VISIBLE);
                                    this.holder.countText.setText("x" + reward[1]);
                                } else if (reward[0].equals("2")) {
                                    icon = "assets/msgImg/award_gold.png";
                                    this.holder.rewardIcon.setImageDrawable(this.imageLoader.getScaledDrawable(icon, this.iconScale));
                                    this.holder.rewardIcon.setVisibility(View.VISIBLE);
                                    this.holder.countText.setText("x" + reward[1]);
                                }
                            } else {
                                this.holder.countText.setTextColor(Color.GRAY);
                                this.holder.countText.setText(LocalizeHelper.localize(SdkGlobals.appContext, "user_msg_libao"));
                            }
                        }
                    } else {
                        this.holder.countText.setTextColor(Color.GRAY);
                        this.holder.countText.setText(LocalizeHelper.localize(SdkGlobals.appContext, "user_msg_libao"));
                    }
                } else if (!localUserMessage.reward.contains(",")) {
                    if (localUserMessage.reward.contains("_")) {
                        String[] reward = localUserMessage.reward.split("_");
                        // The kind sits in the middle part: "0_1_20" shows the diamond and "x20".
                        // A kind other than 1 or 2, or a part count other than three, shows the
                        // gray localized text instead.
                        if (reward.length == 3) {
                            if (reward[1].equals("1")) {
                                icon = "assets/msgImg/mc_diamond.png";
                                this.holder.rewardIcon.setImageDrawable(this.imageLoader.getScaledDrawable(icon, this.iconScale));
                                this.holder.rewardIcon.setVisibility(View.VISIBLE);
                                this.holder.countText.setText("x" + reward[2]);
                            } else if (reward[1].equals("2")) {
                                icon = "assets/msgImg/award_gold.png";
                                this.holder.rewardIcon.setImageDrawable(this.imageLoader.getScaledDrawable(icon, this.iconScale));
                                this.holder.rewardIcon.setVisibility(View.VISIBLE);
                                this.holder.countText.setText("x" + reward[2]);
                            } else {
                                this.holder.countText.setTextColor(Color.GRAY);
                                this.holder.countText.setText(LocalizeHelper.localize(SdkGlobals.appContext, "user_msg_libao"));
                            }
                        } else {
                            this.holder.countText.setTextColor(Color.GRAY);
                            this.holder.countText.setText(LocalizeHelper.localize(SdkGlobals.appContext, "user_msg_libao"));
                        }
                    }
                } else {
                    this.holder.countText.setTextColor(Color.GRAY);
                    this.holder.countText.setText(LocalizeHelper.localize(SdkGlobals.appContext, "user_msg_libao"));
                }

                // ActionClickListener sets read to 1 and calls notifyDataSetChanged, so this
                // branch swaps in the claimed icon on the next bind.
                if (localUserMessage.read == 0) {
                    action = "assets/msgImg/mc_lingqu.png";
                    this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                } else {
                    action = "assets/msgImg/mc_yilingqu.png";
                    this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                }
                break;
            case 2:
                if (localUserMessage.read == 0) {
                    action = "assets/msgImg/mc_fuchou.png";
                    this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                } else {
                    action = "assets/msgImg/mc_yitiaozhan.png";
                    this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                }
                break;
            case 3:
                if (localUserMessage.read == 0) {
                    action = "assets/msgImg/mc_tiaozhan.png";
                    this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                } else {
                    action = "assets/msgImg/mc_yitiaozhan.png";
                    this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                }
                break;
            case 4:
                if (localUserMessage.read == 0) {
                    action = "assets/msgImg/mc_nueta.png";
                    this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                } else {
                    action = "assets/msgImg/mc_yitiaozhan.png";
                    this.holder.actionIcon.setImageDrawable(this.imageLoader.getScaledDrawable(action, this.iconScale));
                }
                break;
        }
        // The image, not the CheckBox's own checked state, shows selection, and it is read from
        // the shared array by position.
        if (this.selected[paramInt] == 0) {
            this.holder.checkBox.setButtonDrawable(this.imageLoader.getScaledDrawable("assets/msgImg/mc_cb_unselect.png", this.iconScale));
        } else {
            this.holder.checkBox.setButtonDrawable(this.imageLoader.getScaledDrawable("assets/msgImg/mc_cb_select.png", this.iconScale));
        }
        // New listeners are attached on every bind, so a recycled row acts on its current position
        // and message, not on the ones it showed before.
        this.holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, paramInt));
        this.holder.avatar.setOnClickListener(new AvatarClickListener(this, localUserMessage));

        this.holder.actionIcon.setOnClickListener(new ActionClickListener(this, localUserMessage));

        return localObject1;
    }
}
