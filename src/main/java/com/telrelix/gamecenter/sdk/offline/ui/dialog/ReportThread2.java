package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.ProductInfo;

/**
 * Sends one ad action report for a ProductInfo on its own thread through EventSender, with the SDK
 * token and the entry id.
 */
final class ReportThread2 extends Thread
{
    ReportThread2(AdDialog addialog, ProductInfo productinfo)
    {
        super();
        host = addialog;
        entry = productinfo;
    }

    public final void run()
    {
        try
        {
            // A null entry sends nothing. When Constants.curPosition is positive, the action code
            // is 106; otherwise the entry's own type is sent as the code.
            if(entry != null)
                if(Constants.curPosition > 0)
                    EventSender.getInstance(host.context).reportAction(SdkAPI.getToken(), entry.getId(), 106);
                else
                    EventSender.getInstance(host.context).reportAction(SdkAPI.getToken(), entry.getId(), entry.getType());
        }
        catch(Exception exception)
        {
            // Any failure is printed and dropped; the report is not retried.
            exception.printStackTrace();
        }
    }

    private final ProductInfo entry;
    private final AdDialog host;
}
