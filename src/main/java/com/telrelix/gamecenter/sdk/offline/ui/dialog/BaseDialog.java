/*
 * Sizes a dialog for the screen and ties its closing to an ActivityMonitor. The constructor reads
 * the display's pixel size once, picks a scale tier from the shorter side and starts the monitor.
 * The monitor's callback calls dismiss(), which also stops the monitor.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import com.telrelix.gamecenter.sdk.offline.listener.ActivityMonitor;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

/**
 * Dialog base that picks a size scale from the shorter screen side and closes itself when the
 * ActivityMonitor reports a dismiss.
 */
public class BaseDialog extends Dialog {
	protected DrawableCache sdkManager = null;
	protected DisplayMetrics displayMetrics;
	protected int width;
	protected int height;
	protected float scale;
	protected Context context;
	private ActivityMonitor dismissWatcher;

	public BaseDialog(final Context context, final int theme) {
		super(context, theme);
		this.displayMetrics = null;
		this.dismissWatcher = null;
		this.context = context;
		this.sdkManager = DrawableCache.getInstance(context);
		// Window features must be requested before any content is set, so this happens in the
		// constructor.
		this.getWindow().requestFeature(1);
		final WindowManager windowManager = (WindowManager) this.context
				.getSystemService("window");
		this.displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(this.displayMetrics);
		this.width = this.displayMetrics.widthPixels;
		this.height = this.displayMetrics.heightPixels;
		Log.i("BaseDialog", "width =" + this.width);
		Log.i("BaseDialog", "height =" + this.height);
		Log.i("BaseDialog", "dpi =" + this.displayMetrics.densityDpi);
		Log.i("BaseDialog", "density =" + this.displayMetrics.density);
		// Scale is chosen from the shorter screen side
		if (this.width < this.height) {
			if (this.width >= 1000) {
				this.scale = 1.0f;
			} else if (this.width >= 720 && this.width < 1000) {
				this.scale = 0.6f;
			} else {
				this.scale = 0.4f;
			}
		} else if (this.height >= 1000) {
			this.scale = 1.0f;
		} else if (this.height >= 720 && this.height < 1000) {
			this.scale = 0.6f;
		} else {
			this.scale = 0.4f;
		}
		// A failure here is only logged, so the dialog is still built but may never close on the
		// monitor's signal.
		try {
			this.dismissWatcher = new ActivityMonitor(this.context);
			this.dismissWatcher.setDismissCallback(new DismissHandler(this));
			this.dismissWatcher.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Repeats the tiers with integer math instead of reading scale. A size of 50 becomes 30 at 800
	 * px and 20 at 480 px, and results truncate, so 25 gives 10 below 720.
	 */
	protected final int scaleSmall(int size) {
		if (this.width < this.height) {
			if (this.width < 1000) {
				if (this.width >= 720 && this.width < 1000) {
					size = size * 6 / 10;
				} else {
					size = size * 4 / 10;
				}
			}
		} else if (this.height < 1000) {
			if (this.height >= 720 && this.height < 1000) {
				size = size * 6 / 10;
			} else {
				size = size * 4 / 10;
			}
		}
		return size;
	}

	/**
	 * Same as scaleSmall except that the lowest tier halves the size, so 50 becomes 25 below 720
	 * px.
	 */
	protected final int scaleMedium(int size) {
		if (this.width < this.height) {
			if (this.width < 1000) {
				if (this.width >= 720 && this.width < 1000) {
					size = size * 6 / 10;
				} else {
					size = size * 5 / 10;
				}
			}
		} else if (this.height < 1000) {
			if (this.height >= 720 && this.height < 1000) {
				size = size * 6 / 10;
			} else {
				size = size * 5 / 10;
			}
		}
		return size;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs after the dialog is closed; the null check covers the case where no watcher was
		// created.
		try {
			if (this.dismissWatcher != null) {
				this.dismissWatcher.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
