/*
 * Holds a permission name string as a constant in a nested permission class.
 */
package com.zalrevo.kriket;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.zalrevo.android.gcm.permission.C2D_MESSAGE";
    }
}
