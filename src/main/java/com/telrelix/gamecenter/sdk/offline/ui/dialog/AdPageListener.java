/*
 * Drives the advertisement carousel of AdDialog from ViewPager callbacks, reading and writing the
 * dialog's shared fields directly. Scroll events show a loading, loaded or failed state for the
 * current page, taken from host.loadStates. Selecting a page restarts the five-second auto-scroll
 * schedule, sets the title from the ad's type, highlights the matching indicator dot and stores
 * the index in host.currentIndex.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.data.ProductInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class AdPageListener implements ViewPager.OnPageChangeListener
{
    AdPageListener(AdDialog adDialog)
    {
        host = adDialog;
    }

    public final void onPageScrollStateChanged(int i)
    {
    }

    public final void onPageScrolled(int i, float f, int pixels)
    {
        // loadStates holds one code per page: 0 shows the loading text and image, 1 clears both,
        // and any other value shows a failure text with no image. The position given here is the
        // first page being displayed, so during a swipe the state shown is that of the page on the
        // left.
        if(host.loadStates[i] == 0)
        {
            host.loadingText.setText("\u6B63\u5728\u62FC\u547D\u52A0\u8F7D\u4E2D.....");
            // 0 and 8 are View.VISIBLE and View.GONE.
            host.loadingText.setVisibility(0);
            host.loadingView.setImageDrawable(host.resourceLoader.getScaledDrawable("assets/adImg/ad_loading.png", host.scaleFactor));
            return;
        }
        if(host.loadStates[i] == 1)
        {
            host.loadingText.setVisibility(8);
            host.loadingView.setImageDrawable(null);
            return;
        } else
        {
            host.loadingText.setVisibility(0);
            host.loadingText.setText("\u52A0\u8F7D\u8D44\u6E90\u56FE\u7247\u5931\u8D25");
            host.loadingView.setImageDrawable(null);
            return;
        }
    }

    public final void onPageSelected(int i)
    {
        try
        {
            // An index outside adItems throws here, and the outer catch then skips every step
            // below, leaving title, dots and currentIndex unchanged.
            ProductInfo productinfo = (ProductInfo)host.adItems.get(i);
            try
            {
                // Replacing the executor restarts the fixed delay, so after a manual swipe the
                // next automatic advance comes five seconds later. No schedule is created when
                // none exists yet.
                if(host.scheduler != null)
                {
                    host.scheduler.shutdown();
                    host.scheduler = Executors.newSingleThreadScheduledExecutor();
                    host.scheduler.scheduleWithFixedDelay(new AutoScrollTask(host), 5L, 5L, TimeUnit.SECONDS);
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            // Type 1 takes the localized "game_ad_notice" string; any other type takes
            // "game_ad_activity".
            if(productinfo.getType() == 1)
                host.titleView.setText(LocalizeHelper.localize(SdkGlobals.appContext, "game_ad_notice"));
            else
                host.titleView.setText(LocalizeHelper.localize(SdkGlobals.appContext, "game_ad_activity"));
            // Only the dot at the selected index gets the ad_baidian image and all others get
            // ad_heidian; if there are fewer dots than pages, no dot is highlighted.
            for(int j = 0; j < host.indicatorViews.size(); j++)
            {
                ImageView imageview = (ImageView)host.indicatorViews.get(j);
                if(j == i)
                    imageview.setImageDrawable(host.resourceLoader.getDrawable("assets/adImg/ad_baidian.png"));
                else
                    imageview.setImageDrawable(host.resourceLoader.getDrawable("assets/adImg/ad_heidian.png"));
            }
            // Set last, so the index changes only if every step above succeeded.
            host.currentIndex = i;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private final AdDialog host;
}
