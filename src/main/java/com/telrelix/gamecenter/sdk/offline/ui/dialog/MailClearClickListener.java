/*
 * Clears the mail list shown by MailDialog2. It adds every listed mail to the JSON array of
 * deleted mails kept under "delete_mail_id" in the dialog's preferences, removes the stored "mail"
 * entry, empties the list and its view, and drops MailManager's list. It then reports the change
 * according to Constants.curDeveloperType: a message to Unity, the dialog's close callback, or a
 * reflective call.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.SharedPreferences;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.account.ReflectInvoker;
import com.telrelix.gamecenter.sdk.offline.listener.DialogCloseCallback;
import com.telrelix.gamecenter.sdk.offline.data.MailMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class MailClearClickListener implements View.OnClickListener {
    final MailDialog2 dialog;

    MailClearClickListener(MailDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.mailPrefs != null) {
            String deletedJson = dialog.mailPrefs.getString("delete_mail_id", "");
            ArrayList deletedList = new ArrayList();
            // An empty stored string means no earlier deletions. If parsing fails partway, the
            // mails read so far are kept, and the rest are lost when the array is rewritten below.
            if (!"".equals(deletedJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(deletedJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        deletedList.add(new MailMessage(obj));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            deletedList.addAll(dialog.mailList);
            SharedPreferences.Editor editor = dialog.mailPrefs.edit();
            MailManager.getInstance();
            editor.putString("delete_mail_id", MailManager.serialize(deletedList));
            editor.remove("mail");
            editor.commit();
        }

        // The list is cleared before bindMailList, so the new adapter shows no rows.
        dialog.mailList.clear();
        dialog.bindMailList();
        // Nulling mails discards MailManager's reference to the list that was just cleared.
        MailManager.getInstance().mails = null;

        // A developer type other than 0 or 1 sends no notification at all.
        if (Constants.curDeveloperType == 1) {
            SingleAPI.sendMessageToUnity("GetNeverReadMailNum", "");
        } else if (Constants.curDeveloperType == 0) {
            if (dialog.clearCallback != null) {
                DialogCloseCallback cb = dialog.clearCallback;
                // The unread count is recomputed before onClose, so the callback reads the value
                // after the clear.
                MailManager.getInstance().countUnread();
                cb.onClose();
            } else {
                ReflectInvoker.getInstance().invokeNoArgMethod();
            }
        }
    }
}
