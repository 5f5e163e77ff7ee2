/*
 * Defines fixed integer identifiers, numbered zero through four, for five named entries.
 */
package com.evlalin.generic;

public class BR {
    public static final int _all = 0;
    public static final int event = 1;
    public static final int game = 2;
    public static final int item = 3;
    public static final int viewModel = 4;
}
