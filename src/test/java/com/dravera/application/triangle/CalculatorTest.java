/*
 * Drives calculator mode through Screen by tapping keypad views by id name, then reads the
 * display, CalcStatus, the formulatext preview and the history panel. History is stored in the
 * "Array" preferences under "CalcHistoryPanel", with rows joined by "&" and fields by "#". It is
 * written when the activity stops and rebuilt when it starts. The tests cover grouping, entry
 * limits, shrinking the display, chaining, result formatting, division by zero, the clear keys and
 * the history.
 */
package com.dravera.application.triangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Calculator mode, by taps on the keypad and the history. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Returns the stored history string, or null when nothing has been saved yet.
     */
    private static String saved(Context context) {
        return context.getSharedPreferences("Array", Activity.MODE_PRIVATE).getString("CalcHistoryPanel", null);
    }

    /** The buttons of a history row: left operand, right operand, result. */
    private static Button historyButton(Screen screen, int row, int index) {
        // Index 0 is child 0 and index 1 is child 2 of the row's first line. Index 2 is child 0 of
        // the second line, the result: the test further down reads "13" there.
        LinearLayout entry = (LinearLayout) ((LinearLayout) screen.view("linerPanel12")).getChildAt(row);
        LinearLayout line = (LinearLayout) entry.getChildAt(index < 2 ? 0 : 1);
        return (Button) line.getChildAt(index == 0 ? 0 : index == 1 ? 2 : 0);
    }

    @Test
    public void typingANumberShowsItGrouped() {
        Screen screen = new Screen().tap("Keypad1", "Keypad2", "Keypad3", "Keypad4", "Keypad5");
        assertEquals("12,345", screen.text("CalcPanel"));
    }

    @Test
    public void entryRulesForPointAndLength() {
        // A point on an empty display gives "0.". A second point after "0.5" is ignored, so the
        // next digit makes "0.52".
        Screen screen = new Screen().tap("KeypadDot");
        assertEquals("0.", screen.text("CalcPanel"));
        screen.tap("Keypad5", "KeypadDot", "Keypad2");
        assertEquals("0.52", screen.text("CalcPanel"));
        screen.tap("KeypadAC");
        for (int i = 0; i < 13; i++) {
            screen.tap("Keypad9");
        }
        // Thirteen taps show only twelve digits, so entry stops at twelve, grouped by commas.
        assertEquals("999,999,999,999", screen.text("CalcPanel"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongNumberIsMadeSmallerToFitTheDisplay() {
        Screen screen = new Screen();
        for (int i = 0; i < 12; i++) {
            screen.tap("Keypad8");
        }
        MyFontFitTextView display = screen.view("CalcPanel");
        assertEquals("888,888,888,888", display.getText().toString());
        assertTrue(display.getTextSize() < screen.activity._calcPanel.textScale);
        assertTrue(display.getPaint().measureText("888,888,888,888") <= display.getWidth());
    }

    @Test
    public void anOperationPreviewsThenCommitsToHistory() {
        // Before "=", the display holds the whole expression, CalcStatus the pending operator and
        // formulatext the running result. After "=", the result replaces the expression, a row
        // goes to history, the status becomes a single space and the preview becomes empty.
        Screen screen = new Screen().tap("Keypad1", "Keypad2", "KeypadAdd", "Keypad3");
        assertEquals("12+3", screen.text("CalcPanel"));
        assertEquals("+", screen.text("CalcStatus"));
        assertEquals("15", screen.text("formulatext"));

        screen.tap("KeypadEq");
        assertEquals("15", screen.text("CalcPanel"));
        assertEquals("12|+|3| = |15", screen.texts("linerPanel12"));
        assertEquals(" ", screen.text("CalcStatus"));
        assertEquals("", screen.text("formulatext"));
    }

    @Test
    public void operatorsChain() {
        // A second operator commits the pending one. 2+3 becomes a row, and the display goes on
        // from "5×". Each later row starts from the previous result: 5×4=20, 20−6=14, 14÷7=2.
        Screen screen = new Screen().tap("Keypad2", "KeypadAdd", "Keypad3", "KeypadMulti");
        assertEquals("2|+|3| = |5", screen.texts("linerPanel12"));
        assertEquals("5×", screen.text("CalcPanel"));
        screen.tap("Keypad4", "KeypadSub", "Keypad6", "KeypadDiv", "Keypad7", "KeypadEq");
        assertEquals("2|+|3| = |5|5|×|4| = |20|20|−|6| = |14|14|÷|7| = |2", screen.texts("linerPanel12"));
    }

    @Test
    public void resultsDropTrailingZerosAndAreCutToTwelveCharacters() {
        // 10÷4 gives 2.5. 6÷2 gives "3" with no point. 2×50 keeps its integral zeros as "100". 1÷3
        // is cut to twelve characters, "0.3333333333". Keypad00 adds two zeros, so the last
        // divisor is 10,000,000 and the result is 0.0000001.
        Screen screen = new Screen().tap("Keypad1", "Keypad0", "KeypadDiv", "Keypad4", "KeypadEq");
        assertEquals("2.5", screen.text("CalcPanel"));
        screen.tap("KeypadAC", "Keypad6", "KeypadDiv", "Keypad2", "KeypadEq");
        assertEquals("3", screen.text("CalcPanel"));
        screen.tap("KeypadAC", "Keypad2", "KeypadMulti", "Keypad5", "Keypad0", "KeypadEq");
        assertEquals("100", screen.text("CalcPanel"));
        screen.tap("KeypadAC", "Keypad1", "KeypadDiv", "Keypad3", "KeypadEq");
        assertEquals("0.3333333333", screen.text("CalcPanel"));
        screen.tap("KeypadAC", "Keypad1", "KeypadDiv", "Keypad1", "Keypad0", "Keypad00", "Keypad00", "Keypad00", "KeypadEq");
        assertEquals("0.0000001", screen.text("CalcPanel"));
    }

    @Test
    public void divisionByZeroShowsTheMessageAndGivesZero() {
        // 5÷0 shows vl_calc_msg1 as a toast and leaves 0 on the display.
        Screen screen = new Screen().tap("Keypad5", "KeypadDiv", "Keypad0", "KeypadEq");
        assertEquals(screen.activity.getString(R.string.vl_calc_msg1), ShadowToast.getTextOfLatestToast());
        assertEquals("0", screen.text("CalcPanel"));
    }

    @Test
    public void clearAllClearAndBackspace() {
        // C after an operand clears only that operand: "12+3" goes back to "12+" and the preview
        // empties, and 4 then gives 16. A 7 typed after that result and then C leaves "0". AC also
        // resets the status to a space. After that, "2 =" with no operator just shows 2.
        Screen screen = new Screen().tap("Keypad1", "Keypad2", "KeypadAdd", "Keypad3", "KeypadC");
        assertEquals("12+", screen.text("CalcPanel"));
        assertEquals("", screen.text("formulatext"));
        screen.tap("Keypad4", "KeypadEq");
        assertEquals("16", screen.text("CalcPanel"));

        screen.tap("Keypad7", "KeypadC");
        assertEquals("0", screen.text("CalcPanel"));
        screen.tap("Keypad9", "KeypadMulti", "KeypadAC");
        assertEquals("0", screen.text("CalcPanel"));
        assertEquals(" ", screen.text("CalcStatus"));
        screen.tap("Keypad2", "KeypadEq");
        assertEquals("2", screen.text("CalcPanel"));

        // Backspace trims one character: 123 to 12, and "12+5" to "12+". On the result 15 it
        // leaves "1". On the result of 2−5 it leaves "0".
        screen.tap("KeypadAC", "Keypad1", "Keypad2", "Keypad3", "KeypadBS");
        assertEquals("12", screen.text("CalcPanel"));
        screen.tap("KeypadAdd", "Keypad5", "KeypadBS");
        assertEquals("12+", screen.text("CalcPanel"));
        screen.tap("Keypad3", "KeypadEq", "KeypadBS");
        assertEquals("1", screen.text("CalcPanel"));
        screen.tap("KeypadAC", "Keypad2", "KeypadSub", "Keypad5", "KeypadEq", "KeypadBS");
        assertEquals("0", screen.text("CalcPanel"));
    }

    @Test
    public void longPressOnAllClearEmptiesTheHistory() {
        // The "long:" prefix long-presses AC, which removes every row. Pause and stop write the
        // emptied history, which is stored as "" rather than left unset.
        Screen screen = new Screen().tap("Keypad1", "KeypadAdd", "Keypad2", "KeypadEq", "long:KeypadAC");
        assertEquals(0, ((LinearLayout) screen.view("linerPanel12")).getChildCount());
        screen.controller.pause().stop();
        assertEquals("", saved(screen.activity));
    }

    @Test
    public void aHistoryValueIsTakenBackOrCopied() {
        // Tapping a history result puts it on the display. Tapping an operand while "2+" is
        // pending supplies the right operand, giving "2+12" with a 14 preview. A long press copies
        // the value to the clipboard and shows a toast.
        Screen screen = new Screen().tap("Keypad1", "Keypad2", "KeypadAdd", "Keypad3", "KeypadEq", "KeypadAC");
        Button result = historyButton(screen, 0, 2);
        result.performClick();
        assertEquals("15", screen.text("CalcPanel"));

        screen.tap("KeypadAC", "Keypad2", "KeypadAdd");
        historyButton(screen, 0, 0).performClick();
        assertEquals("2+12", screen.text("CalcPanel"));
        assertEquals("14", screen.text("formulatext"));
        screen.tap("KeypadEq");
        assertEquals("14", screen.text("CalcPanel"));

        result.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("クリップボードにコピーしました。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryIsKeptAcrossARestart() {
        // "restart" recreates the activity, so both the saved string and the rebuilt rows come
        // from storage. The second row is appended after "&".
        Screen screen = new Screen().tap("Keypad1", "Keypad2", "KeypadAdd", "Keypad3", "KeypadEq", "restart");
        assertEquals("12#+#3# = #15", saved(screen.activity));
        assertEquals("12|+|3| = |15", screen.texts("linerPanel12"));
        screen.tap("Keypad2", "KeypadMulti", "Keypad2", "KeypadEq", "restart");
        assertEquals("12#+#3# = #15&2#×#2# = #4", saved(screen.activity));
        assertEquals("12|+|3| = |15|2|×|2| = |4", screen.texts("linerPanel12"));
    }

    @Test
    public void savedHistoryIsReadBackAtStartScrolledToTheNewest() {
        // Builds twelve rows, "1#+#1# = #2" through "12#+#1# = #13". All are rebuilt, the last
        // row's result reads 13, and the history view starts scrolled down.
        StringBuilder history = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            history.append(i == 1 ? "" : "&").append(i).append("#+#1# = #").append(i + 1);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("Array", Activity.MODE_PRIVATE).edit()
                .putString("CalcHistoryPanel", history.toString()).commit();
        Screen screen = new Screen();
        assertEquals(12, ((LinearLayout) screen.view("linerPanel12")).getChildCount());
        assertEquals("13", historyButton(screen, 11, 2).getText().toString());
        assertTrue(screen.view("scrollView11").getScrollY() > 0);
    }
}
