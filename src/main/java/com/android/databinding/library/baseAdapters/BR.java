/*
 * Assigns fixed integer ids to bindable property names, with _all as zero.
 */
package com.android.databinding.library.baseAdapters;

@SuppressWarnings("ALL")
public class BR {

    public static final int _all = 0;

    public static final int bean = 1;

    public static final int resolution = 2;

    public static final int url = 3;
}
