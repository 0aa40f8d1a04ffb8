/*
 * String helpers for numbers labelled with units. stripUnits removes known unit, quantity and
 * currency strings and commas. findUnit reports which known unit follows the number. formatNumber
 * adds digit grouping to the integer part. The unit lists come from string resources, and both
 * unit_array and quantity_array must hold at least four entries, or the index reads throw.
 */
package app.triangle;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.dravera.application.triangle.R;

import java.text.DecimalFormat;

public class UnitFormatView extends View {

    public String unitSymbol;
    public Resources res = getResources();

    public UnitFormatView(Context context) {
        super(context);
        PreferenceManager.getDefaultSharedPreferences(getContext());
        unitSymbol = res.getString(R.string.square_unit);
    }

    public String stripUnits(String s) {
        String text = s;
        String[] unitStrings = res.getStringArray(R.array.unit_array);
        String[] quantityStrings = res.getStringArray(R.array.quantity_array);
        String unitStripArray[] = {unitStrings[0], unitStrings[1], unitStrings[2] ,unitStrings[3]
                , quantityStrings[0], quantityStrings[1], quantityStrings[2], quantityStrings[3]
                , unitSymbol, "m", "kg", ",", "円", "枚", "個", "本", "Pcs", "°"
                , CurrencySymbols.symbols[0], CurrencySymbols.symbols[1], CurrencySymbols.symbols[2], CurrencySymbols.symbols[3]};
        // Removals happen in array order. For example, "1,234m" loses "m" and then ",", giving
        // "1234".
        for (int i = 0; i < unitStripArray.length; i++) {
            if (unitStripArray[i].length() > 0)
                text = text.replace(unitStripArray[i],"");
        }

        return text;
    }

    public String findUnit(String s) {
        String text = s;
        String[] unitStrings = res.getStringArray(R.array.unit_array);
        String[] quantityStrings = res.getStringArray(R.array.quantity_array);
        String unitFindArray[] = {unitStrings[0], unitStrings[1], unitStrings[2] ,unitStrings[3]
                , quantityStrings[0], quantityStrings[1], quantityStrings[2], quantityStrings[3]
                , unitSymbol, "m", "kg", "枚", "個", "本", "Pcs", "°"};
        for (int i = 0; i < unitFindArray.length; i++) {
            // A match must start after index 0, so a unit at the very start is not found. The
            // first entry in array order wins: "12kg" returns "kg".
            if (text.indexOf(unitFindArray[i]) > 0)
                    return unitFindArray[i];
        }

        // Returned when no listed unit follows the start of the text.
        return "";
    }

    public String formatNumber(String s) {
        // The pattern groups thousands and has no fraction digits, so the fraction is split off
        // and reattached unchanged. For example, "-1234.50" becomes "-1,234" plus ".50".
        // Separators follow the default locale.
        DecimalFormat format = new DecimalFormat("#,##0");
        if (s.length() > 0 && !s.equals("-")) {
            String text = s;
            String decimalString = "";
            int pos = text.indexOf(".");
            if (pos > -1) {
                decimalString = text.substring(pos);
                text = text.substring(0, pos);
            }
            // An integer part that is empty or a lone minus sign, as in ".5" or "-.5", counts as 0.
            if (text.equals("") || text.equals("-")) {
                text += "0";
            }
            // The integer part must be purely numeric, with units already stripped, or parseDouble
            // throws NumberFormatException.
            return format.format(Double.parseDouble(text)) + decimalString;
        } else {
            // Empty input or a lone minus sign yields "0".
            return "0";
        }
    }

}
