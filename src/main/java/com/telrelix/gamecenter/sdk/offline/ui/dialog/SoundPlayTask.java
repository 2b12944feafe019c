/*
 * Plays the dialog's loaded sound once at the dialog's volume on both channels, with priority 1,
 * no loop and normal rate.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

final class SoundPlayTask implements Runnable {
    final VerifyCodeDialog dialog;

    SoundPlayTask(VerifyCodeDialog verifycodedialog) {
        super();
        dialog = verifycodedialog;
    }

    @Override
    public final void run() {
        dialog.soundPool.play(dialog.soundId, dialog.volume, dialog.volume, 1, 0, 1.0F);
    }
}
