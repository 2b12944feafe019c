package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * Forwards a tap on any carousel page to AdDialog.handleItemClick with the adapter's dialog; the
 * tapped view is not passed on.
 */
final class PagerClickListener
    implements android.view.View.OnClickListener
{
    PagerClickListener(AdPagerAdapter adpagerapter)
    {
        adapter = adpagerapter;
    }

    public final void onClick(View view)
    {
        AdDialog.handleItemClick(adapter.host);
    }

    private final AdPagerAdapter adapter;
}
