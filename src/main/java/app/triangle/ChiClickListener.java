/*
 * Forwards every click, with the clicked view, to the owning CalculatorView's onOperatorClick.
 */
package app.triangle;

import android.view.View;

public class ChiClickListener implements View.OnClickListener {
  public final CalculatorView owner;

  public ChiClickListener(CalculatorView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.onOperatorClick(v);
  }
}
