/*
 * Builds and shows alert dialogs that cannot be cancelled, using data from a Bundle. showDialog
 * reads the title t, message m, flags f and button text overrides b. It picks buttons from the
 * flag bits and records the kind of the positive and negative buttons for DialogClickListener.
 */
package com.garrilio.lib.util;

import android.app.AlertDialog;
import android.os.Bundle;

import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.ResIds;
import com.garrilio.lib.StringIds;

public final class DialogHelper {
	static byte positiveKind;
	static byte negativeKind;

	// b_k_v 为按钮类型与文字资源id交替排列的数组
	private static int resolveButtonText(final byte kind, final int[] b_k_v) {
		// Overrides win. With b_k_v {16, R}, kind 16 resolves to R. Kind 1 with no pair falls back
		// to StringIds.yes, and an unknown kind gives 0. b_k_v must not be null.
		for (byte i = 0; i < b_k_v.length; i += 2) {
			if (b_k_v[i] == kind) {
				return b_k_v[i + 1];
			}
		}
		switch (kind) {
			case 1:
				return StringIds.yes;
			case 2:
				return StringIds.no;
			case 8:
				return StringIds.cancel;
			case 16:
				return StringIds.ok;
			case 32:
				return StringIds.retry;
		}
		return 0;
	}

	private static AlertDialog dialog;

	public final static void showCurrent() {
		if (!(dialog == null)) {
			dialog.show();
		}
	}

	public static void showDialog(Bundle data) {
		final String title = data.getString("t");
		final String message = data.getString("m");
		final int flags = data.getInt("f");
		data.getInt("i");
		final int[] b_k_v = data.getIntArray("b");
		// The pending listener serves one dialog only and is cleared so the next dialog does not
		// reuse it.
		final DialogCallback listener = pendingListener;
		pendingListener = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(HlgeActivity.$this).setTitle(title).setMessage(message).setCancelable(false);
		final DialogClickListener dialogListener = new DialogClickListener(listener);
		// flags 按位指定要显示的按钮，4 表示显示图标
		if((flags&1)!=0){
			builder.setPositiveButton(resolveButtonText((byte) 1, b_k_v), dialogListener);
			positiveKind = 1;
		}else if((flags&16)!=0){
			builder.setPositiveButton(resolveButtonText((byte) 16, b_k_v), dialogListener);
			positiveKind = 16;
		}
		if((flags&2)!=0){
			builder.setNegativeButton(resolveButtonText((byte) 2, b_k_v), dialogListener);
			negativeKind = 2;
		}else if((flags&32)!=0){
			builder.setNegativeButton(resolveButtonText((byte) 32, b_k_v), dialogListener);
			negativeKind = 32;
		}
		if((flags&8)!=0){
			builder.setNeutralButton(resolveButtonText((byte) 8, b_k_v), dialogListener);
		}
		if((flags&4)!=0){
			builder.setIcon(ResIds.ICON_RES_ID);
		}
		builder.create().show();
	}

	private static DialogCallback pendingListener;
}
