package com.dravera.application.triangle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 電卓ディスプレイ：長い数値は一行に収まるまで文字を小さくする
 */
public class MyFontFitTextView extends TextView {

    public MyFontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the text the size it is handed, in pixels, then shrinks it 1 px at a time while it is
     * wider than the view. Before the view is laid out (width 0) the size is only taken.
     * @param size 文字サイズ(px)
     */
    public void applyTextScale(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Padding is subtracted, so the text has to fit the content area rather than the full view
        // width.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        String text = getText().toString();
        // The size > 1 bound stops the loop at 1 px even if the text never fits. An empty text
        // measures 0 and is never shrunk.
        while (size > 1 && getPaint().measureText(text) > width) {
            size -= 1;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
