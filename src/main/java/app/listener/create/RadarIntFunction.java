/*
 * Maps a flat tag to one of twenty segment-change handlers on RadarFragment, laid out as four
 * radars of five segments each. invoke casts the new value to Integer and returns the handler's
 * result.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.RadarFragment;

import kotlin.jvm.functions.Function1;

/**
 * Value-change callbacks of the radar segments in {@link RadarFragment}; {@code kind} selects the segment.
 */
public final class RadarIntFunction implements Function1 {

    public final int kind; public final RadarFragment fragment;

    public RadarIntFunction(RadarFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Radar is kind / 5 + 1 and segment is kind % 5 + 1. For example, tag 13 gives 13 / 5 + 1
        // = 3 and 13 % 5 + 1 = 4, so onRadar3Segment4Changed runs.
        switch (kind) {
            // The Integer cast keeps the value boxed, so a null reaches the handler unchanged.
            case 0: return RadarFragment.onRadar1Segment1Changed(fragment, (Integer) p1);
            case 1: return RadarFragment.onRadar1Segment2Changed(fragment, (Integer) p1);
            case 2: return RadarFragment.onRadar1Segment3Changed(fragment, (Integer) p1);
            case 3: return RadarFragment.onRadar1Segment4Changed(fragment, (Integer) p1);
            case 4: return RadarFragment.onRadar1Segment5Changed(fragment, (Integer) p1);
            case 5: return RadarFragment.onRadar2Segment1Changed(fragment, (Integer) p1);
            case 6: return RadarFragment.onRadar2Segment2Changed(fragment, (Integer) p1);
            case 7: return RadarFragment.onRadar2Segment3Changed(fragment, (Integer) p1);
            case 8: return RadarFragment.onRadar2Segment4Changed(fragment, (Integer) p1);
            case 9: return RadarFragment.onRadar2Segment5Changed(fragment, (Integer) p1);
            case 10: return RadarFragment.onRadar3Segment1Changed(fragment, (Integer) p1);
            case 11: return RadarFragment.onRadar3Segment2Changed(fragment, (Integer) p1);
            case 12: return RadarFragment.onRadar3Segment3Changed(fragment, (Integer) p1);
            case 13: return RadarFragment.onRadar3Segment4Changed(fragment, (Integer) p1);
            case 14: return RadarFragment.onRadar3Segment5Changed(fragment, (Integer) p1);
            case 15: return RadarFragment.onRadar4Segment1Changed(fragment, (Integer) p1);
            case 16: return RadarFragment.onRadar4Segment2Changed(fragment, (Integer) p1);
            case 17: return RadarFragment.onRadar4Segment3Changed(fragment, (Integer) p1);
            case 18: return RadarFragment.onRadar4Segment4Changed(fragment, (Integer) p1);
            // Tag 19 and every out-of-range tag, negatives included, go to radar 4 segment 5, so
            // the formula holds only for 0 to 19.
            default: return RadarFragment.onRadar4Segment5Changed(fragment, (Integer) p1);
        }
    }
}
