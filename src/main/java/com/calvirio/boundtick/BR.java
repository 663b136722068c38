/*
 * Same four property ids as the library BR, numbered identically from zero.
 */
package com.calvirio.boundtick;

@SuppressWarnings("ALL")
public class BR {

    public static final int _all = 0;

    public static final int bean = 1;

    public static final int resolution = 2;

    public static final int url = 3;
}
