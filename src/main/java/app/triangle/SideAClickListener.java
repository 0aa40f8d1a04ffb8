package app.triangle;

import android.view.View;
import android.widget.Button;

/**
 * Holds one panel for its whole life and hands all selection to TriangleView.selectButton.
 */
public class SideAClickListener implements View.OnClickListener {
  public final TriangleView owner;

  public SideAClickListener(TriangleView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    // The cast requires that this listener is attached only to Buttons. It always selects against
    // labelA.
    owner.selectButton((Button) v, owner.labelA);
  }
}
