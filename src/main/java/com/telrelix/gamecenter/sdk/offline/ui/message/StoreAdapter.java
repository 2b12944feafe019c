package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.data.ChannelInfo;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.SmsConfirmDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.StoreDialog;

import java.util.ArrayList;

/**
 * Rows of the SMS store: each item's name, price and reward with a buy button that opens the SMS
 * confirmation for that item. The store's title (its SMS number) and footer (the confirmation text,
 * with "#" where the item's name and reward go) are handed on to that dialog.
 */
public final class StoreAdapter extends BaseMessageAdapter {
    private final ArrayList items;
    private String title;
    private String footer;

    public StoreAdapter(Context context, ArrayList items) {
        super(context);
        this.items = items;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ChannelInfo item = (ChannelInfo) this.items.get(position);
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(10, 10, 10, 10);
        TextView text = new TextView(this.context);
        text.setTextColor(Color.WHITE);
        text.setText(item.getName() + "  " + item.getUrl() + "\n" + item.getDesc());
        text.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        ImageView buy = new ImageView(this.context);
        buy.setImageDrawable(this.imageLoader.getScaledDrawable("assets/store/draw_store_confirm_btn.png", StoreDialog.scale));
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SmsConfirmDialog(StoreAdapter.this.context, StoreAdapter.this.title, StoreAdapter.this.footer, item).show();
            }
        });
        row.addView(text);
        row.addView(buy);
        return row;
    }
}
