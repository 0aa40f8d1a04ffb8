/*
 * Tests triangle mode, which each test enters by tapping btnmode2. Five fields, a, b, c, A and B,
 * are radio buttons chosen by radioButton1..5 or by tapping the labels on the drawing. Once two
 * fields fix the right triangle, the rest are filled in, textArea shows the area and the labels
 * copy the values. The tests also cover entry limits, the clear keys, the drawing picked by the
 * leg ratio, rotation and the decimal preferences.
 */
package com.dravera.application.triangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Triangle mode, by taps on the keypad, the fields, the drawing's labels and the rotate button. */
@RunWith(RobolectricTestRunner.class)
public class TriangleModeTest {
    private Screen screen;

    @Before
    public void showTriangleMode() {
        screen = new Screen().tap("btnmode2");
    }

    /** Chooses a field by its radio button (1..5: a, b, c, A, B) and types the keys. */
    private void type(int field, String keys) {
        // Choosing a field starts its entry over. Later tests rely on this when they retype a
        // field, for example 9 then 9.5. A '.' maps to KeypadDot and each digit to its Keypad key.
        screen.tap("radioButton" + field);
        for (char key : keys.toCharArray()) {
            screen.tap(key == '.' ? "KeypadDot" : "Keypad" + key);
        }
    }

    private String fields() {
        return screen.texts("radioGroup1");
    }

    private String labels() {
        return screen.texts("RelativeLayout99");
    }

    private Button label(int index) {
        return (Button) ((RelativeLayout) screen.view("RelativeLayout99")).getChildAt(index);
    }

    /**
     * Checks the label typeface's style. A label with no typeface counts as not bold.
     */
    private static boolean bold(Button label) {
        return label.getTypeface() != null && label.getTypeface().getStyle() == Typeface.BOLD;
    }

    /**
     * Identifies the drawing by the resource id its drawable was created from, read through the
     * Robolectric shadow.
     */
    private int drawing() {
        return shadowOf(((ImageView) screen.view("imageView21")).getDrawable()).getCreatedFromResId();
    }

    private int checkedField() {
        return ((RadioGroup) screen.view("radioGroup1")).getCheckedRadioButtonId();
    }

    @Test
    public void startsEmptyWithFieldASelected() {
        // Empty fields show 0 or 0° in gray, the area line has no value and the labels show their
        // letters. Field a is checked and takes the first key.
        assertEquals("0|0|0|0°|0°", fields());
        for (int i = 1; i <= 5; i++) {
            assertEquals(Color.GRAY, ((RadioButton) screen.view("radioButton" + i)).getCurrentTextColor());
        }
        assertEquals("S :", screen.text("textArea"));
        assertEquals("a|b|c|A|B", labels());
        assertEquals(R.drawable.img_triangle_btm_1, drawing());
        assertEquals(screen.view("radioButton1").getId(), checkedField());
        screen.tap("Keypad7");
        assertEquals("7", screen.text("radioButton1"));
    }

    @Test
    public void twoLegsSolveTheTriangle() {
        type(1, "3");
        type(2, "4");
        // c = √(9+16) = 5. A = atan(b/a) = atan(4/3) = 53.13°, and B = 90° − A = 36.87°. The area
        // is 3·4/2 = 6. Only the two entered labels are bold.
        assertEquals("3|4|5|53.13°|36.87°", fields());
        assertEquals("S : 6", screen.text("textArea"));
        assertEquals("3|4|5|53.13°|36.87°", labels());
        assertTrue(bold(label(0)));
        assertTrue(bold(label(1)));
        assertFalse(bold(label(2)));
        assertEquals(R.drawable.img_triangle_btm_2, drawing());
    }

    @Test
    public void aTappedLabelChoosesItsField() {
        type(1, "3");
        Button labelC = label(2);
        // A tapped label checks its field and starts the shared alpha animation on itself. With c
        // chosen and a = 3, typing 5 solves b = 4.
        labelC.performClick();
        assertEquals(screen.view("radioButton3").getId(), checkedField());
        assertSame(screen.activity._anim_alphaEdit, labelC.getAnimation());
        screen.tap("Keypad5");
        assertEquals("3|4|5|53.13°|36.87°", fields());
    }

    @Test
    public void everyPairButTheTwoAnglesIsSolved() {
        // Each case is field, value, field, value, then the expected fields. For example, a=1 with
        // A=60° gives b = 1·tan 60° = 1.73 and c = 2. b=3 with A=30° gives a = 3/tan 30° = 5.2 and
        // c = 6. With A set, B takes no entry and stays 0°, so the sides stay 0.
        String[][] cases = {
                {"1", "1", "4", "60", "1|1.73|2|60°|30°"},
                {"2", "3", "4", "30", "5.2|3|6|30°|60°"},
                {"3", "2", "4", "60", "1|1.73|2|60°|30°"},
                {"1", "1", "5", "30", "1|1.73|2|60°|30°"},
                {"2", "3", "5", "60", "5.2|3|6|30°|60°"},
                {"3", "2", "5", "30", "1|1.73|2|60°|30°"},
                {"1", "3", "3", "5", "3|4|5|53.13°|36.87°"},
                {"2", "3", "3", "5", "4|3|5|36.87°|53.13°"},
                {"4", "30", "5", "60", "0|0|0|30°|0°"},
        };
        for (String[] c : cases) {
            screen.tap("KeypadAC");
            type(Integer.parseInt(c[0]), c[1]);
            type(Integer.parseInt(c[2]), c[3]);
            // Joining the case into the message makes a failure name its inputs.
            assertEquals(String.join(" ", c), c[4], fields());
        }
    }

    @Test
    public void aLegNotShorterThanTheHypotenuseGivesNoTriangle() {
        type(1, "5");
        type(3, "3");
        // When leg a = 5 is not shorter than hypotenuse c = 3, the unknowns show "---" and no area
        // appears. A leg equal to c gives the same result.
        assertEquals("5|---|3|---|---", fields());
        assertEquals("S :", screen.text("textArea"));
        screen.tap("KeypadAC");
        type(2, "3");
        type(3, "3");
        assertEquals("---|3|3|---|---", fields());
    }

    @Test
    public void theDrawingFollowsTheLegsRatio() {
        // With a = 10, b = 9 picks btm_1. Both 9.5 and 10 pick btm_3, and 20 picks btm_2.
        type(1, "10");
        type(2, "9");
        assertEquals(R.drawable.img_triangle_btm_1, drawing());
        type(2, "9.5");
        assertEquals(R.drawable.img_triangle_btm_3, drawing());
        type(2, "10");
        assertEquals(R.drawable.img_triangle_btm_3, drawing());
        type(2, "20");
        assertEquals(R.drawable.img_triangle_btm_2, drawing());
    }

    @Test
    public void entryRules() {
        // "90" keeps only "9°", so an angle cannot reach 90. With A = 9°, B takes nothing. With a
        // and b set, typing 7 into c leaves the computed 5. Re-entering a = 6 recomputes c =
        // √(36+16) = 7.21 and A = atan(4/6) = 33.69°.
        type(4, "90");
        assertEquals("9°", screen.text("radioButton4"));
        type(5, "5");
        assertEquals("0°", screen.text("radioButton5"));

        screen.tap("KeypadAC");
        type(1, "3");
        type(2, "4");
        type(3, "7");
        assertEquals("5", screen.text("radioButton3"));

        type(1, "6");
        assertEquals("6|4|7.21|33.69°|56.31°", fields());

        // formatNumber puts a zero before a bare point and keeps the sign in front.
        app.triangle.UnitFormatView formatter = screen.activity._buildPanel.formatter;
        assertEquals("0.5|-0.5", formatter.formatNumber(".5") + "|" + formatter.formatNumber("-.5"));
    }

    @Test
    public void clearAllClearAndBackspace() {
        type(1, "3");
        type(2, "4");
        // C clears only the selected field, b, along with the values derived from it. b returns to
        // gray and its label to its letter.
        screen.tap("KeypadC");
        assertEquals("3|0|0|0°|0°", fields());
        assertEquals(Color.GRAY, ((RadioButton) screen.view("radioButton2")).getCurrentTextColor());
        assertEquals("3|b|c|A|B", labels());

        // AC clears every field and reselects a.
        screen.tap("KeypadAC");
        assertEquals("0|0|0|0°|0°", fields());
        assertEquals("a|b|c|A|B", labels());
        assertEquals(screen.view("radioButton1").getId(), checkedField());

        // Backspace drops the last digit. Deleting the only digit leaves a gray 0 and the letter
        // label.
        screen.tap("Keypad3", "Keypad4", "KeypadBS");
        assertEquals("3", screen.text("radioButton1"));
        assertEquals("3|b|c|A|B", labels());
        screen.tap("KeypadBS");
        assertEquals("0", screen.text("radioButton1"));
        assertEquals(Color.GRAY, ((RadioButton) screen.view("radioButton1")).getCurrentTextColor());
        assertEquals("a|b|c|A|B", labels());
    }

    @Test
    public void rotateTurnsTheDrawingKeepingItsLabels() {
        type(1, "3");
        type(2, "4");
        // Each rotate tap steps the drawing through lt, top, rt and back to btm. The labels keep
        // their values, and the focus stays on label b, the last field typed.
        int[] turns = {R.drawable.img_triangle_lt_2, R.drawable.img_triangle_top_2,
                R.drawable.img_triangle_rt_2, R.drawable.img_triangle_btm_2};
        for (int drawing : turns) {
            screen.tap("buttonrote");
            assertEquals(drawing, drawing());
            assertEquals("3|4|5|53.13°|36.87°", labels());
            assertSame(label(1), screen.activity._buildPanel.focusedButton);
        }
    }

    @Test
    public void decimalsFollowThePreferences() {
        type(1, "1");
        type(2, ".25");
        // The area 1·0.25/2 = 0.125 shows as 0.12 by default.
        assertEquals("1|0.25|1.03|14.04°|75.96°", fields());
        assertEquals("S : 0.12", screen.text("textArea"));

        // A preference takes effect on the next entry, which is why b is retyped. With
        // fractionvalue "1" the area shows 0.13.
        PreferenceManager.getDefaultSharedPreferences(screen.activity).edit().putString("fractionvalue", "1").commit();
        type(2, ".25");
        assertEquals("S : 0.13", screen.text("textArea"));
        PreferenceManager.getDefaultSharedPreferences(screen.activity).edit()
                .putString("fractionvalue", "2").putString("pointvalue", "3").commit();
        type(2, ".25");
        // With pointvalue "3", values show three decimals: atan(4) shows as 75.963° and the area
        // as 0.125.
        assertEquals("1|0.25|1.03|14.036°|75.963°", fields());
        assertEquals("S : 0.125", screen.text("textArea"));

        PreferenceManager.getDefaultSharedPreferences(screen.activity).edit().clear().commit();
        screen.tap("KeypadAC");
        type(1, "9999");
        type(2, "9999");
        // With the preferences cleared, c = 9999·√2 shows as 14,141 and the area 9999²/2 =
        // 49,990,000.5 shows as 49,990,000, both grouped by commas.
        assertEquals("9,999|9,999|14,141|45°|45°", fields());
        assertEquals("S : 49,990,000", screen.text("textArea"));
    }
}
