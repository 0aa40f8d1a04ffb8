/*
 * On each click, advances the triangle view's shapeKind through the values 1 to 4 and lays the
 * shape out again for the current solveKind.
 */
package app.triangle;

import android.view.View;

public class CycleModeClickListener implements android.view.View.OnClickListener
{
    /**
     * 三角形ビュー
     */
    public final TriangleView panel;

    @Override
    public void onClick(View v)
    {
        this.panel.shapeKind++;

        // Wraps around past 4, so 4 becomes 1.
        if(this.panel.shapeKind > 4)
        {
            this.panel.shapeKind = 1;
        }

        this.panel.layoutShape(this.panel.solveKind);
    }

    /**
     * コンストラクタ
     * @param panel 三角形ビュー
     */
    public CycleModeClickListener(TriangleView panel)
    {
        this.panel = panel;
    }
}
