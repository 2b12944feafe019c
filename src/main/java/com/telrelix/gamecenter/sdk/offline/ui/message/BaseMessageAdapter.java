package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;
import com.telrelix.gamecenter.sdk.offline.util.EndlessScrollListener;

/**
 * Base of the SDK's list adapters (messages, mails, store items): the context, the asset image
 * cache, the screen width and the icon size the rows are laid out with.
 */
public abstract class BaseMessageAdapter extends BaseAdapter {
    protected Context context = null;
    protected DrawableCache imageLoader = null;
    protected int screenWidth;
    /**
     * Side of a row's icon: a ninth of the screen width, e.g. 80 px on a 720-px-wide screen.
     */
    protected int iconSize;

    public BaseMessageAdapter(Context context) {
        this.context = context;
        this.imageLoader = DrawableCache.getInstance(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.iconSize = this.screenWidth / 9;
    }

    /**
     * Binds the list's scroll listener, which watches this adapter's count, to the list view.
     */
    public final void bindScrollListener(ListView listView, EndlessScrollListener scrollListener) {
        listView.setOnScrollListener(scrollListener);
    }
}
