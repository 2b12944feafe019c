package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.data.MailMessage;

import java.util.ArrayList;

/**
 * Rows of the mail list: each shows the mail's title, bold white while unread and grey once read,
 * over the first line of its content. Tapping a row is handled by the list's item click listener.
 */
public final class MailListAdapter extends BaseMessageAdapter {
    private final ArrayList mails;

    public MailListAdapter(Context context, ArrayList mails) {
        super(context);
        this.mails = mails;
    }

    @Override
    public final int getCount() {
        return this.mails == null ? 0 : this.mails.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.mails.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(this.context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(10, 10, 10, 10);
            TextView title = new TextView(this.context);
            title.setTextSize(18.0F);
            TextView content = new TextView(this.context);
            content.setTextSize(14.0F);
            content.setTextColor(Color.LTGRAY);
            content.setSingleLine(true);
            row.addView(title);
            row.addView(content);
        }
        MailMessage mail = (MailMessage) this.mails.get(position);
        TextView title = (TextView) row.getChildAt(0);
        title.setText(mail.title);
        title.setTextColor(mail.read == 0 ? Color.WHITE : Color.GRAY);
        title.getPaint().setFakeBoldText(mail.read == 0);
        ((TextView) row.getChildAt(1)).setText(mail.content);
        return row;
    }
}
