/*
 * Forwards each click, together with the clicked view, to the owning TriangleView's onDigitClick.
 */
package app.triangle;

import android.view.View;

public class AlphaClickListener implements View.OnClickListener {
    public final TriangleView owner;

    public AlphaClickListener(TriangleView owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        owner.onDigitClick(v);
    }
}
