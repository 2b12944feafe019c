/*
 * Click handler on the dialog's gift image that reports the click, grants the reward according to
 * its type and then dismisses the dialog. Type 2 forwards getRewardData() as a discount. Type 1
 * grants it at most once per id and day, tracked in the "reward" preferences. Other types only
 * report and close. Delivery goes through ReflectInvoker when Constants.curDeveloperType is 0 and
 * to Unity otherwise.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.account.ReflectInvoker;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

final class RewardButtonClickListener implements android.view.View.OnClickListener {
	final DrawActivityDialog owner;

	RewardButtonClickListener(DrawActivityDialog dialog) {
		super();
		owner = dialog;
	}

	@Override
	public final void onClick(final View view) {
		// The report runs on its own thread and does not wait for the grant below.
		new RewardReportThread(owner).start();
		try {
			if (owner.rewardInfo != null)
				if (owner.rewardInfo.getType() == 2) {
					// Type 2 has no daily limit, so each click forwards the data again.
					if (Constants.curDeveloperType == 0)
						ReflectInvoker.getInstance().invokeSecondStringMethod(
								owner.rewardInfo.getRewardData());
					else
						SingleAPI.sendMessageToUnity("discount", owner.rewardInfo
								.getRewardData());
				} else if (owner.rewardInfo.getType() == 1) {
					final SharedPreferences preferences = owner.context
							.getSharedPreferences("reward", Context.MODE_PRIVATE);
					// today_reward holds the last date a type-1 reward was granted; reward_id
					// holds the comma-joined id-plus-date entries for that date.
					String oldDate = preferences.getString("today_reward", "");
					final long curTime = System.currentTimeMillis();
					// SimpleDateFormat uses the default time zone, so the day changes at local
					// midnight.
					final String dateString = new SimpleDateFormat("yyyy-MM-dd")
							.format(new Date(curTime));
					final String idString = preferences.getString("reward_id",
							"");
					// a reward is given at most once per id and day
					if (oldDate.equals(dateString)) {
						// The check matches a whole comma-separated id+date entry, so id 1 is not
						// found inside "11" plus the same date.
						if (!("," + idString + ",").contains((new StringBuilder(",").append(String
								.valueOf(owner.rewardInfo.getId()))).append(
								dateString).append(",").toString())) {
							if (Constants.curDeveloperType == 0)
								ReflectInvoker.getInstance()
										.invokeThirdStringMethod(
												owner.rewardInfo.getRewardData());
							else
								SingleAPI.sendMessageToUnity(
										"giveUserReward", owner.rewardInfo.getRewardData());
							// Example, with D as the date string: reward_id "7D" becomes "7D,9D"
							// after id 9 is granted the same day.
							final SharedPreferences.Editor editor = preferences.edit();
							editor.putString("reward_id",
									(new StringBuilder(String
											.valueOf(idString)))
											.append(",")
											.append(owner.rewardInfo.getId())
											.append(dateString).toString());
							editor.commit();
						}
					} else {
						// On a new day the list is replaced, not appended to, so earlier days'
						// entries no longer block a grant.
						if (Constants.curDeveloperType == 0)
							ReflectInvoker.getInstance()
									.invokeThirdStringMethod(
											owner.rewardInfo.getRewardData());
						else
							SingleAPI.sendMessageToUnity("giveUserReward",
									owner.rewardInfo.getRewardData());
						final SharedPreferences.Editor editor = preferences.edit();
						editor.putString("today_reward", dateString);
						// Example: id 7 on a new day D stores "7D"; a second click that day finds
						// ",7D," and grants nothing.
						editor.putString("reward_id", (new StringBuilder(String
								.valueOf(owner.rewardInfo.getId()))).append(
								dateString).toString());
						editor.commit();
					}
				}
		} catch (Exception exception) {
			// Any failure is only printed, and dismiss still runs.
			exception.printStackTrace();
		}
		// This goes through the dialog's dismiss override, so a claim also counts as a close in
		// positionMap.
		owner.dismiss();
	}
}
