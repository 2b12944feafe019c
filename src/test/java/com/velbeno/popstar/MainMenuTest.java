package com.velbeno.popstar;

import static com.velbeno.popstar.DailyTest.claimSevenDay;
import static com.velbeno.popstar.DailyTest.operator;
import static com.velbeno.popstar.DailyTest.press;
import static com.velbeno.popstar.DailyTest.type;
import static com.velbeno.popstar.NewActivityTest.waitFor;
import static com.velbeno.popstar.PhoneConsole.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.AdDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog2;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu's SDK screens over what an operator put into the server; the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainMenuTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Before
	public void frameByFrame() {
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void mailAdActivityGiftCodeServiceAndExit() throws Exception {
		operator("mail", "title=Welcome&content=Hello");
		operator("ad", "image=Big news&value=Double stars");
		operator("activity", "value=Weekend");
		operator("cdkey", "key=MENU100&rewards=1_1_100");
		DailyTest.start();
		claimSevenDay();
		waitFor("the ad dialog after login", () -> texts(shown(AdDialog.class)).contains("Big news"));
		shown(AdDialog.class).dismiss();

		press("btn_email");
		waitFor("the mail box", () -> texts(shown(MailDialog2.class)).contains("Welcome"));
		assertEquals(1, SdkAPI.getNeverReadMailNum());
		AdapterView<?> list = (AdapterView<?>) find(shown(MailDialog2.class).getWindow().getDecorView(), AdapterView.class);
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitFor("the mail", () -> shown(MailDialog.class) != null);
		shown(MailDialog.class).dismiss();
		pass(0.5f);
		assertEquals(0, SdkAPI.getNeverReadMailNum());
		assertFalse(ScriptLib.main.label_email.isValid());

		press("activityCenter");
		assertTrue(page("the activity centre").contains("/activity/"));
		ShadowDialog.getLatestDialog().dismiss();

		press("main_activeNum");
		type("WRONG");
		waitFor("the refusal", () -> "兑换码错误！".equals(ShadowToast.getTextOfLatestToast()));
		int crystals = PersonalData.personCrytalNum;
		press("main_activeNum");
		type("MENU100");
		waitFor("the code's crystals", () -> PersonalData.personCrytalNum == crystals + 100);

		press("main_move");
		pass(1.5f);
		press("_kefu");
		assertTrue(page("the service page").contains("page/kefu"));
		ShadowDialog.getLatestDialog().dismiss();

		press("main_exit");
		waitFor("the exit dialog", () -> texts(ShadowDialog.getLatestDialog()).contains("确定要退出游戏吗？"));
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			throw new AssertionError("the game goes on");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(NewActivity.instance.isFinishing());
	}

	/** The address of the web page in the dialog in front. */
	private static String page(String what) throws InterruptedException {
		waitFor(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class) != null);
		return ((WebView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class)).getUrl();
	}

	private static Dialog shown(Class<? extends Dialog> type) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(d) && d.isShowing()) {
				return d;
			}
		}
		return null;
	}

	private static String texts(Dialog dialog) {
		StringBuilder s = new StringBuilder();
		if (dialog != null && dialog.isShowing()) {
			for (View v : all(dialog.getWindow().getDecorView())) {
				if (v instanceof TextView) {
					s.append(((TextView) v).getText()).append('\n');
				}
			}
		}
		return s.toString();
	}

	private static View find(View root, Class<?> type) {
		for (View v : all(root)) {
			if (type.isInstance(v)) {
				return v;
			}
		}
		return null;
	}

	private static List<View> all(View root) {
		List<View> all = new ArrayList<View>();
		all.add(root);
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i) instanceof ViewGroup) {
				for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++) {
					all.add(((ViewGroup) all.get(i)).getChildAt(j));
				}
			}
		}
		return all;
	}
}
