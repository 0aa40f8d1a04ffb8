/*
 * Yen, dollar, euro and won signs; UnitFormatView.stripUnits reads all four by index.
 */
package app.triangle;

public class CurrencySymbols {
    public static final String[] symbols = {"\u00A5", "$", "\u20AC", "\u20A9"};
}
