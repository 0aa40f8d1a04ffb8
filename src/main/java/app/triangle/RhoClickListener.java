/*
 * Forwards every click, with the clicked view, to the owning CalculatorView's onDigitClick.
 */
package app.triangle;

import android.view.View;

public class RhoClickListener implements View.OnClickListener {
  public final CalculatorView owner;

  public RhoClickListener(CalculatorView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.onDigitClick(v);
  }
}
