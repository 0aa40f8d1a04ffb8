/*
 * Forwards every click to the calculator's onKeypadClick, which acts on the AC, C and backspace
 * ids and ignores any others.
 */
package app.triangle;

import android.view.View;

public class KeypadClickListener implements android.view.View.OnClickListener
{
    /**
     * 電卓ビュー
     */
    public final CalculatorView calc;

    /**
     * コンストラクタ
     * @param calc 電卓ビュー
     */
    public KeypadClickListener(CalculatorView calc)
    {
        this.calc = calc;
    }

    @Override
    public void onClick(View v)
    {
        calc.onKeypadClick(v);
    }
}
