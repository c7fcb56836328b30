/*
 * Room type converters that store a String array as one string and read it back. Writing uses
 * Arrays.toString, so {"a","b"} becomes "[a, b]".
 */
package ru.brarimex.security_manager.db;

import android.arch.persistence.room.TypeConverter;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Arrays;

public class ArrayConverter {
    @NonNull
    @TypeConverter
    public static String[] toStringArray(String str) {
        // A string of two characters or fewer, such as "[]", gives an empty array; longer input is
        // stripped of spaces and brackets and split on commas, so "[a, b]" yields a and b.
        if(str.length() <= 2) return new String[0];
        String[] arrData = str.replace(" ", "").replace("[", "").replace("]", "").split(",");
        Log.e("ArrayConverter", Arrays.toString(arrData) + " size " + arrData.length);
        return arrData;
    }

    @NonNull
    @TypeConverter
    public static String toTimestamp(String[] date) {
        return Arrays.toString(date);
    }
}
