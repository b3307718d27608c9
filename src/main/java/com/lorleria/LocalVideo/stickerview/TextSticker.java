package com.lorleria.LocalVideo.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A Sticker that draws text through a StaticLayout, with an optional Drawable stretched behind it.
 * The sticker's size is the layout's size.
 */
public class TextSticker extends Sticker {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text = "";
    private Drawable drawable;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        // Text size is 32 scaled pixels turned into pixels; at a scaledDensity of 2 that is 64 px.
        textPaint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
        // Builds a layout straight away so getWidth and getHeight work before any text is set.
        resizeText();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        // Changing the text, alignment or typeface does not rebuild the layout; resizeText has to
        // be called afterwards for the size and drawing to change.
        this.text = text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void resizeText() {
        // Uses the width of the text on a single line, at least 1 pixel, so empty text still gets
        // a layout.
        int width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)));
        staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(alignment).build();
    }

    @Override
    public int getWidth() {
        return staticLayout.getWidth();
    }

    @Override
    public int getHeight() {
        return staticLayout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            // The background is stretched to the current layout size each time it is drawn.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        // Drawn after the background so the text sits on top of it.
        staticLayout.draw(canvas);
    }
}
