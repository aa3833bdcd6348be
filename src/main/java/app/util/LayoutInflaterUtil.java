/*
 * Static helpers that the call sites' null checks go through: string joins, StringBuilder starts,
 * inflating, float animators and reading the clock. The checked helpers throw on a null argument
 * or result, naming it by the String the caller passes.
 */
package app.util;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small shared helpers (string building, inflating, animators, the UTC clock). The String
 * arguments that only name a value are the null-check messages of the call sites.
 */
public final class LayoutInflaterUtil {
    private LayoutInflaterUtil() {
    }

    /**
     * Plain Java concatenation: a null value joins as the text null.
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * newBuilder, newStringBuilder and create behave alike; a null start appends the text null.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder create(String start) {
        return new StringBuilder().append(start);
    }

    public static String appendUserAgent(String userAgent, String suffix) {
        return userAgent + suffix;
    }

    /**
     * Inflates layoutId into container; inflaterName names the inflater in the null check and
     * message names the result.
     */
    public static View inflate(LayoutInflater inflater, String inflaterName, int layoutId, ViewGroup container,
                               boolean attachToRoot, String message) {
        // Fails before inflating when inflater is null, so no view work is done.
        Intrinsics.checkNotNullParameter(inflater, inflaterName);
        View view = inflater.inflate(layoutId, container, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }

    /**
     * Same as inflate, under another name.
     */
    public static View inflateChecked(LayoutInflater inflater, String inflaterName, int layoutId, ViewGroup container,
                                      boolean attachToRoot, String message) {
        return inflate(inflater, inflaterName, layoutId, container, attachToRoot, message);
    }

    /** A float animator over values, lasting duration ms; name names it in the null check. */
    public static ValueAnimator createFloatAnimator(float[] values, long duration, String name) {
        // The animator is given a copy of values, not the caller's array.
        ValueAnimator animator = ValueAnimator.ofFloat(Arrays.copyOf(values, values.length));
        animator.setDuration(duration);
        Intrinsics.checkNotNullExpressionValue(animator, name);
        return animator;
    }

    /** The current time in epoch ms, read from a calendar in the given zone. */
    public static long utcNow(String timeZone, String calendarMessage, String timeMessage) {
        // An unknown zone ID makes TimeZone.getTimeZone fall back to GMT rather than fail.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        Intrinsics.checkNotNullExpressionValue(calendar, calendarMessage);
        java.util.Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, timeMessage);
        // Epoch milliseconds do not depend on the zone. Calendars in UTC and in GMT+8 read at the
        // same instant give the same number; the zone only picks the calendar.
        return time.getTime();
    }
}
