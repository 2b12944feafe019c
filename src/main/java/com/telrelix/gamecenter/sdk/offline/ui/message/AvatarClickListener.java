/*
 * Opens a user's profile when a row's avatar is tapped, but only in adapter mode 0 and for message
 * types 2 to 4. It calls the method named by UserConfig.getShowUser() by reflection, on a new
 * instance of UserConfig's class, passing the uuid as a string: uuid 42 goes as "42". getView has
 * already made the uuid non-negative.
 */
package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.data.UserMessage;
import com.telrelix.gamecenter.sdk.offline.util.UserConfig;

import java.lang.reflect.Method;

final class AvatarClickListener implements View.OnClickListener {
    private final UserMessage item;
    final MessageAdapter adapter;

    AvatarClickListener(MessageAdapter adapter1, UserMessage userMessage) {
        this.adapter = adapter1;
        this.item = userMessage;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.adapter.mode == 0) {
            switch (this.item.type) {
                default:
                    break;
                case 2:
                case 3:
                case 4:
                    int targetUuid = item.uuid;
                    try {
                        Class c = Class.forName(UserConfig.getInstance().getClassName());
                        Method m = c.getDeclaredMethod(UserConfig.getInstance().getShowUser(), new Class[]{String.class});
                        m.invoke(c.newInstance(), new Object[]{String.valueOf(targetUuid)});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }
}
