/*
 * Adapts BackgroundFragment's timeline row binding to a three-argument Kotlin function by casting
 * the holder, the event input and the Integer position.
 */
package com.brilavio.echome.ui.create;

import kotlin.jvm.functions.Function3;

public final class BackgroundTimelineHandler implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return BackgroundFragment.bindTimelineEvent((TimelineEventVH) obj, (TimelineEventInput) obj2, (Integer) obj3);
    }
}
