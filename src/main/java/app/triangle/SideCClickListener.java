package app.triangle;

import android.view.View;
import android.widget.Button;

/**
 * Selects the clicked button and binds it to the panel's labelC; the view must be a Button or
 * the cast throws.
 */
public class SideCClickListener implements android.view.View.OnClickListener
{
    /**
     * 三角形ビュー
     */
    public final TriangleView panel;

    /**
     * コンストラクタ
     * @param panel 三角形ビュー
     */
    public SideCClickListener(TriangleView panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        this.panel.selectButton((Button)v, this.panel.labelC);
    }
}
