/*
 * Forwards every click, with the clicked view, to the owning CalculatorView's onKeypadClick.
 */
package app.triangle;

import android.view.View;

public class SecondaryBClickListener implements View.OnClickListener {
  public final CalculatorView owner;

  public SecondaryBClickListener(CalculatorView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.onKeypadClick(v);
  }
}
