/*
 * Formats a duration in seconds as mm:ss, padding each part to two digits. Minutes are not capped,
 * so they grow past two digits from 100 minutes up.
 */
package com.dalrano.base.utils;

public class TimeUtils {

    public static String getMusicTime(long time) {
        // The cast to int wraps values beyond int range before formatting.
        return getMusicTime((int) time);
    }

    public static String getMusicTime(int time) {
        StringBuilder builder = new StringBuilder();
        // Only exactly zero returns early here; unlike getClockTime, a negative time goes on to
        // the next branch.
        if (time == 0) {
            return "00:00";
        } else if (time < 60) {
            builder.append("00:");
            if (time < 10) {
                builder.append("0");
                builder.append(time);
            } else {
                builder.append(time);
            }
        } else {
            // For 754 seconds, min is 12 and sec is 34, giving 12:34; for 65 seconds the result is
            // 01:05.
            int min = time / 60;
            int sec = time % 60;
            // 6000 seconds prints as 100:00, because min is appended as is once it reaches 10.
            if (min >= 10) {
                builder.append(min);
                builder.append(":");
            } else {
                builder.append("0");
                builder.append(min);
                builder.append(":");
            }
            if (sec >= 10) {
                builder.append(sec);
            } else {
                builder.append("0");
                builder.append(sec);
            }

        }
        return builder.toString();
    }

    /**
     * Gives the same format as getMusicTime, except that any zero or negative time yields 00:00.
     */
    public static String getClockTime(int time) {
        StringBuilder builder = new StringBuilder();
        if (time <= 0) {
            return "00:00";
        } else if (time < 60) {
            builder.append("00:");
            if (time < 10) {
                builder.append("0");
                builder.append(time);
            } else {
                builder.append(time);
            }
        } else {
            // For 125 seconds, min is 2 and sec is 5, printed as 02:05.
            int min = time / 60;
            int sec = time % 60;
            if (min >= 10) {
                builder.append(min);
                builder.append(":");
            } else {
                builder.append("0");
                builder.append(min);
                builder.append(":");
            }
            if (sec >= 10) {
                builder.append(sec);
            } else {
                builder.append("0");
                builder.append(sec);
            }

        }
        return builder.toString();
    }
}
