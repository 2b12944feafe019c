package com.telrelix.gamecenter.sdk.offline.ui.dialog;

/**
 * Runs on the dialog's scheduler thread and advances the carousel by one page, wrapping at the
 * end.
 */
final class AutoScrollTask
    implements Runnable
{
    AutoScrollTask(AdDialog adDialog)
    {
        host = adDialog;
    }

    public final void run()
    {
        // With 3 views and current item 2, the next index is (2 + 1) % 3 = 0; itemViews must not
        // be empty.
        host.currentIndex = (host.viewPager.getCurrentItem() + 1) % host.itemViews.size();
        host.imageHandler.sendEmptyMessage(3);
    }

    private final AdDialog host;
}
