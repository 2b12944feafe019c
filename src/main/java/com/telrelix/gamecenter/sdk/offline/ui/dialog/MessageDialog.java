package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.listener.ActivityMonitor;
import com.telrelix.gamecenter.sdk.offline.listener.CloseListener;
import com.telrelix.gamecenter.sdk.offline.data.UserMessage;
import com.telrelix.gamecenter.sdk.offline.ui.message.MessageAdapter;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;
import com.telrelix.gamecenter.sdk.offline.util.EndlessScrollListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Message center dialog. Messages are loaded from SharedPreferences on show() and saved back, with
 * their read state, on dismiss().
 */
public final class MessageDialog extends Dialog {

	private int matchSize = -1;
	private int wrapSize = -2;
	private int buttonSize = -2;
	private int screenWidth;
	private RelativeLayout contentLayout = null;
	private RelativeLayout headerLayout = null;
	private ImageView closeButton = null;
	private ListView listView = null;
	private Button selectAllButton = null;
	private Button deleteButton = null;
	private float scale;
	private int screenHeight;
	protected DrawableCache imageLoader = null;
	private SharedPreferences preferences = null;
	private Context context = null;
	final ArrayList messages = new ArrayList();
	MessageAdapter adapter = null;
	private int selectionMode = 0;
	private CloseListener closeListener = null;
	private ActivityMonitor dataLoader = null;
	private int pageSize = 6;

	public MessageDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		// Only this constructor sets selectionMode to 1. The other one leaves it at 0.
		this.selectionMode = 1;
		this.pageSize = 6;
		init();
	}

	/**
	 * The listener, when given, receives the unread count in place of the message sent to Unity.
	 */
	public MessageDialog(Context context, int pageSize, CloseListener listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		this.closeListener = listener;
		this.pageSize = pageSize;
		init();
	}

	private void init() {
		imageLoader = DrawableCache.getInstance(this.context);
		preferences = context.getSharedPreferences("user_msg_file",
				Context.MODE_PRIVATE);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// Same thresholds as the store dialog, but smaller factors: 0.5 for widths from 720 to
		// 999, and 0.4 below 720.
		if (screenWidth >= 1000) {
			scale = 1;
		} else if (screenWidth >= 720 && screenWidth < 1000) {
			scale = 0.5f;
		} else {
			scale = 0.4f;
		}
		screenHeight = dm.heightPixels;

		try {
			this.dataLoader = new ActivityMonitor(context);
			this.dataLoader.setDismissCallback(new MessageDismissCallback(this));
			this.dataLoader.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports the unread count, meaning messages whose read flag is 0, and then saves the whole
	 * list as JSON under "user_msg". The monitor is stopped last.
	 */
	public final void dismiss() {
		if (messages != null) {
			int unReadCount = 0;
			// Every element must be a UserMessage, or the cast here fails.
			for (UserMessage message : (ArrayList<UserMessage>) messages) {
				if (message.read == 0)
					unReadCount++;
			}
			if (closeListener != null) {
				closeListener.onClose(unReadCount);
			} else {
				SingleAPI.sendMessageToUnity("msgCount", unReadCount + "");
			}
			UserMessage um = new UserMessage();
			String data = um.toJson(messages);
			if (preferences != null) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("user_msg", data);
				editor.commit();
			}
		} else {
			if (closeListener != null) {
				closeListener.onClose(0);
			} else {
				SingleAPI.sendMessageToUnity("msgCount", "0");
			}
		}
		try {
			if(dataLoader != null)
				dataLoader.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}

	/**
	 * Messages are appended on each show() without clearing the list first. Showing the dialog
	 * again after dismiss therefore adds a second copy of the saved list.
	 */
	public final void show() {
		super.show();
		getWindow().setBackgroundDrawable(imageLoader.getDrawable("assets/adImg/translate.png"));
		String data = preferences.getString("user_msg", "");
		// An empty string means nothing was saved. Bad JSON is logged, and the messages parsed
		// before the error are kept.
		if (!"".equals(data)) {
			try {
				JSONArray arr = new JSONArray(data);
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					UserMessage berichten = new UserMessage(obj);
					this.messages.add(berichten);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		this.contentLayout = new RelativeLayout(this.context);
		LayoutParams relativeLayoutParams = new LayoutParams(wrapSize, wrapSize);
		this.contentLayout.setLayoutParams(relativeLayoutParams);

		RelativeLayout rl = new RelativeLayout(context);
		// Panel size is 437/480 of the width by 3/4 of the height. On a 480x800 screen that is
		// 437x600.
		LayoutParams rlm = new LayoutParams(screenWidth*437/480, screenHeight*3/4);
		rlm.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.setLayoutParams(rlm);
		rl.setPadding(0, 0, 0, 0);
		rl.setBackgroundDrawable(imageLoader
				.getNinePatchDrawable("assets/msgImg/mc_bg.9.png"));

		// 头部
		this.headerLayout = new RelativeLayout(this.context);
		headerLayout.setId(0x1017);
		LayoutParams headerLayoutParams = new LayoutParams(matchSize, wrapSize);
		headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerLayout
				.setBackgroundDrawable(imageLoader.getScaledDrawable(
						"assets/msgImg/mc_header_bg.9.png", scale));
		headerLayout.setLayoutParams(headerLayoutParams);

		ImageView headerText = new ImageView(this.context);// 头文字
		LayoutParams tipImageViewParams = new LayoutParams(wrapSize, wrapSize);
		tipImageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tipImageViewParams.setMargins(0, 20, 0, 20);
		headerText.setLayoutParams(tipImageViewParams);
		headerText.setImageDrawable(imageLoader.getScaledDrawable(
				"assets/msgImg/mc_header_title.png", scale));

		this.closeButton = new ImageView(this.context);// 关闭按钮
		LayoutParams closeButtonParams = new LayoutParams(wrapSize,
				wrapSize);
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeButtonParams.setMargins(0, 0, 5, 0);
		this.closeButton.setLayoutParams(closeButtonParams);
		this.closeButton.setImageDrawable(imageLoader.getScaledDrawable(
				"assets/msgImg/mc_close.png", scale));
		// 头部结束

		// 消息列表
		RelativeLayout mlb = new RelativeLayout(this.context);

		RelativeLayout.LayoutParams messageListParams = new RelativeLayout.LayoutParams(
				matchSize, matchSize);
		// The list is placed between the header (0x1017) and the button bar (0x4009). Both ids
		// must match the setId calls.
		messageListParams.addRule(RelativeLayout.ABOVE, 0x4009);
		messageListParams.addRule(RelativeLayout.BELOW, 0x1017);
		messageListParams.setMargins(20, 10, 20, 0);
		mlb.setId(0x100b);
		mlb.setLayoutParams(messageListParams);
		mlb.setBackgroundDrawable(imageLoader
				.getNinePatchDrawable("assets/msgImg/mc_list_bg.9.png"));

		LayoutParams messageListViewParams = new LayoutParams(matchSize,
				matchSize);
		messageListViewParams.setMargins(10, 5, 10, 5);
		this.listView = new ListView(this.context);
		this.listView.setCacheColorHint(0);
		this.listView.setSelector(android.R.color.transparent);
		this.listView.setDivider(null);
		this.listView.setDividerHeight(5);
		this.listView.setLayoutParams(messageListViewParams);

		// 功能键
		LinearLayout ll = new LinearLayout(this.context);
		LayoutParams rlll = new LayoutParams(matchSize, wrapSize);
		rlll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlll.setMargins(0, 5, 0, 15);
		ll.setId(0x4009);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setLayoutParams(rlll);

		// Zero width with weight 1 splits the bar evenly between the two button holders.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, this.buttonSize);
		buttonParams.weight = 1;

		RelativeLayout ll2 = new RelativeLayout(context);
		ll2.setLayoutParams(buttonParams);
		RelativeLayout ll3 = new RelativeLayout(context);
		ll3.setLayoutParams(buttonParams);

		LayoutParams buttonParams2 = new LayoutParams(this.buttonSize, this.buttonSize);
		buttonParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
		selectAllButton = new Button(this.context);
		selectAllButton.setLayoutParams(buttonParams2);
		selectAllButton.setBackgroundDrawable(imageLoader.getScaledDrawable(
				"assets/msgImg/mc_quanxuan.png", scale));

		this.deleteButton = new Button(this.context);
		this.deleteButton.setLayoutParams(buttonParams2);
		this.deleteButton.setBackgroundDrawable(imageLoader.getScaledDrawable(
				"assets/msgImg/mc_delete.png", scale));
		// 功能键结束

		headerLayout.addView(headerText);
		headerLayout.addView(this.closeButton);
		ll2.addView(this.selectAllButton);
		ll3.addView(this.deleteButton);
		ll.addView(ll2);
		ll.addView(ll3);

		mlb.addView(listView);

		rl.addView(mlb);

		rl.addView(this.headerLayout);

		rl.addView(ll);

		this.contentLayout.addView(rl);

		setContentView(this.contentLayout);
		
		this.closeButton.setOnClickListener(new MessageCloseClickListener(this));
		this.deleteButton.setOnClickListener(new MessageDeleteClickListener(this));
		this.selectAllButton.setOnClickListener(new MessageSelectAllClickListener(this));
		adapter = new MessageAdapter(context, messages, selectionMode,
				pageSize, this);

		EndlessScrollListener scrollListener = new EndlessScrollListener(
				this.adapter);
		this.listView.setOnScrollListener(scrollListener);
		adapter.bindScrollListener(listView, scrollListener);
		// One 0/1 flag for each message, all starting at 0. This must be sized after the messages
		// are loaded.
		int[] selected = new int[messages.size()];
		this.adapter.setSelected(selected);
		this.listView.setAdapter(this.adapter);
	}
}
