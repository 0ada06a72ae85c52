/*
 * Throws NullPointerException naming the argument when arg is null, and does nothing otherwise.
 */
package com.quanolia.utilities;

/**
 * Argument checks.
 */
public final class Validate {

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
