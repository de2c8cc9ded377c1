/*
 * Draws the image clipped to the largest circle centred in the view. A single Path is reused and
 * reset on each onDraw, and the canvas is restored afterwards so the clip ends with this view.
 */
package cn.net.alrilin.ToolClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像/角标图片：按控件内切圆裁剪显示。
 */
public class XCRoundImageView extends ImageView {
    private final Path roundPath = new Path();

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        roundPath.reset();
        // For an 80x120 view the circle is centred at (40, 60) with radius 40.
        roundPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
