/*
 * Shows text on a widget through one of two back ends: an Animation2 glyph sheet drawn with
 * drawNumber, or a FontHandle renderer that can wrap lines. A leading header picks the back end.
 * "{i:res:frame[:align[:spacing]]}" loads a glyph sheet, and
 * "{f:res:size[:bold[:italic[:align[:#color]]]]}" builds a renderer font. Plain text keeps an
 * existing glyph sheet or falls back to the default renderer. Parsing fills offsetX, offsetY,
 * width, height, lineCount and wrapOffset from the parent's size, so the text is parsed again when
 * the parent changes; paint uses the glyph sheet whenever font is set.
 */
package com.garrilio.lib.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.animation.Animation2;
import com.garrilio.lib.animation.FrameBounds;
import com.garrilio.lib.util.GeomUtil;

public final class TextTexture extends Widget {
    public Animation2 font;
    public short offsetX;
    public short offsetY;
    public FontHandle renderer;
    public int lineCount;
    public String rawText;
    public short align;
    public short fontIndex;
    boolean multiline;
    float wrapOffset;
    float spacing = 0.0f;
    String displayText;

    public TextTexture(String text) {
        this.rawText = text;
        this.displayText = text;
    }

    public TextTexture(String text, String resId, int fontIdx) {
        setFont(text, resId, fontIdx, (short) 4, 0.0f);
    }

    /**
     * Needs a parent. Align 2 centres, 8 right-aligns and 4 leaves x at 0; any other code returns
     * 0 and changes nothing. On the glyph path, textWidth is one glyph's width and is multiplied
     * by the character count. On the renderer path, the parent width is divided by scaleX. For
     * multi-line text, x stays 0 and lineCount and wrapOffset are set instead: a parent 300 wide,
     * scaleX 1 and text 700 wide give lineCount 3 and, when centred, wrapOffset 150 - 100 / 2 =
     * 100. When lenient is false, half of textWidth is added, so a left-aligned glyph 20 wide
     * gives 10.
     */
    private short computeOffset(int align, float textWidth, boolean lenient) {
        float computedX = 0.0f;
        switch (align) {
            case 2:
                if (!this.multiline) {
                    computedX = this.font != null ? ((float) (this.parent.width / 2)) - (((float) this.displayText.length()) * textWidth / 2.0f) : (((float) this.parent.width) / ScreenScale.scaleX / 2.0f) - (textWidth / 2.0f);
                    break;
                } else {
                    this.lineCount = (int) Math.ceil((double) (textWidth / (((float) this.parent.width) / ScreenScale.scaleX)));
                    this.wrapOffset = (((float) this.parent.width) / ScreenScale.scaleX / 2.0f) - ((textWidth % (((float) this.parent.width) / ScreenScale.scaleX)) / 2.0f);
                    break;
                }
            case 4:
                if (this.multiline) {
                    this.lineCount = (int) Math.ceil((double) (textWidth / (((float) this.parent.width) / ScreenScale.scaleX)));
                    break;
                }
                break;
            case 8:
                if (!this.multiline) {
                    computedX = this.font != null ? ((float) this.parent.width) - (((float) this.displayText.length()) * textWidth) : (((float) this.parent.width) / ScreenScale.scaleX) - textWidth;
                    break;
                } else {
                    this.lineCount = (int) Math.ceil((double) (textWidth / (((float) this.parent.width) / ScreenScale.scaleX)));
                    this.wrapOffset = (((float) this.parent.width) / ScreenScale.scaleX) - (textWidth % (((float) this.parent.width) / ScreenScale.scaleX));
                    break;
                }
            default:
                return 0;
        }
        return lenient ? (short) ((int) computedX) : (short) ((int) (computedX + (textWidth / 2.0f)));
    }

    /**
     * Clamps a negative frame to 0. If the resource fails to load or the frame is at or past
     * frameCount, only spacing changes and the text stays as it was. Otherwise the sheet, frame
     * and alignment are stored and loadGlyph lays them out.
     */
    private void setFont(String text, String resId, int fontIdx, short align, float spacing) {
        this.spacing = spacing;
        if (fontIdx < 0) {
            fontIdx = 0;
        }
        Animation2 loaded = Animation2.load(resId);
        if (loaded != null && fontIdx < loaded.frameCount) {
            this.displayText = text;
            this.font = loaded;
            this.fontIndex = (short) fontIdx;
            this.align = align;
            loadGlyph();
        }
    }

    /**
     * Maps center, left and right to 2, 4 and 8. Anything else, including an empty string, gives
     * 2, so an "{f:" header without an alignment is centred, while "{i:" defaults to left.
     */
    private static short parseAlign(String alignStr) {
        byte flag = (byte) 2;
        if (alignStr.equals("center")) {
            flag = (byte) 2;
        } else if (alignStr.equals("left")) {
            flag = (byte) 4;
        } else if (alignStr.equals("right")) {
            flag = (byte) 8;
        }
        return (short) flag;
    }

    private void parseText() {
        String text;
        if (this.displayText.startsWith("{i:")) {
            text = this.displayText;
            if (text.startsWith("{i:")) {
                // The header runs from after "{i:" to the first "}". For example,
                // "{i:digits:2:right:3}123" gives resource digits, frame 2, align 8, spacing 3 and
                // text 123. A header without a colon leaves the widget as it was.
                String header = text.substring(3, text.indexOf("}"));
                if (header.indexOf(":") != -1) {
                    String[] params = header.split(":");
                    String content = text.substring(text.indexOf("}") + 1);
                    int align = params.length < 3 ? (short) 4 : parseAlign(params[2]);
                    setFont(content, params[0], Integer.parseInt(params[1]), (short) align, params.length < 4 ? 0.0f : (float) Integer.parseInt(params[3]));
                }
            }
        } else if (this.displayText.startsWith("{f:")) {
            text = this.displayText;
            if (this.displayText.startsWith("{f:")) {
                String header2 = text.substring(3, text.indexOf("}"));
                if (header2.contains(":")) {
                    String[] params2 = header2.split(":");
                    String content2 = text.substring(text.indexOf("}") + 1);
                    String bold = params2.length < 3 ? "" : params2[2];
                    String italic = params2.length < 4 ? "" : params2[3];
                    // A flag counts only when it is exactly "1": bold "1" and italic "1" give
                    // style 3.
                    int style = (bold.equals("1") ? 1 : 0) | (italic.equals("1") ? 2 : 0);
                    int align2 = parseAlign(params2.length < 5 ? "" : params2[4]);
                    // Drops the field's first character, the "#". Eight hex digits can exceed the
                    // int range, so they are parsed as a long and narrowed; "FF000000" keeps all
                    // eight digits in the int.
                    String colorStr = params2.length < 6 ? "FF000000" : params2[5].substring(1);
                    int resId = Integer.parseInt(params2[0]);
                    float fontSize = Float.parseFloat(params2[1]);
                    int colorInt = (int) Long.parseLong(colorStr, 16);
                    // An empty body becomes one space, so the renderer still gets a character to
                    // add and measure.
                    if (content2.equals("")) {
                        content2 = " ";
                    }
                    this.displayText = content2;
                    this.multiline = content2.contains("\n");
                    // The font is built at size divided by scaleX while the widget is scaled by
                    // scaleX and scaleY, so drawing restores the requested size: size 24 at scaleX
                    // 2 builds a size-12 font drawn at twice the scale.
                    float scaledSize = fontSize / ScreenScale.scaleX;
                    setScale(ScreenScale.scaleX, ScreenScale.scaleY);
                    String colorHex = "#" + Integer.toHexString(colorInt);
                    this.renderer = FontHandle.acquire(new StringBuilder(String.valueOf(resId)).toString(), (byte) style, colorHex, scaledSize);
                    this.renderer.addChars(content2);
                    if (this.renderer.atlas.a == null) {
                        this.renderer.rebuild();
                    }
                    this.align = (short) align2;
                    setColor(colorInt);
                    layoutText();
                }
            }
        } else if (!loadGlyph()) {
            layoutText();
        }
    }

    /**
     * Sizes the widget from the bounds getBounds returns for fontIndex. offsetY is half the
     * height, and offsetX comes from computeOffset only when there is a parent. Returns true
     * whenever font is set, even if reading the bounds throws; in that case the exception is
     * printed and the previous sizes remain.
     */
    private boolean loadGlyph() {
        boolean success = false;
        if (this.font != null) {
            try {
                FrameBounds fb = this.font.getBounds(this.fontIndex, 0, false);
                short computedX = this.parent != null ? computeOffset(this.align, (float) fb.getWidth(), false) : 0;
                this.offsetX = computedX;
                this.offsetY = (short) (fb.getHeight() >> 1);
                this.width = fb.getWidth();
                this.height = fb.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            success = true;
        }
        return success;
    }

    /**
     * Adds the text's characters to the renderer (the default one if none is set) and rebuilds it
     * before measuring. lineCount is reset first, so only multi-line text aligned 2, 4 or 8 sets
     * it again inside computeOffset.
     */
    private void layoutText() {
        float computedY;
        if (this.renderer == null) {
            this.renderer = FontHandle.acquireDefault();
        }
        this.renderer.addChars(this.displayText);
        this.renderer.rebuild();
        this.multiline = this.displayText.contains("\n");
        this.lineCount = 0;
        this.offsetX = this.parent == null ? (short) 0 : computeOffset(this.align, this.renderer.measureText(this.displayText), true);
        if (this.parent == null) {
            computedY = 0.0f;
        } else {
            // Align 32 and single-line text are centred vertically: parent height 100, scaleY 1
            // and line height 20 give 40. Multi-line text is placed at the parent height minus one
            // line height.
            switch (this.align) {
                case 32:
                    computedY = (((float) (this.parent.height / 2)) * ScreenScale.scaleY) - (this.renderer.getLineHeight() / 2.0f);
                    break;
                default:
                    if (!this.multiline) {
                        computedY = (((float) (this.parent.height / 2)) * ScreenScale.scaleY) - (this.renderer.getLineHeight() / 2.0f);
                        break;
                    } else {
                        computedY = 0.0f + (((float) this.parent.height) - this.renderer.getLineHeight());
                        break;
                    }
            }
        }
        this.offsetY = (short) ((int) computedY);
        this.width = this.renderer.measureText(this.displayText);
        float lineHeight = this.renderer.getLineHeight();
        // The height covers every wrapped line: lineCount 3 with line height 20 gives 60, and a
        // lineCount of 0 or 1 counts as one line.
        this.height = lineHeight * ((float) (this.lineCount > 1 ? this.lineCount : 1));
    }

    public final String getDisplayText() {
        return this.displayText;
    }

    /**
     * A null text is stored without parsing, so the old layout remains.
     */
    public final void setDisplayText(String text) {
        this.displayText = text;
        if (text != null) {
            parseText();
        }
    }

    /**
     * Takes the source's renderer and font through retain instead of loading new ones, and copies
     * the text, flags and offsets. width, height, lineCount and wrapOffset keep this widget's
     * values until the text is parsed again.
     */
    public final void clone(Widget other) {
        if (other instanceof TextTexture) {
            TextTexture src = (TextTexture) other;
            if (src.renderer != null) {
                this.renderer = src.renderer.retain();
            }
            this.multiline = src.multiline;
            this.displayText = src.displayText;
            this.font = src.font == null ? null : src.font.retain();
            this.spacing = src.spacing;
            this.fontIndex = src.fontIndex;
            this.align = src.align;
            this.offsetX = src.offsetX;
            this.offsetY = src.offsetY;
        }
    }

    public final void dispose() {
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }
        if (this.font != null) {
            this.font.dispose();
            this.font = null;
        }
    }

    public final Object getValue(byte valueType) {
        return this.displayText;
    }

    /**
     * Converts offsetY to a screen y using the parent's height, or 0 without a parent. Without a
     * parent, the rotation origin is the given point; with one, it is the parent's origin, with y
     * flipped against the parent height. Wrapped text breaks at the parent width divided by
     * scaleX, the width computeOffset used for lineCount, or at the screen width divided by scaleX
     * when there is no parent.
     */
    public final void paint(SpriteBatch batch, float offsetX, float offsetY) {
        float screenY = GeomUtil.toScreenY(offsetY, this.parent != null ? this.parent.height : 0);
        if (this.font != null) {
            if (this.parent == null) {
                this.font.drawNumber(batch, this.displayText, this.fontIndex, ((float) this.offsetX) + offsetX, ((float) this.offsetY) + screenY, offsetX, screenY, this.scalex, this.scaley, this.rotate, this.color.toIntBits(), this.spacing);
            } else {
                this.font.drawNumber(batch, this.displayText, this.fontIndex, ((float) this.offsetX) + offsetX, ((float) this.offsetY) + screenY, offsetX + this.parent.originx, (((float) this.parent.height) + screenY) - this.parent.originy, this.scalex, this.scaley, this.rotate, this.color.toIntBits(), this.spacing);
            }
        } else if (this.renderer != null) {
            int breakWidth;
            batch.setColor(this.color);
            if (!this.multiline) {
                if (this.parent == null) {
                    this.renderer.draw(batch, this.displayText, ((float) this.offsetX) + offsetX, ((float) this.offsetY) + screenY, offsetX, screenY, this.scalex, this.scaley, this.rotate);
                } else {
                    this.renderer.draw(batch, this.displayText, ((float) this.offsetX) + offsetX, ((float) this.offsetY) + screenY, offsetX + this.parent.originx, (((float) this.parent.height) + screenY) - this.parent.originy, this.scalex, this.scaley, this.rotate);
                }
            } else if (this.parent == null) {
                breakWidth = (int) (GameConfig.CONF_SCREEN_WIDTH / ScreenScale.scaleX);
                this.renderer.draw(batch, this.displayText, ((float) this.offsetX) + offsetX, ((float) this.offsetY) + screenY, offsetX, screenY, this.scalex, this.scaley, this.rotate, breakWidth, this.lineCount, this.wrapOffset + offsetX);
            } else {
                breakWidth = (int) (((float) this.parent.width) / ScreenScale.scaleX);
                this.renderer.draw(batch, this.displayText, ((float) this.offsetX) + offsetX, ((float) this.offsetY) + screenY, offsetX + this.parent.originx, (((float) this.parent.height) + screenY) - this.parent.originy, this.scalex, this.scaley, this.rotate, breakWidth, this.lineCount, offsetX + this.wrapOffset);
            }
        }
    }

    /**
     * Offsets depend on the parent's size, so the text is parsed again once the parent is set.
     */
    public final void setParent(Component parent) {
        super.setParent(parent);
        if (this.displayText != null) {
            parseText();
        }
    }

    /**
     * Type 1 replaces the text and parses it fully. Type 2 replaces the text without a new layout:
     * when no glyph sheet is set, it only adds the characters to the renderer, which must exist,
     * and the offsets and size stay those of the old text. Type 3 sets multiline with
     * Boolean.valueOf, so only "true", in any case, turns it on. Type 4 resets the renderer's
     * charset.
     */
    public final void setValue(byte valueType, Object... value) {
        switch (valueType) {
            case (byte) 1:
                setDisplayText(String.valueOf(value[0]));
                return;
            case (byte) 2:
                this.displayText = String.valueOf(value[0]);
                if (this.font == null) {
                    this.renderer.addChars(this.displayText);
                    this.renderer.rebuild();
                    return;
                }
                return;
            case (byte) 3:
                this.multiline = Boolean.valueOf(String.valueOf(value[0])).booleanValue();
                return;
            case (byte) 4:
                if (this.renderer != null) {
                    this.renderer.resetCharset();
                    return;
                }
                return;
            default:
                System.out.println("TextTexture unknown type " + valueType + " when setValue");
                return;
        }
    }
}
