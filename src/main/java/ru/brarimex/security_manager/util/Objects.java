package ru.brarimex.security_manager.util;

public class Objects {

    /**
     * Null-safe: two nulls are equal.
     */
    public static boolean equals(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;
        }
        return o1.equals(o2);
    }
}
