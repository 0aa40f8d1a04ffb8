/*
 * Checks that an AutoSizeButton built with the four-argument constructor still applies the
 * attributes it is handed along with the style.
 */
package app.triangle;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import com.dravera.application.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSizeButtonTest {

    @Test
    public void theCallersAttributesAreApplied() {
        // The text "42" exists only in this attribute set, so seeing it on the button shows the
        // set was not dropped for the style.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "42").build();
        AutoSizeButton button = new AutoSizeButton(RuntimeEnvironment.getApplication(), attrs, 0, R.style.flatradiobutton2);
        assertEquals("42", button.getText().toString());
    }
}
