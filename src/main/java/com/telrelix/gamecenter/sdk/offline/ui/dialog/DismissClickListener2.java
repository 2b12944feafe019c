/*
 * Closes the rule dialog it was built with when the view it is attached to is clicked.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

    final ActivityRuleDialog owner;

    DismissClickListener2(final ActivityRuleDialog activityRuleDialog) {
        owner = activityRuleDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
