/*
 * Hands each click, with the clicked view as given, to the triangle view's onDigitClick; the view
 * reference is its only state.
 */
package app.triangle;

import android.view.View;

public class ModeKeyVClickListener implements android.view.View.OnClickListener
{
    /**
     * 三角形ビュー
     */
    public final TriangleView panel;

    /**
     * コンストラクタ
     * @param panel 三角形ビュー
     */
    public ModeKeyVClickListener(TriangleView panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View v)
    {
        this.panel.onDigitClick(v);
    }
}
