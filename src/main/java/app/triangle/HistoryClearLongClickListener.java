/*
 * On a long press, wipes the calculator's history by removing every row from the history layout
 * and giving the activity a new, empty history list.
 */
package app.triangle;

import android.view.View;

import java.util.ArrayList;

public class HistoryClearLongClickListener implements android.view.View.OnLongClickListener
{
    /**
     * 電卓ビュー
     */
    public final CalculatorView calc;

    /**
     * コンストラクタ
     * @param calc 電卓ビュー
     */
    public HistoryClearLongClickListener(CalculatorView calc)
    {
        this.calc = calc;
    }

    @Override
    public boolean onLongClick(View v) {

        this.calc.historyLayout.removeAllViews();
        this.calc.triangle._calcHistory = new ArrayList<>();

        // Returning true consumes the press, so no click follows.
        return true;
    }
}
