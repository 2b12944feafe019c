package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.data.RangeInfo;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

import java.util.ArrayList;

/**
 * Wheel adapter over the lottery items: each row is an ImageView showing the item's icon (the
 * asset path the lottery config gives as the item's subtitle).
 */
public final class ImageLoader implements AdapterContract {
    private final Context context;
    private final ArrayList items;
    private final DrawableCache imageCache;
    private final ArrayList observers = new ArrayList();

    public ImageLoader(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.imageCache = DrawableCache.getInstance(context);
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageDrawable(this.imageCache.getDrawable(((RangeInfo) this.items.get(index)).getSubtitle()));
        return view;
    }

    /**
     * A blank row, for the places above the first and below the last item.
     */
    @Override
    public final View createView(View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        view.setImageDrawable(null);
        return view;
    }

    @Override
    public final void registerObserver(DataSetObserver observer) {
        this.observers.add(observer);
    }

    @Override
    public final void unregisterObserver(DataSetObserver observer) {
        this.observers.remove(observer);
    }
}
