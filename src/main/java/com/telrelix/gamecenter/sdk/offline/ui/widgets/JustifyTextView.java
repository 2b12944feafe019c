/*
 * Draws the text itself, without calling the default TextView drawing, while reusing the line
 * breaks from the view's layout. Lines that are empty, end in a newline, or are the last line are
 * drawn as they are. Every other line is drawn one character at a time, with equal extra gaps so
 * it spans the measured width. A leading two-space indent is drawn first and kept out of the
 * spacing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {
    /**
     * Measured width of the view, refreshed on each draw; stretched lines fill this width.
     */
    private int viewWidth;
    /**
     * Baseline of the line being drawn. It starts at the text size and grows by the line height
     * per line.
     */
    private int baseY;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Copies the current color and drawable state onto the paint, since the default drawing is
        // skipped.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        viewWidth = getMeasuredWidth();
        // The cast assumes the text is a plain String.
        String text = (String) getText();

        baseY = 0;
        baseY += getTextSize();
        Layout layout = getLayout();

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            String line = text.substring(lineStart, lineEnd);

            // Natural width of the whole line, used to work out the leftover space to spread.
            float width = StaticLayout.getDesiredWidth(text, lineStart,
                    lineEnd, getPaint());
            // 空行或段落末行直接绘制
            boolean isFirstLine = line.length() == 0 || line.charAt(line.length() - 1) == '\n'
                    || i == layout.getLineCount() - 1;

            if (isFirstLine) {
                canvas.drawText(line, 0, baseY, paint);
            } else {
                // 其余行逐字绘制，两端对齐
                float xStart = 0;

                // 首行缩进
                boolean isNeedSuojin = line.length() > 3 && line.charAt(0) == ' '
                        && line.charAt(1) == ' ';
                if (isNeedSuojin) {
                    String blank = "  ";
                    canvas.drawText(blank, 0, baseY, getPaint());
                    xStart += StaticLayout.getDesiredWidth(blank, getPaint());
                    line = line.substring(2);
                }

                // Spreads the leftover width over the gaps between characters. For example, a
                // width of 300 with a natural width of 270 and 11 characters gives 30 / 10 = 3
                // pixels per gap. The natural width still includes any indent removed above.
                float d = (viewWidth - width) / (line.length() - 1);
                for (int j = 0; j < line.length(); j++) {
                    String c = String.valueOf(line.charAt(j));
                    float cw = StaticLayout.getDesiredWidth(c, getPaint());
                    canvas.drawText(c, xStart, baseY, getPaint());
                    // Advances by the character's own width plus the gap, so the last character
                    // ends near the right edge.
                    xStart += cw + d;
                }

            }
            baseY += getLineHeight();
        }
    }

    /**
     * Only delegates to TextView.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
