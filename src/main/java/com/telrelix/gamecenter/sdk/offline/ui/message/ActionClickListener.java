/*
 * Handles a tap on a message row's action icon, acting on the message type and the adapter's mode.
 * Type 0 opens a TipDialog2 with the message text. Type 1 claims a reward once. Types 2 to 4 close
 * the adapter's dialog and start a challenge action while the message is unread. In mode 0 the
 * work goes to a method found by reflection on a class named in UserConfig; in mode 1 it goes to
 * Unity through SingleAPI.
 */
package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.data.UserMessage;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.TipDialog2;
import com.telrelix.gamecenter.sdk.offline.util.UserConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

final class ActionClickListener
        implements View.OnClickListener {
    private final UserMessage item;
    final MessageAdapter adapter;

    ActionClickListener(MessageAdapter adapter, UserMessage userMessage) {
        this.adapter = adapter;
        this.item = userMessage;
    }

    @Override
    public final void onClick(View paramView) {
        switch (this.item.type) {
            default:
                return;
            case 0:
                TipDialog2 tipDialog = new TipDialog2(this.adapter.context, this.item.content);
                tipDialog.show();
                this.item.read = 1;
                return;
            case 1:
                // The read flag makes the claim one-shot, so a second tap on a claimed reward does
                // nothing.
                if (this.item.read == 1) {
                    return;
                }
                this.item.read = 1;
                if (this.adapter.mode == 0) {
                    // The redraw comes before the reward call, so getView swaps in the claimed
                    // icon even when the call fails.
                    this.adapter.notifyDataSetChanged();
                    try {
                        // Class and method names come from UserConfig. A new instance is built per
                        // call, so the class needs a no-argument constructor. Any reflection
                        // failure is printed and swallowed.
                        Class c = Class.forName(UserConfig.getInstance().getClassName());
                        Method m = c.getDeclaredMethod(UserConfig.getInstance().getReward(), new Class[]{String.class});
                        m.invoke(c.newInstance(), new Object[]{item.reward});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (this.adapter.mode == 1) {
                    this.adapter.notifyDataSetChanged();
                    SingleAPI.sendMessageToUnity("addUserItem", this.item.reward);
                }
                return;
            // These cases have no statements, so control leaves the switch and runs the code below
            // it.
            case 2:
            case 3:
            case 4:
        }
        if (this.item.read == 1) {
            return;
        }
        if ((this.adapter.dialog != null) && (this.adapter.dialog.isShowing())) {
            this.adapter.dialog.dismiss();
        }
        if (this.adapter.mode == 0) {
            try {
                Class c = Class.forName(UserConfig.getInstance().getClassName());
                Method m = c.getDeclaredMethod(UserConfig.getInstance().getPk(), new Class[]{Integer.TYPE, String.class});
                m.invoke(c.newInstance(), new Object[]{item.messageId, item.signUp});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.adapter.mode == 1) {
            try {
                // signUp must parse as a JSON object, and msgId is added to it: {} with id 9
                // becomes {"msgId":9}. On a parse error nothing is sent.
                JSONObject data = new JSONObject(item.signUp);
                data.put("msgId", item.messageId);
                SingleAPI.sendMessageToUnity("revengePKUser", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
