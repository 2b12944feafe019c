package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.account.ReflectInvoker;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.listener.ActivityMonitor;
import com.telrelix.gamecenter.sdk.offline.listener.DialogCloseCallback;
import com.telrelix.gamecenter.sdk.offline.data.MailMessage;

public final class MailDialog extends BaseDialog {
	private ImageView closeButton = null;
	private ActivityMonitor dismissTimer = null;// 对话框自动关闭线程
	private Button actionButton = null;// 对话框底部的按钮
	MailMessage mailItem = null;
	private TextView contentView = null;
	private TextView titleView = null;
	DialogCloseCallback callback = null;
	public MailDialog(Context context, MailMessage item, DialogCloseCallback callback) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.mailItem = item;
		this.callback = callback;
	}
	
	@Override
	public void dismiss(){
		if(null != mailItem) {
			mailItem.read = 1;
		}
		MailManager.getInstance().saveMails();
		if(Constants.curDeveloperType == 1) {
			SingleAPI.sendMessageToUnity("GetNeverReadMailNum", "");
		}
		else if(Constants.curDeveloperType == 0) {
			if(null != this.callback) {
				DialogCloseCallback closeCallback = this.callback;
				MailManager.getInstance().countUnread();
				closeCallback.onClose();
			}
			else {
				ReflectInvoker.getInstance().invokeNoArgMethod();
			}
		}
		try {
			if(null != dismissTimer) {
				dismissTimer.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}
	
	@Override
	public void show() {
		super.show();
		getWindow().setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/adImg/translate.png"));
		try {
			dismissTimer = new ActivityMonitor(context);
			dismissTimer.setDismissCallback(new DismissListener(this));
			dismissTimer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {//竖屏
			if(width < height) {
				LinearLayout dialogContent = new LinearLayout(context);
				LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(width * 437 / 480, LinearLayout.LayoutParams.WRAP_CONTENT);
				dialogContent.setGravity(Gravity.CENTER);
				dialogContent.setLayoutParams(mlp);
				dialogContent.setOrientation(1);
				
				RelativeLayout titleLayout = new RelativeLayout(context);
				titleLayout.setPadding(0, scaleSmall(20), 0, scaleSmall(20));
				LinearLayout.LayoutParams llp1st = new LinearLayout.LayoutParams(width * 437 / 480, LinearLayout.LayoutParams.WRAP_CONTENT);
				titleLayout.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_title.png", scale));
				titleLayout.setLayoutParams(llp1st);
				
				TextView title = new TextView(context);
				title.getPaint().setFakeBoldText(true);
				title.setTextColor(Color.WHITE);
				title.setTextSize(20);
				title.setText("邮件");
				RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				title.setLayoutParams(tlp);
				
				closeButton = new ImageView(context);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				closeButton.setImageDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_close.png", scale));
				closeButton.setLayoutParams(lp);
				
				LinearLayout dialogBody = new LinearLayout(context);
				dialogBody.setPadding(scaleSmall(60), scaleSmall(60), scaleSmall(60), 0);
				LinearLayout.LayoutParams body = new LinearLayout.LayoutParams(width * 437 / 480, LinearLayout.LayoutParams.WRAP_CONTENT);
				dialogBody.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_bg.png", scale));
				dialogBody.setLayoutParams(body);
				dialogBody.setGravity(Gravity.CENTER);
				dialogBody.setOrientation(1);
				
				ScrollView dialogDetail = new ScrollView(context);
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, width * 200 / 480);
				dialogDetail.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_content_bg.png", scale));
				dialogDetail.setScrollContainer(true);
				dialogDetail.setFocusable(true);
				dialogDetail.setLayoutParams(rl);
				
				//标题布局
				LinearLayout titleDetailLayout = new LinearLayout(context);
				titleDetailLayout.setPadding(scaleSmall(60), scaleSmall(60), scaleSmall(60), scaleSmall(30));
				RelativeLayout.LayoutParams tildrl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tildrl.addRule(RelativeLayout.CENTER_IN_PARENT);
				titleDetailLayout.setLayoutParams(tildrl);
				titleDetailLayout.setOrientation(1);
				//标题
				titleView = new TextView(context);
				titleView.setTextSize(16);
				titleView.setTextColor(0xFF3B1607);
				titleView.getPaint().setFakeBoldText(true);
				titleView.setGravity(Gravity.CENTER);
				RelativeLayout.LayoutParams tvrl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				titleView.setLayoutParams(tvrl);
				//内容
				contentView = new TextView(context);
				contentView.setTextColor(0xFF985800);
				RelativeLayout.LayoutParams tvDetailrl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tvDetailrl.setMargins(0, scaleSmall(20), 0, 0);
				contentView.setLayoutParams(tvDetailrl);
				
				actionButton = new Button(context);
				LinearLayout.LayoutParams downLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				downLayout.setMargins(0, 20, 0, 20);
				actionButton.setLayoutParams(downLayout);
				
				titleLayout.addView(closeButton);
				titleLayout.addView(title);
				titleDetailLayout.addView(this.titleView);
				titleDetailLayout.addView(this.contentView);
				dialogDetail.addView(titleDetailLayout);
				dialogBody.addView(dialogDetail);
				dialogBody.addView(this.actionButton);
				dialogContent.addView(titleLayout);
				dialogContent.addView(dialogBody);
				
				setContentView(dialogContent);
			}
			else {//横屏
				LinearLayout dialogContent = new LinearLayout(context);
				LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(width * 1020 / 1280, height * 2 / 3);
				dialogContent.setGravity(Gravity.CENTER);
				dialogContent.setLayoutParams(mlp);
				dialogContent.setOrientation(1);
				
				RelativeLayout titleLayout = new RelativeLayout(context);
				titleLayout.setPadding(0, scaleSmall(20), 0, scaleSmall(20));
				LinearLayout.LayoutParams llp1st = new LinearLayout.LayoutParams(width * 1020 / 1280, LinearLayout.LayoutParams.WRAP_CONTENT);
				titleLayout.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/adImg/ad_title_landscape.png", scale));
				titleLayout.setLayoutParams(llp1st);
				
				TextView title = new TextView(context);
				title.getPaint().setFakeBoldText(true);
				title.setTextColor(Color.WHITE);
				title.setTextSize(20);
				title.setText("邮件");
				RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				title.setLayoutParams(tlp);
				
				closeButton = new ImageView(context);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				closeButton.setImageDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_close.png", scale));
				closeButton.setLayoutParams(lp);
				
				LinearLayout dialogBody = new LinearLayout(context);
				dialogBody.setPadding(scaleSmall(60), scaleSmall(60), scaleSmall(60), 0);
				LinearLayout.LayoutParams body = new LinearLayout.LayoutParams(width * 1020 / 1280, LinearLayout.LayoutParams.WRAP_CONTENT);
				dialogBody.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_bg.png", scale));
				dialogBody.setLayoutParams(body);
				dialogBody.setGravity(Gravity.CENTER);
				dialogBody.setOrientation(1);
				
				ScrollView dialogDetail = new ScrollView(context);
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, width * 350 / 1280);
				dialogDetail.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_content_bg.png", scale));
				dialogDetail.setScrollContainer(true);
				dialogDetail.setFocusable(true);
				dialogDetail.setLayoutParams(rl);
				
				//标题布局
				LinearLayout titleDetailLayout = new LinearLayout(context);
				titleDetailLayout.setPadding(scaleSmall(60), scaleSmall(60), scaleSmall(60), scaleSmall(30));
				RelativeLayout.LayoutParams tildrl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tildrl.addRule(RelativeLayout.CENTER_IN_PARENT);
				titleDetailLayout.setLayoutParams(tildrl);
				titleDetailLayout.setOrientation(1);
				//标题
				titleView = new TextView(context);
				titleView.setTextSize(16);
				titleView.setTextColor(0xFF3B1607);
				titleView.getPaint().setFakeBoldText(true);
				titleView.setGravity(Gravity.CENTER);
				RelativeLayout.LayoutParams tvrl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				titleView.setLayoutParams(tvrl);
				//内容
				contentView = new TextView(context);
				contentView.setTextColor(0xFF985800);
				RelativeLayout.LayoutParams tvDetailrl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tvDetailrl.setMargins(0, scaleSmall(20), 0, 0);
				contentView.setLayoutParams(tvDetailrl);
				
				actionButton = new Button(context);
				LinearLayout.LayoutParams downLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				downLayout.setMargins(0, 20, 0, 20);
				actionButton.setLayoutParams(downLayout);
				
				titleLayout.addView(closeButton);
				titleLayout.addView(title);
				titleDetailLayout.addView(this.titleView);
				titleDetailLayout.addView(this.contentView);
				dialogDetail.addView(titleDetailLayout);
				dialogBody.addView(dialogDetail);
				dialogBody.addView(this.actionButton);
				dialogContent.addView(titleLayout);
				dialogContent.addView(dialogBody);
				
				setContentView(dialogContent);
			}
			closeButton.setOnClickListener(new MailButtonClickListener(this));
			actionButton.setOnClickListener(new ActionButtonClickListener(this));
			contentView.setText(Html.fromHtml(mailItem.content));
			titleView.setText(mailItem.title);
			String pic = "";
			switch(mailItem.type) {
				case 1: {
					pic = "assets/mail/draw_mail_detail_close_btn.png";
					break;
				}
				case 2: {
					pic = "assets/mail/draw_mail_detail_lingqu_btn.png";
					break;
				}
				case 3: {
					pic = "assets/mail/draw_mail_detail_xiangqing_btn.png";
					break;
				}
				case 4: {
					pic = "assets/mail/draw_mail_detail_xiangqing_btn.png";
					break;
				}
				case 5: {
					pic = "assets/mail/draw_mail_detail_chakan_btn.png";
					break;
				}
				case 6: {
					pic = "assets/mail/draw_mail_detail_goumai_btn.png";
					break;
				}
				case 7: {
					pic = "assets/mail/draw_mail_detail_canyu_btn.png";
					break;
				}
				case 8: {
					pic = "assets/mail/draw_mail_detail_canyu_btn.png";
					break;
				}
				case 9: {
					pic = "assets/mail/draw_mail_detail_canyu_btn.png";
					break;
				}
				case 10: {
					pic = "assets/mail/draw_mail_detail_canyu_btn.png";
					break;
				}
				case 11: {
					pic = "assets/mail/draw_mail_detail_canyu_btn.png";
					break;
				}
				default: {
					break;
				}
			}
			
			this.actionButton.setBackgroundDrawable(AssetImageLoader.loadDrawable(pic, scale));
		} catch (Exception e) {
			e.printStackTrace();
			dismiss();
		}
	}
	
	//定义Handler对象
    static Handler handler = null;
	
}
