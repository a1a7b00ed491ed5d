/*
 * Tests whether a time falls in a half-open range `[start, end)`, including ranges that wrap past
 * midnight.
 */
package com.brilavio.echome.util

import java.time.LocalTime
import java.time.ZoneId

fun isTimeInCrossDayRange(
    now: LocalTime,
    startTime: LocalTime,
    endTime: LocalTime
): Boolean {
    // For 22:00–08:00, 23:30 and 07:59 are inside and 08:00 is outside; equal start and end give
    // an empty range.
    return if (startTime.isAfter(endTime)) {
        // 跨天：>= start || < end
        !now.isBefore(startTime) || now.isBefore(endTime)
    } else {
        // 不跨天：>= start && < end
        !now.isBefore(startTime) && now.isBefore(endTime)
    }
}

/**
 * Evaluated once when the file's class initialises, so it does not change as the clock moves on.
 */
private val inNight = isTimeInCrossDayRange(
    LocalTime.now(ZoneId.of("Asia/Shanghai")),
    LocalTime.of(22, 0),
    LocalTime.of(8, 0)
)

@JvmName("isInCrossDayRange")
fun LocalTime.isTimeInCrossDayRange(startTime: LocalTime, endTime: LocalTime): Boolean =
    isTimeInCrossDayRange(this, startTime, endTime)
