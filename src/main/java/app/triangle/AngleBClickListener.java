package app.triangle;

import android.view.View;
import android.widget.Button;

/**
 * Selects the clicked button and binds it to the panel's labelE; the view must be a Button or
 * the cast throws.
 */
public class AngleBClickListener implements android.view.View.OnClickListener
{
    /**
     * 三角形ビュー
     */
    public final TriangleView panel;

    /**
     * コンストラクタ
     * @param panel 三角形ビュー
     */
    public AngleBClickListener(TriangleView panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View v)
    {
        // Binds to labelE whichever button was clicked. The panel is final, so this listener
        // always targets the same panel.
        this.panel.selectButton((Button)v, this.panel.labelE);
    }
}
