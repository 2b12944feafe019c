/*
 * A tappable component that holds a text value. A tap opens the platform text entry through
 * HlgeActivity.setText, and TextInputListener writes the result back into text. While busy is set,
 * further taps are ignored; a throwaway tween's BusyResetListener clears it.
 */
package com.garrilio.lib.ui;

import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;

public final class InputDialog extends Component
{
    String text;
    boolean busy;

    public InputDialog(Component component)
    {
        super(component);
        promptText = "\u8BF7\u8F93\u5165\uFF1A";
        confirmText = "\u786E\u5B9A";
        cancelText = "\u53D6\u6D88";
        busy = false;
    }

    public final void initialize()
    {
        super.initialize();
        setClickable(true);
    }

    public final Component onTouchDown(float f, float f1)
    {
        // Claims every touch-down, so the matching touch-up is delivered to this dialog.
        return this;
    }

    public final boolean onTouchUp(float f, float f1)
    {
        if(!busy)
        {
            busy = true;
            // The tween animates a new, unattached Component and acts only as a timer whose
            // callback clears busy.
            Tweens.fadeTo(new Component(null), 1.0F, 3.0F).setCallback(new BusyResetListener(this));
            HlgeActivity.setText(new TextInputListener(this), text);
        }
        return true;
    }

    public final String getText()
    {
        return text;
    }

    public final void setText(String text)
    {
        this.text = text;
    }

    private String confirmText;
    private String cancelText;
    private String promptText;
}
