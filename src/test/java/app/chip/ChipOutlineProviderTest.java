/*
 * Checks the outline that a Chip's outline provider builds. With a chip drawable set, the outline
 * copies the drawable's bounds and corner radius. With none set, the outline is left fully
 * transparent.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider reached as a chip's outline provider. */
@RunWith(RobolectricTestRunner.class)
public class ChipOutlineProviderTest {

    @Test
    public void theOutlineIsTheChipDrawablesOrTransparent() {
        Chip chip = new Chip(RuntimeEnvironment.getApplication());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8f);
        drawable.setBounds(0, 0, 100, 32);
        // The chip view is never measured, so a 100 × 32 rect with radius 8 can only come from
        // this drawable.
        chip.chipDrawable = drawable;
        Outline outline = new Outline();
        chip.getOutlineProvider().getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 100, 32), rect);
        assertEquals(8f, outline.getRadius(), 0f);

        // With the drawable removed, the provider still writes the outline, and its alpha is 0.
        chip.chipDrawable = null;
        outline = new Outline();
        chip.getOutlineProvider().getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }
}
