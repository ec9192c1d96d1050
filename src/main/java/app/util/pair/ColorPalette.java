/*
 * Holds a fixed palette of eighteen named solid colours and three named gradients, all computed
 * once when the class is initialised. Each solid colour is a long produced by a2_2.d from a
 * literal, and COLORS maps a lowercase string key to each of those values after passing it through
 * y1_2.m. GRADIENTS maps three keys to gradient objects built from their own stop colours. Both
 * getters return the same map instances on every call, so callers look colours up by these string
 * keys.
 */
package app.util.pair;

import androidx.compose.ui.graphics.a2_2;
import androidx.compose.ui.graphics.o1_2;
import androidx.compose.ui.graphics.y1_2;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.f_2;
import kotlin.collections.s_2;

public abstract class ColorPalette {
    /**
     * Each colour constant is assigned once in the static block, and its key in COLORS is the
     * constant name in lowercase with underscores kept, as in powder_pink.
     */
    public static final long WHITE;
    public static final long GREY;
    public static final long BLACK;
    public static final long YELLOW;
    public static final long MUSTARD;
    public static final long ORANGE;
    public static final long BROWN;
    public static final long RED;
    public static final long PINK;
    public static final long POWDER_PINK;
    public static final long VIOLET;
    public static final long BLUE;
    public static final long NAVY_BLUE;
    public static final long MINT;
    public static final long GREEN;
    public static final long OLIVE;
    public static final long BEIGE;
    public static final long TURQUOISE;
    /**
     * The stop colours of these gradients are separate literals, none equal to any named colour
     * constant above.
     */
    public static final o1_2 SILVER_GRADIENT;
    public static final o1_2 GOLD_GRADIENT;
    public static final o1_2 MULTICOLOR_GRADIENT;
    public static final Map GRADIENTS;
    public static final Map COLORS;

    static {
        // Sized for exactly the eighteen colours written at indices 0 to 17 below; adding a colour
        // at index 18 without enlarging the array throws ArrayIndexOutOfBoundsException.
        Pair[] pairs = new Pair[18];
        // The colour fields must be set before the pairs below read them, because Java rejects a
        // read of a blank static final before its assignment in this block.
        WHITE = a2_2.d(4294967295L);
        GREY = a2_2.d(4291085508L);
        BLACK = a2_2.d(4278453252L);
        YELLOW = a2_2.d(4294633075L);
        MUSTARD = a2_2.d(4293511258L);
        ORANGE = a2_2.d(4294947133L);
        BROWN = a2_2.d(4289038916L);
        RED = a2_2.d(4294139229L);
        PINK = a2_2.d(4294549722L);
        POWDER_PINK = a2_2.d(4294829550L);
        VIOLET = a2_2.d(4290143683L);
        BLUE = a2_2.d(4287542510L);
        NAVY_BLUE = a2_2.d(4283526322L);
        MINT = a2_2.d(4288343202L);
        GREEN = a2_2.d(4285054054L);
        OLIVE = a2_2.d(4286025325L);
        BEIGE = a2_2.d(4294568111L);
        TURQUOISE = a2_2.d(4287619286L);
        // The same companion instance is passed as the first argument of all three gradient calls.
        o1_2.a_2 companion = o1_2.Companion;

        // Each gradient is built from its colour stops only; the other parameters keep their defaults.
        y1_2[] silverStops = new y1_2[2];
        silverStops[0] = y1_2.m(a2_2.d(4292664540L));
        silverStops[1] = y1_2.m(a2_2.d(4294309365L));
        SILVER_GRADIENT = o1_2.a_2.e(companion, f_2.p(silverStops), 0L, 0L, 0, 14, null);
        y1_2[] goldStops = new y1_2[2];
        goldStops[0] = y1_2.m(a2_2.d(4291734868L));
        goldStops[1] = y1_2.m(a2_2.d(4294965433L));
        GOLD_GRADIENT = o1_2.a_2.e(companion, f_2.p(goldStops), 0L, 0L, 0, 14, null);
        y1_2[] multicolorStops = new y1_2[3];
        multicolorStops[0] = y1_2.m(a2_2.d(4288285708L));
        multicolorStops[1] = y1_2.m(a2_2.d(4291729672L));
        multicolorStops[2] = y1_2.m(a2_2.d(4281373183L));
        MULTICOLOR_GRADIENT = o1_2.a_2.e(companion, f_2.p(multicolorStops), 0L, 0L, 0, 14, null);
        // Built only after all three gradients are assigned, with the keys silver, gold and
        // multicolor.
        GRADIENTS = s_2.n(TuplesKt.to("silver", SILVER_GRADIENT), TuplesKt.to("gold", GOLD_GRADIENT), TuplesKt.to("multicolor", MULTICOLOR_GRADIENT));

        pairs[0] = TuplesKt.to("white", y1_2.m(WHITE));
        pairs[1] = TuplesKt.to("grey", y1_2.m(GREY));
        pairs[2] = TuplesKt.to("black", y1_2.m(BLACK));
        pairs[3] = TuplesKt.to("yellow", y1_2.m(YELLOW));
        pairs[4] = TuplesKt.to("mustard", y1_2.m(MUSTARD));
        pairs[5] = TuplesKt.to("orange", y1_2.m(ORANGE));
        pairs[6] = TuplesKt.to("brown", y1_2.m(BROWN));
        pairs[7] = TuplesKt.to("red", y1_2.m(RED));
        pairs[8] = TuplesKt.to("pink", y1_2.m(PINK));
        pairs[9] = TuplesKt.to("powder_pink", y1_2.m(POWDER_PINK));
        pairs[10] = TuplesKt.to("violet", y1_2.m(VIOLET));
        pairs[11] = TuplesKt.to("blue", y1_2.m(BLUE));
        pairs[12] = TuplesKt.to("navy_blue", y1_2.m(NAVY_BLUE));
        pairs[13] = TuplesKt.to("mint", y1_2.m(MINT));
        pairs[14] = TuplesKt.to("green", y1_2.m(GREEN));
        pairs[15] = TuplesKt.to("olive", y1_2.m(OLIVE));
        pairs[16] = TuplesKt.to("beige", y1_2.m(BEIGE));
        pairs[17] = TuplesKt.to("turquoise", y1_2.m(TURQUOISE));
        // All eighteen keys are distinct, so no entry replaces another.
        COLORS = s_2.n(pairs);
    }

    /**
     * Returns the map built in the static block itself, so every caller gets the same instance.
     */
    public static final Map getColors() {
        return COLORS;
    }

    public static final Map getGradients() {
        return GRADIENTS;
    }
}
