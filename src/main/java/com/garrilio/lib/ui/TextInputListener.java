/*
 * When its tween callback fires, copies the text left in HlgeActivity.text into the InputDialog,
 * filtering and truncating it as the dialog asks, then pushes the result to the dialog's texture.
 */
package com.garrilio.lib.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.HlgeActivity;

final class TextInputListener
    implements TweenCallback
{

    final InputDialog dialog;

    TextInputListener(InputDialog inputdialog)
    {
        super();
        dialog = inputdialog;
    }

    public final void onEvent(int event, BaseTween source)
    {
        // A null text leaves the dialog unchanged.
        if(HlgeActivity.text != null)
        {
            String text = HlgeActivity.text;
            // numeric style keeps only the digits
            if(dialog.strStyle == 1)
            {
                // " a1b2 " becomes "12"; input with no digits becomes empty.
                String s = text.trim();
                text = "";
                if(s != null && !"".equals(s))
                {
                    for(int i = 0; i < s.length(); i++)
                    {
                        if(s.charAt(i) >= '0' && s.charAt(i) <= '9')
                        {
                            text = (new StringBuilder(String.valueOf(text))).append(s.charAt(i)).toString();
                        }
                    }

                }
            }
            dialog.text = text;
            // Truncates to maxLen only when isLenLimit is set, and shows a message through
            // setMessage.
            if(dialog.text.length() > dialog.maxLen && dialog.isLenLimit)
            {
                dialog.text = dialog.text.substring(0, dialog.maxLen);
                HlgeActivity.setMessage("\u957F\u5EA6\u8D85\u51FA\u9650\u5236", false);
            }
            // Value slot 1 of the texture receives the final text.
            dialog.texture.setValue((byte)1, dialog.text);
        }
    }


}
