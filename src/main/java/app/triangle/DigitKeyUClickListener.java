/*
 * Hands each click to the calculator view's onDigitClick, which appends the clicked button's text
 * to the operand being typed.
 */
package app.triangle;

import android.view.View;

public class DigitKeyUClickListener implements android.view.View.OnClickListener
{
    /**
     * 電卓ビュー
     */
    public final CalculatorView calc;

    /**
     * コンストラクタ
     * @param calc 電卓ビュー
     */
    public DigitKeyUClickListener(CalculatorView calc)
    {
        this.calc = calc;
    }

    @Override
    public void onClick(View v)
    {
        this.calc.onDigitClick(v);
    }
}
