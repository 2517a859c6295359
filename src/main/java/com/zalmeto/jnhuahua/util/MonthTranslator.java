/*
 * Maps month numbers 1 to 12 to English names: 3 reads index 2, "March", while 0 or 13 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.zalmeto.jnhuahua.util;

public class MonthTranslator {
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /** The name of month 1 to 12. */
    public static String translateMonth(int month) {
        return MONTHS[month - 1];
    }
}
