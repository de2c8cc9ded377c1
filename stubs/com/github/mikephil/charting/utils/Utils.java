// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.Utils): own code with only
// the members the app (and the stand-in chart) calls.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {

    /**
     * Rounds number to digitCount decimals (half up) and writes it with "." as the decimal mark,
     * with "," between thousands when separateThousands is set: formatNumber(1234.5f, 0, true)
     * gives "1,235".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        int digits = Math.max(digitCount, 0);
        long scaled = Math.round(number * Math.pow(10, digits));
        BigDecimal value = BigDecimal.valueOf(scaled, digits);
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Draws text at (x, y); anchor (0..1 each) says which point of the text's box sits there, and
     * the text turns by angleDegrees around that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor,
            float angleDegrees) {
        Paint.Align oldAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        float lineHeight = paint.getFontMetrics(null);
        float anchorX = anchor == null ? 0f : anchor.x;
        float anchorY = anchor == null ? 0f : anchor.y;
        float dx = -width * anchorX;
        float dy = lineHeight * (1f - anchorY) - paint.getFontMetrics().descent;
        if (angleDegrees != 0f) {
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, dx, dy, paint);
            c.restore();
        } else {
            c.drawText(text, x + dx, y + dy, paint);
        }
        paint.setTextAlign(oldAlign);
    }
}
