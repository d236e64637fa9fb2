/*
 * Overlays a date stamp on the displayed picture rather than on the whole view. setDate turns the
 * time into text and forces a redraw. onDraw then maps the drawable's bounds through the image
 * matrix to find where the picture actually sits, sizes a box to the text, and draws box and text
 * flush with that rectangle's lower right corner.
 */
package com.prirara.camera.plus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An ImageView that draws the date and time of its photo in the picture's lower right corner, in
 * white on a half-transparent black box, once a date is set.
 */
public class AlphaImageView extends ImageView {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint();
    private String dateText;

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        // 16 scaled by the display density, so the text keeps about the same physical size on
        // every screen.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.argb(128, 0, 0, 0));
    }

    public void setDate(long date) {
        // Formatted in the default locale and time zone; a time of 0 still formats, so a caller
        // that wants no stamp must not call this.
        dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(date));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No date set yet: only the picture is drawn.
        if (dateText == null) {
            return;
        }
        // The whole view is used when there is no drawable.
        RectF picture = new RectF(0, 0, getWidth(), getHeight());
        Drawable drawable = getDrawable();
        if (drawable != null) {
            picture.set(drawable.getBounds());
            // The image matrix holds the scale type's scaling and offset, so the mapped rectangle
            // is where the picture lands inside the padding; adding the padding moves it into view
            // coordinates.
            getImageMatrix().mapRect(picture);
            picture.offset(getPaddingLeft(), getPaddingTop());
        }
        // Half the text size of space on each side: at 32-pixel text the padding is 16, so the box
        // is the text width plus 32 wide and 64 high.
        float padding = textPaint.getTextSize() / 2;
        float left = picture.right - textPaint.measureText(dateText) - 2 * padding;
        float top = picture.bottom - textPaint.getTextSize() - 2 * padding;
        canvas.drawRect(left, top, picture.right, picture.bottom, boxPaint);
        // The baseline sits one descent above the box's inner bottom, so letters with descenders
        // stay inside the box.
        canvas.drawText(dateText, left + padding, picture.bottom - padding - textPaint.descent(), textPaint);
    }
}
