/*
 * Forwards every click, with the clicked view, to the owning TriangleView's onKeypadClick.
 */
package app.triangle;

import android.view.View;

public class KappaClickListener implements View.OnClickListener {
  public final TriangleView owner;

  public KappaClickListener(TriangleView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.onKeypadClick(v);
  }
}
