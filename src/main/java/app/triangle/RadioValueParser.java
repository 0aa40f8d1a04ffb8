/*
 * Reads a radio button's label as a double after the formatter's stripUnits pass; non-numeric text
 * throws NumberFormatException.
 */
package app.triangle;

import android.widget.RadioButton;

public final class RadioValueParser
{
    public static double parseButtonValue(RadioButton button, UnitFormatView formatter)
    {
        String text = formatter.stripUnits(button.getText().toString());
        return Double.parseDouble(text);
    }
}
