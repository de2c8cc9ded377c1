/*
 * Keeps the text to one visible line: before each draw, if the text runs past the end of the first
 * layout line, it is cut short and "..." is appended.
 */
package cn.net.alrilin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 重写TextView，文字超出第一行时，截掉末尾4个字符并追加省略号 ...
 **/
public class SpannableTextview extends AppCompatTextView {


    public SpannableTextview(Context context) {
        super(context);
    }

    public SpannableTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获取显示的文本
        CharSequence text = getText();
        //获取第一行可见文本的结束位置
        int endLine = getLayout().getLineVisibleEnd(0);
        // Example: for a 30-character text whose first line ends at 20, characters 0 to 15 are
        // kept, followed by "...". Math.max prevents a negative end when endLine is under 4.
        if (text.length() > endLine) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            //截掉末尾4个字符并追加省略号 ...
            builder.append(text.subSequence(0, Math.max(0, endLine - 4))).append("...");
            // setText replaces the stored text, so the cut is permanent and getText afterwards
            // returns the shortened string.
            setText(builder);
        }
        super.onDraw(canvas);
    }

}
