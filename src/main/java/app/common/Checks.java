/*
 * Static tests where each returns false for null, so a caller checks a value and its contents in
 * one call.
 */
package app.common;

import java.util.Collection;

/**
 * Null and empty checks shared by the screens and callbacks.
 */
public final class Checks {

    private Checks() {
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Only length is checked, so "" gives false but "  " gives true.
     */
    public static boolean isNotNullOrEmpty(CharSequence value) {
        return value != null && value.length() > 0;
    }

    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean hasItems(Object[] items) {
        return items != null && items.length > 0;
    }
}
