package com.telrelix.gamecenter.sdk.offline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.AccountManager;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog2Test;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.JustifyTextView;
import com.velbeno.popstar.DailyTest;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.GameCenterServer;

/** The SDK against the stand-in server: initAPI's guest login, a PK score round trip, a bad token, a user message read and listed. */
@RunWith(RobolectricTestRunner.class)
public class SdkAPITest {
    private static GameCenterServer server;
    private static Thread.UncaughtExceptionHandler handler;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        System.setProperty("gamecenter.server", "http://127.0.0.1:" + port);
        // the address the SDK reads, which an earlier test in this sandbox may have fixed already
        server = new GameCenterServer(URI.create(ApiEndpoints.SERVER).getPort());
        server.start();
        // initAPI installs the SDK's crash handler, which ends the process
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @AfterClass
    public static void stopServer() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        server.stop();
        System.clearProperty("gamecenter.server");
    }

    @Test
    public void initApiLogsInAGuestAndScoresComeBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerInfo account = guestLogin(activity);
        String token = SdkAPI.getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, new AccountManager(activity).getToken(account.nickname).path);

        SdkAPI.pkBaomin("1");
        String gid = new JSONObject(SdkAPI.getScoreList("1")).getJSONObject("data").getString("gid");
        String sent = SdkAPI.addPkScore("{\"groupId\":\"" + gid + "\",\"machId\":\"\",\"type\":\"1\",\"score\":\"1234\"}");
        assertEquals(1, new JSONObject(sent).getInt("status"));
        JSONObject data = new JSONObject(SdkAPI.getScoreList("1")).getJSONObject("data");
        assertEquals(1234, data.getJSONObject("myrank").getInt("score"));
        assertEquals(String.valueOf(account.level), data.getJSONArray("rank").getJSONObject(0).getString("uid"));

        account.avatarFile.path = "not-a-token";
        JSONObject refused = SdkAPI.getGameInfo();
        assertTrue(refused.getInt("status") <= 0);
        assertTrue(new JSONObject(SdkAPI.getScoreList("1")).getInt("status") <= 0);
    }

    @Test
    public void aUserMessageReadInTheGameNoLongerCountsAsUnread() throws Exception {
        PlayerInfo account = guestLogin(Robolectric.buildActivity(Activity.class).setup().get());
        // the demo's "add user message": one message, which the server keeps unread
        int id = GameApiClient.addUserMessage(SdkGlobals.appId, account.level).getInt("id");
        assertEquals(1, SdkAPI.getUserMsgList());

        SdkAPI.saveUserMsg(id); // read in the game: stored on the phone only
        assertEquals(0, SdkAPI.getUserMsgList());
    }

    @Test
    public void aMessageEndingInAnOpenBracketIsListed() throws Exception {
        PlayerInfo account = guestLogin(Robolectric.buildActivity(Activity.class).setup().get());
        DailyTest.operator("message", "uid=" + account.level + "&type=0&content=Gift%5B");
        SdkAPI.getUserMsgList();
        SdkAPI.showUserMsg(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ListView list = MailDialog2Test.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Gift[", MailDialog2Test.find(row, JustifyTextView.class).getText().toString());
    }

    /** Starts the SDK as the game does (initAPI) and waits for its guest login. */
    private static PlayerInfo guestLogin(Activity activity) throws InterruptedException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SdkGlobals.currentAccount = null;
        SdkAPI.initAPI(activity, 241);
        for (int i = 0; i < 600 && SdkGlobals.currentAccount == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull("guest login", SdkGlobals.currentAccount);
        return SdkGlobals.currentAccount;
    }
}
