/*
 * Static helpers: an RxJava transformer that runs work off the main thread and delivers results on
 * it, two command byte arrays built with ByteUtils, a car plate format check, and comparisons of
 * dates by calendar day in the default time zone.
 */
package ru.brarimex.security_manager.util;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import ru.brarimex.security_manager.rfid.utils.ByteUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Utils {
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Used with compose(). subscribeOn runs the upstream on the IO scheduler, and observeOn
        // delivers every emission on the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static byte[] generateCommandStart() {
        // getBytes uses the platform default charset, and the four fixed trailer bytes are
        // appended after the command text. The RECALL command below uses the same trailer.
        return ByteUtils.appendTo("$START".getBytes(), (byte) 0x20, (byte) 0x0D, (byte) 0x20, (byte) 0x0A);
    }

    public static byte[] generateCommandRecall() {
        return ByteUtils.appendTo("$RECALL".getBytes(), (byte) 0x20, (byte) 0x0D, (byte) 0x20, (byte) 0x0A);
    }

    public static boolean isValidCarNumber(String name) {
        // Trimming lets leading or trailing spaces pass the anchored pattern. A null name throws
        // NullPointerException.
        name = name.trim();

        return getNumberPattern()
                .matcher(name)
                .matches();
    }

    private static Pattern getNumberPattern() {
        // Matches one letter, three digits, two letters, then two or three digits, such as
        // "А123ВС77" or "a123bc777". CASE_INSENSITIVE without UNICODE_CASE folds only ASCII
        // letters, so the Cyrillic letters match in upper case only, and \d matches ASCII digits
        // only.
        return Pattern.compile("^[АВЕКМНОРСТУХabekmhopctyx]{1}\\d{3}[АВЕКМНОРСТУХabekmhopctyx]{2}\\d{2,3}$", Pattern.CASE_INSENSITIVE);
    }

    public static boolean isOneDayDate(Date fDate, Date oDate) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(fDate);
        cal2.setTime(oDate);
        // The time of day is ignored, so 23:59 and 00:01 on the next day return false, while any
        // two times on the same calendar day return true.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    // True if the given date's day is not after today.
    public static boolean checkValidateDates(Date fDate) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(fDate);
        cal2.setTime(new Date());
        // Compares the year first, then the month, then the day. For example, day 31 of an earlier
        // month in the same year returns true at the month check, even though 31 is greater than
        // today's day number.
        if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
            return cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR);
        }
        if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
            return cal1.get(Calendar.MONTH) < cal2.get(Calendar.MONTH);
        }
        return cal1.get(Calendar.DAY_OF_MONTH) <= cal2.get(Calendar.DAY_OF_MONTH);
    }
}
