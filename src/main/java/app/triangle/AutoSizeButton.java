package app.triangle;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Custom Button, resizes button text to fit into the button's size
 */
public class AutoSizeButton extends Button {

    @Override
    public void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Starts from the current size, so the text only ever shrinks here and never grows back.
        float textSize = this.getTextSize();
        Paint paint = new Paint();

        int buttonWidth = this.getWidth();
        do {
            // While the text width exceeds the button width
            paint.setTextSize(textSize);
            // Shrinks by 1 px per pass until the text width is no more than the button width.
            if (buttonWidth < paint.measureText(this.getText().toString())) {
                // restrict the size of text so that it will fit into the button
                final float MIN_TEXT_SIZE = 40;
                // Lower bound of 40 px, and a smaller size is kept as it is; text that still does
                // not fit overflows instead of shrinking further.
                if (MIN_TEXT_SIZE >= textSize) {
                    break;
                }

                // Decrement the text size on each iteration
                // and re-measure text
                textSize -= 1;

            } else {
                // Text size is acceptable
                break;
            }
        } while(true);

        // Update the text size of the button
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }

    /**
     * Constructs new object.
     *
     * @param context to create class on
     * @param attrs attributes applied to the button
     * @param defStyle default style attribute
     * @param defStyleRes default style resource
     */
    public AutoSizeButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }


}
