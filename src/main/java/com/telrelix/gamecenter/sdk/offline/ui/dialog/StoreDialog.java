/*
 * Builds and shows a full-screen store dialog whose item list comes from an XML asset, with sizes
 * taken relative to the screen. The constructor picks an image scale from the screen width and
 * starts an ActivityMonitor whose dismiss callback closes this dialog. dismiss stops that monitor
 * before closing. Each call to show rebuilds the whole view tree, reparses the config and connects
 * a StoreAdapter to the list through an EndlessScrollListener.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.telrelix.gamecenter.sdk.offline.listener.ActivityMonitor;
import com.telrelix.gamecenter.sdk.offline.ui.message.StoreAdapter;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;
import com.telrelix.gamecenter.sdk.offline.util.EndlessScrollListener;
import com.telrelix.gamecenter.sdk.offline.util.ItemListParser;

import java.util.ArrayList;

public final class StoreDialog extends Dialog {

    /**
     * These are the raw values of LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2).
     */
    private int matchSize = -1;
    private int wrapSize = -2;
    private Context context = null;
    private ListView listView = null;
    /**
     * This stays an empty list if parsing the config fails, so the adapter still receives a
     * non-null list.
     */
    private ArrayList items = new ArrayList();
    private ActivityMonitor dataLoader = null;
    
    /**
     * This field is static, so every StoreDialog shares it, and the most recently constructed one
     * sets it for all.
     */
    public static float scale;
    
    private StoreAdapter adapter = null;
    private DrawableCache resources = null;
    private ImageView closeButton = null;
    private String title;
    private int screenWidth;
    private int screenHeight;
    private String footer;

    public StoreDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // A width of 1000px or more gives 1, 720 to 999 gives 0.8, and anything narrower gives
        // 0.6. An 800px-wide screen uses 0.8.
        if(screenWidth >= 1000){
        	scale = 1;
        } else if (screenWidth >= 720 && screenWidth < 1000){
        	scale = 0.8f;
        } else {
        	scale = 0.6f;
        }

        // Failures are only logged. If the ActivityMonitor constructor throws, dataLoader stays
        // null, which dismiss checks for.
        try {
			this.dataLoader = new ActivityMonitor(context);
			this.dataLoader.setDismissCallback(new StoreDismissCallback(this));
			this.dataLoader.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public final void dismiss() {
    	// The monitor is stopped before the dialog closes, and a failure to stop it does not keep
    	// the dialog open.
    	try {
			if(dataLoader != null)
				dataLoader.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	super.dismiss();
    }

    public final void show() {
        // The superclass show runs before the content is built. The screen size is read again here
        // instead of reusing the constructor's values.
        super.show();
        resources = DrawableCache.getInstance(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        RelativeLayout parent = new RelativeLayout(context);
        // Sizes scale from a 720x1280 reference and multiply before dividing to keep integer
        // precision. On a 1080x1920 screen the panel is 987x1359.
        LayoutParams pLayoutParams = new LayoutParams(658*screenWidth/720, 906*screenHeight/1280);
        pLayoutParams.setMargins(0, 10, 5, 0);
        parent.setLayoutParams(pLayoutParams);
        RelativeLayout mainLayout = new RelativeLayout(context);
        LayoutParams mainParams = new LayoutParams(658*screenWidth/720, 906*screenHeight/1280);
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setBackgroundDrawable(resources.getDrawable("assets/store/draw_store_bg.png"));
        mainLayout.setLayoutParams(mainParams);

        closeButton = new ImageView(context);
        LayoutParams closeButtonParams = new LayoutParams(wrapSize, wrapSize);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButton.setLayoutParams(closeButtonParams);
        closeButton.setImageDrawable(resources.getScaledDrawable("assets/store/draw_store_close.png", scale));
        
        RelativeLayout top = new RelativeLayout(context);
        // The list's BELOW rule refers to this id, so the two values must stay equal.
        top.setId(0x1017);
        LayoutParams topParams = new LayoutParams(matchSize, wrapSize);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top.setLayoutParams(topParams);
        top.setBackgroundDrawable(resources.getScaledDrawable("assets/store/draw_store_top_bg.png", scale));

        ImageView title = new ImageView(context);
        LayoutParams titleParams = new LayoutParams(wrapSize, wrapSize);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.setMargins(0, 20, 0, 0);
        title.setBackgroundDrawable(resources.getScaledDrawable("assets/store/draw_store_title.png", scale));
        title.setLayoutParams(titleParams);

        listView = new ListView(context);
        listView.setCacheColorHint(0);
        listView.setSelector(android.R.color.transparent);
        listView.setDivider(null);
        listView.setDividerHeight(5);
        // On a 1080-wide screen, 583*1080/720 gives 874px. The list fills the remaining height
        // below the header.
        LayoutParams listParams = new LayoutParams(583*screenWidth/720, matchSize);
        listParams.setMargins(10, 5, 10, 20);
        listParams.addRule(RelativeLayout.BELOW, 0x1017);
        listParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        listView.setLayoutParams(listParams);

        top.addView(title);
        mainLayout.addView(top);
        mainLayout.addView(listView);
        // The close button is added last so it draws above the header and list it overlaps.
        mainLayout.addView(closeButton);
        parent.addView(mainLayout);
        setContentView(parent);

        try {
            ItemListParser itemListParser = new ItemListParser();
            // A failure is only logged. Fields not yet assigned keep their previous values, so
            // title and footer can reach the adapter as null.
            itemListParser.parse(this.context.getAssets().open("store/config.xml"));
            this.items = itemListParser.getItems();
            this.title = itemListParser.getTel();
            this.footer = itemListParser.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new StoreAdapter(context, items);
        // The scroll listener and the adapter point at each other, so both must exist before
        // bindScrollListener().
        EndlessScrollListener scrollListener = new EndlessScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);
        adapter.bindScrollListener(listView, scrollListener);
        adapter.setTitle(this.title);
        adapter.setFooter(this.footer);
        listView.setAdapter(adapter);

        // The listener is attached on every show because the close button is recreated each time.
        closeButton.setOnClickListener(new StoreCloseClickListener(this));
    }
}
