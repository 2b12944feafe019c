package com.velbeno.popstar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.headless.ScreenInput;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.GameRun;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.teach.CompelTeach;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;
import com.velbeno.popstar.teach.simpleTeach;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import server.GameCenterServer;

/**
 * The phone for a run on this machine: starts the stand-in game-centre server and an activity
 * (NewActivity, or the class named as the first argument) under Robolectric on a 720x1280 screen,
 * then reads commands from standard input: tap NAME, tap X Y (screen pixels), back, click TEXT
 * (an Android view), type TEXT (into the text field in front), day [N] (the clock on N days),
 * wait SECONDS, start CLASS (another of the app's activities), quit. After each command it prints
 * the top screen (form name,
 * visible components by name with their text) and the texts of any Android dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneConsole {
	private static final String ACTIVITY = "console.activity";
	private static final String PHONE = "console.phone";

	public static void main(String[] args) throws Exception {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty(ACTIVITY, args.length > 0 ? args[0] : NewActivity.class.getName());
		// A server already answering (started alone, or by another phone) is used as it is.
		GameCenterServer server = answers(URI.create(ApiEndpoints.SERVER)) ? null
				: new GameCenterServer(URI.create(ApiEndpoints.SERVER).getPort());
		if (server != null) {
			server.start();
		}
		Result result = JUnitCore.runClasses(PhoneConsole.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		if (server != null) {
			server.stop();
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private static boolean answers(URI server) {
		try (java.net.Socket socket = new java.net.Socket()) {
			socket.connect(new java.net.InetSocketAddress(server.getHost(), server.getPort()), 1000);
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}

	private Activity activity;
	private final java.util.Deque<Activity> behind = new java.util.ArrayDeque<Activity>();

	@Test
	public void run() throws Exception {
		Class<? extends Activity> type = Class.forName(System.getProperty(ACTIVITY)).asSubclass(Activity.class);
		// Frames come with the clock, so the SDK dialogs' endless spinner animations stay finite.
		org.robolectric.shadows.ShadowChoreographer.setPaused(true);
		if (Integer.getInteger("console.days", 0) != 0) {
			moveClock(Integer.getInteger("console.days"));
		}
		// Installed, the game is signed (with a debug key here, not the publisher's) and holds the
		// permission its manifest asks for.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature(PhoneConsole.class.getResourceAsStream("/console/debug.cer").readAllBytes())};
		// The phone's storage (the app's files and preferences) lives in one folder between starts.
		Path phone = Paths.get(System.getProperty(PHONE, "target/phone"));
		Path data = Paths.get(app.getApplicationInfo().dataDir);
		copy(phone, data);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
		activity = controller.get();
		pass(3);
		print();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] word = line.trim().split("\\s+", 2);
			try {
				if (word[0].equals("quit")) {
					break;
				} else if (word[0].equals("tap") && word.length > 1) {
					if (!touchView(word[1])) {
						tap(word[1]);
					}
				} else if (word[0].equals("drag") && word.length > 1) {
					drag(word[1]);
				} else if (word[0].equals("back")) {
					back();
				} else if (word[0].equals("click") && word.length > 1) {
					click(word[1]);
				} else if (word[0].equals("wait") && word.length > 1) {
					pass(Float.parseFloat(word[1]));
				} else if (word[0].equals("type") && word.length > 1) {
					type(word[1].equals("\"\"") ? "" : word[1]);
				} else if (word[0].equals("day")) {
					moveClock(word.length > 1 ? Integer.parseInt(word[1]) : 1);
				} else if (word[0].equals("start") && word.length > 1) {
					// as a launcher would: another of the app's activities, in the same process
					activity.startActivity(new Intent().setClassName(activity, word[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} else if (!word[0].isEmpty()) {
					System.out.println("? tap NAME | tap X Y | drag X1 Y1 X2 Y2 | back | click TEXT | type TEXT | day [N] | wait SECONDS | start CLASS | quit");
					continue;
				}
				front();
			} catch (RuntimeException | ClassNotFoundException e) {
				System.out.println("! " + e);
			}
			pass(1);
			radio();
			print();
			copy(data, phone); // kept as it is written, as a phone's storage is (the game may end itself)
		}
		controller.pause().stop().destroy();
		copy(data, phone);
	}

	/** An activity of the app started comes in front; a finished one gives way to the one behind it. */
	private void front() throws ClassNotFoundException {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			behind.push(activity);
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		} else if (activity.isFinishing() && !behind.isEmpty()) {
			activity = behind.pop();
		}
	}

	/** Lets the phone run: the main looper keeps pace with the clock while the render thread draws. */
	static void pass(float seconds) throws InterruptedException {
		for (long step = 0; step < seconds * 20; step++) {
			mainThread(50);
			Thread.sleep(50);
		}
	}

	/**
	 * The main thread's messages for ms milliseconds of the clock; each takes time, as on a device,
	 * so a handler that reposts itself at once (the lottery's turning wheels) still lets time pass.
	 */
	private static void mainThread(int ms) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < ms; i++) {
			for (int n = 0; n < 20 && !main.isIdle(); n++) {
				main.runOneTask();
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		}
	}

	static void tap(String what) {
		String[] xy = what.split("\\s+");
		if (xy.length == 2 && xy[0].matches("\\d+") && xy[1].matches("\\d+")) {
			touch(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			return;
		}
		float[] at = onRenderThread(() -> {
			Component c = ScreenManager.top() == null ? null : ScreenManager.top().findByName(what);
			if (c == null) {
				return null;
			}
			return new float[] {c.globalx() + c.width / 2f, c.globaly() + c.height / 2f};
		});
		if (at == null) {
			throw new IllegalArgumentException("no component " + what + " on the top screen");
		}
		touch((int) (at[0] / ScreenScale.scaleX), (int) (at[1] / ScreenScale.scaleY));
	}

	/** A finger slides from X1 Y1 to X2 Y2 (screen pixels) in ten steps, as when scrolling the level map. */
	static void drag(String what) {
		int[] p = java.util.Arrays.stream(what.split("\\s+")).mapToInt(Integer::parseInt).toArray();
		((ScreenInput) Gdx.input).touchDown(p[0], p[1], 0);
		for (int i = 1; i <= 10; i++) {
			onRenderThread(() -> null);
			((ScreenInput) Gdx.input).touchDragged(p[0] + (p[2] - p[0]) * i / 10, p[1] + (p[3] - p[1]) * i / 10, 0);
		}
		onRenderThread(() -> null);
		((ScreenInput) Gdx.input).touchUp(p[2], p[3], 0);
	}

	private static void touch(int x, int y) {
		((ScreenInput) Gdx.input).touchDown(x, y, 0);
		onRenderThread(() -> null);
		((ScreenInput) Gdx.input).touchUp(x, y, 0);
	}

	/** The back key goes to the dialog in front if it takes it, else to the activity. */
	private void back() {
		Dialog dialog = frontDialog();
		if (dialog != null && shadowOf(dialog).isCancelable()) {
			dialog.onBackPressed();
		} else {
			activity.onBackPressed();
		}
	}

	/** Clicks the view showing text: in the dialogs, front first, then in the activity. */
	private void click(String text) {
		List<View> all = new ArrayList<View>();
		for (View window : windows()) {
			all.addAll(views(window));
		}
		for (View v : all) {
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()) && v.isShown()) {
				// A text in a list row taps the row.
				for (View row = v; !v.hasOnClickListeners() && row.getParent() instanceof View; row = (View) row.getParent()) {
					if (row.getParent() instanceof android.widget.AdapterView) {
						android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
						int at = list.getPositionForView(row);
						list.performItemClick(row, at, list.getItemIdAtPosition(at));
						return;
					}
				}
				v.performClick();
				return;
			}
		}
		throw new IllegalArgumentException("no view with text " + text);
	}

	/**
	 * A finger on X Y (screen pixels) touches the Android window in front that takes it: a dialog
	 * (front first) where one of the views the print lists lies under the point, else the activity;
	 * false where that is the game's screen (or X Y are no pixels), which the engine takes.
	 */
	private boolean touchView(String what) {
		String[] xy = what.split("\\s+");
		if (xy.length != 2 || !xy[0].matches("\\d+") || !xy[1].matches("\\d+")) {
			return false;
		}
		int x = Integer.parseInt(xy[0]), y = Integer.parseInt(xy[1]);
		for (View window : windows()) {
			boolean dialog = window != activity.getWindow().getDecorView();
			if (!dialog && activity instanceof HlgeActivity) {
				return false;
			}
			int[] at = new int[2];
			window.getLocationOnScreen(at);
			if (dialog ? views(window).stream().anyMatch(v -> listed(v) && holds(v, x, y)) : holds(window, x, y)) {
				long now = SystemClock.uptimeMillis();
				for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
					MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0);
					window.dispatchTouchEvent(event);
					event.recycle();
				}
				return true;
			}
		}
		return false;
	}

	private static boolean holds(View v, int x, int y) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		return x >= at[0] && y >= at[1] && x < at[0] + v.getWidth() && y < at[1] + v.getHeight();
	}

	/** A view the print lists by its place: it takes a tap and shows no text (texts are clicked). */
	private static boolean listed(View v) {
		return v.isClickable() && v.isShown()
				&& views(v).stream().noneMatch(t -> t instanceof TextView && t.isShown() && ((TextView) t).getText().length() > 0);
	}

	/** The windows on screen, front first: the front activity's dialogs, then the activity itself. */
	private List<View> windows() {
		List<View> all = new ArrayList<View>();
		for (Dialog dialog : dialogs()) {
			all.add(dialog.getWindow().getDecorView());
		}
		all.add(activity.getWindow().getDecorView());
		return all;
	}

	/** The dialogs showing over the activity in front (or over none), front first. */
	private List<Dialog> dialogs() {
		List<Dialog> all = new ArrayList<Dialog>();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context owner = shown.get(i).getContext();
			while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (shown.get(i).isShowing() && (owner == activity || !(owner instanceof Activity))) {
				all.add(shown.get(i));
			}
		}
		return all;
	}

	/**
	 * The phone's radio: a text message the app sent is answered as a phone without service answers
	 * it, its sent intent with the failure code.
	 */
	private void radio() throws Exception {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		if (sent != null) {
			sms.clearLastSentTextMessageParams();
			System.out.println("[sms] to " + sent.getDestinationAddress() + ": " + sent.getText() + " (no service)");
			if (sent.getSentIntent() != null) {
				sent.getSentIntent().send(activity, SmsManager.RESULT_ERROR_NO_SERVICE, null);
			}
			pass(1);
		}
	}

	/** Types text into the text field of the dialog in front (the keyboard); "" empties it. */
	private void type(String text) {
		Dialog dialog = frontDialog();
		for (View v : views(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView())) {
			if (v instanceof android.widget.EditText) {
				((android.widget.EditText) v).setText(text);
				return;
			}
		}
		throw new IllegalArgumentException("no text field in front");
	}

	/** Moves the phone's local clock on by days, as its date setting would (its zone's offset). */
	private static void moveClock(int days) {
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(zone.getOffset(System.currentTimeMillis())
				+ days * 24 * 3600 * 1000, zone.getID() + "+" + days + "d"));
		System.out.println("[clock] " + new java.util.Date());
	}

	private Dialog frontDialog() {
		List<Dialog> shown = dialogs();
		return shown.isEmpty() ? null : shown.get(0);
	}

	private void print() {
		StringBuilder out = new StringBuilder();
		if (activity instanceof HlgeActivity && Gdx.app != null && ScreenManager.top() != null) {
			out.append(onRenderThread(() -> {
				StringBuilder s = new StringBuilder();
				Screen top = ScreenManager.topComponent();
				s.append("[screen ").append(top.name).append("]\n");
				list(top, s);
				board(top, s);
				s.append(tutorial(top));
				return s.toString();
			}));
		} else {
			out.append("[activity ").append(activity.getClass().getSimpleName()).append("]\n");
			texts(activity.getWindow().getDecorView(), out);
		}
		List<View> windows = windows();
		for (int i = windows.size() - 2; i >= 0; i--) {
			out.append("[dialog]\n");
			texts(windows.get(i), out);
		}
		if (ShadowToast.getLatestToast() != null) {
			out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
			ShadowToast.reset();
		}
		System.out.print(out);
		System.out.flush();
	}

	private static void list(Component c, StringBuilder s) {
		for (Object o : c.subs) {
			Component sub = (Component) o;
			if (!sub.isValid()) {
				continue;
			}
			// rows a screen copies from its form (the rank list's) have no name: their texts alone
			if (!sub.name.isEmpty() || (sub.texture instanceof TextTexture && ((TextTexture) sub.texture).rawText != null)) {
				s.append("  ").append(sub.name);
				if (sub.texture instanceof TextTexture && ((TextTexture) sub.texture).rawText != null) {
					// what the label shows now: its display text, without the font codes
					String shown = String.valueOf(((TextTexture) sub.texture).getDisplayText());
					s.append(" \"").append(shown.replaceAll("\\{[fi]:[^}]*\\}", "")).append('"');
				}
				s.append('\n');
			}
			list(sub, s);
		}
	}

	/** A window's texts, and each view that takes a tap and shows none: its id name (or class) and centre. */
	private static void texts(View root, StringBuilder s) {
		for (View v : views(root)) {
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
				s.append("  \"").append(((TextView) v).getText()).append("\"\n");
			}
			if (listed(v)) {
				int[] at = new int[2];
				v.getLocationOnScreen(at);
				// a view made in code has no id, or a plain number for one: its class
				String name = v.getId() < 0x1000000 ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
				s.append("  [tap ").append(at[0] + v.getWidth() / 2).append(' ').append(at[1] + v.getHeight() / 2).append("] ").append(name).append('\n');
			}
			if (v instanceof android.webkit.WebView && v.isShown()) {
				s.append("  [page] ").append(((android.webkit.WebView) v).getUrl()).append('\n');
			}
		}
	}

	private static List<View> views(View root) {
		List<View> all = new ArrayList<View>();
		all.add(root);
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i) instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) all.get(i);
				for (int j = 0; j < g.getChildCount(); j++) {
					all.add(g.getChildAt(j));
				}
			}
		}
		return all;
	}

	static <T> T onRenderThread(java.util.concurrent.Callable<T> job) {
		FutureTask<T> task = new FutureTask<T>(job);
		Gdx.app.postRunnable(task);
		try {
			// The main looper keeps running meanwhile: the render thread may wait for it.
			for (int i = 0; i < 3000 && !task.isDone(); i++) {
				mainThread(10);
				Thread.sleep(10);
			}
			return task.get(0, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Copies the folder's files over the target's (a missing folder copies nothing). */
	private static void copy(Path from, Path to) throws IOException {
		if (!Files.isDirectory(from)) {
			return;
		}
		try (java.util.stream.Stream<Path> all = Files.walk(from)) {
			for (Path p : (Iterable<Path>) all::iterator) {
				Path q = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(q);
				} else {
					Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/**
	 * The board on top (GamePlay's grid, GameForm's in classic mode) as it is drawn: a line a row
	 * with its y, a letter a cell (colour of a star: R red, G green, B blue, Y yellow, P purple,
	 * small when caged; @ pet, * prop, # stone, L lock, T bomb, C pet cage, S time stone, O clear
	 * box, ? colour changer; . empty), after the x of each column; tap X Y hits that cell.
	 */
	static void board(Screen top, StringBuilder s) throws Exception {
		Component[][] cells;
		float x0, y0, w, h;
		if (top instanceof GamePlay && ((GamePlay) top).gamemanager != null) {
			GameManager m = ((GamePlay) top).gamemanager;
			cells = java.util.Arrays.copyOfRange(m.boxArray, m.mapObestIndex,
					Math.min(m.boxArray.length, m.mapObestIndex + m.drawMap.length), XBox[][].class);
			x0 = m.drawObestX;
			y0 = m.drawObestY;
			w = 76;
			h = 64;
		} else if (top instanceof GameForm) {
			Field f = GameForm.class.getDeclaredField("gamerun");
			f.setAccessible(true);
			GameRun run = (GameRun) f.get(top);
			if (run == null) {
				return;
			}
			cells = run.boxArray;
			x0 = _Constant.BOX_DIS_WIDTH;
			y0 = _Constant.BOX_DIS_HEIGHT;
			w = h = 72;
		} else {
			return;
		}
		s.append("  board x");
		for (int c = 0; c < cells[0].length; c++) {
			s.append(' ').append((int) (x0 + c * w + w / 2));
		}
		for (int r = 0; r < cells.length; r++) {
			s.append("\n  y ").append((int) (y0 + r * h + h / 2)).append(' ');
			for (Component box : cells[r]) {
				s.append(cell(box));
			}
		}
		s.append('\n');
	}

	private static char cell(Component box) {
		if (box == null) {
			return '.';
		}
		if (box instanceof Box) {
			return "RBGYP".charAt(((AnimatedSprite) box.texture).getFrame() % 5);
		}
		XBox x = (XBox) box;
		if (x.getType_Type() == 0 && box.texture instanceof AnimatedSprite && ((AnimatedSprite) box.texture).getFrame() < 5) {
			char c = "RGPYB".charAt(((AnimatedSprite) box.texture).getFrame());
			return x.getLock_Type() != 0 ? Character.toLowerCase(c) : c;
		}
		String kind = "x+@*+#++LTCSO?";
		return x.getType_Type() < kind.length() ? kind.charAt(x.getType_Type()) : '+';
	}

	/**
	 * The tutorial on top as it is painted (Teach's frame, simpleTeach's shadowed rectangle,
	 * CompelTeach's light on a piece): "tutorial frame X1 Y1 X2 Y2", where its next tap must land
	 * (" hand X Y": its pointer), or "tutorial tap anywhere" when it frames nothing and any tap
	 * moves it on; " text N", the animation id of the text it shows. A pointer that forces nothing
	 * (on a button) is "tutorial hand X Y". Empty when no tutorial is up.
	 */
	static String tutorial(Screen top) throws Exception {
		Teach t = null;
		for (Class<?> c = top.getClass(); t == null && c != Screen.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == Teach.class) {
					f.setAccessible(true);
					t = (Teach) f.get(top);
				}
			}
		}
		Component point = _Teach.teachpoint;
		float[] frame, hand = null;
		String text = "";
		if (t != null && t.uncompelteach && point != null && point.isValid()) {
			return "  tutorial hand " + (int) point.posX + " " + (int) point.y + "\n";
		} else if (t != null && t.teaching && !t.teachlater && point != null) {
			frame = new float[] {t.ax, t.ay, t._ax, t._ay};
			hand = point.isValid() ? new float[] {point.posX, point.y} : null;
			int i = t.teachIndex, state = t.teachState; // the steps whose Paint leaves the text out
			if (_Teach.teachani.y > -40 && !(i == _Teach.TEACH_INDEX_USE_BRUSH && state != 0 || i == _Teach.TEACH_INDEX_TEA_BOX
					|| i == _Teach.TEACH_INDEX_STAR || i == _Teach.TEACH_INDEX_COLLECT_COINS4 || i == _Teach.TEACH_INDEX_COLLECT_COINS5
					|| i == _Teach.TEACH_INDEX_BOMB_TIME && state == 2 || i == _Teach.TEACH_INDEX_REMINE_BOX && state != 0
					|| i == _Teach.TEACH_INDEX_PLAYER_HEAD)) {
				text = " text " + ((AnimatedSprite) _Teach.teachani.texture).getFrame();
			}
		} else if (top instanceof GamePlay && (simpleTeach.paintShadow || simpleTeach.click != null)) {
			if (simpleTeach.click != null) {
				hand = new float[] {simpleTeach.click.posX, simpleTeach.click.y};
			}
			if (simpleTeach.message != null && simpleTeach.message.visible) {
				text = " text " + ((AnimatedSprite) simpleTeach.message.texture).getFrame();
			}
			if (!simpleTeach.paintShadow) {
				return "  tutorial hand " + (int) hand[0] + " " + (int) hand[1] + text + "\n";
			}
			com.badlogic.gdx.math.Rectangle r = simpleTeach.Rect;
			frame = new float[] {r.x, r.y, r.x + r.width, r.y + r.height};
		} else if (top instanceof GamePlay && t != null && !t.teaching && !((GamePlay) top).inAni && CompelTeach.compelTeach != null
				&& CompelTeach.compelTeach.beTeach() && !(CompelTeach.compelTeach.levelUnCompelTeachIndex == CompelTeach.TEACH_INDEX_LEVEL4_QIQIU
						&& CompelTeach.compelTeach.levelUnCompelTeachStep % 2 == 1)) {
			Field f = CompelTeach.class.getDeclaredField("teachPoint");
			f.setAccessible(true);
			List<?> lit = (List<?>) f.get(CompelTeach.compelTeach);
			if (lit.isEmpty()) {
				return "";
			}
			XBox box = (XBox) lit.get(0); // the light is on the first; a tap near any of them counts
			frame = new float[] {box.nowX - 38, box.nowY - 32, box.nowX + 38, box.nowY + 32};
			hand = new float[] {box.nowX, box.nowY};
		} else {
			return "";
		}
		if (frame[0] == frame[2] || frame[1] == frame[3]) {
			return "  tutorial tap anywhere" + text + "\n";
		}
		return "  tutorial frame " + (int) frame[0] + " " + (int) frame[1] + " " + (int) frame[2] + " " + (int) frame[3]
				+ (hand != null ? " hand " + (int) hand[0] + " " + (int) hand[1] : "") + text + "\n";
	}

}
