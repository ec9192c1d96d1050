/*
 * Defines a fixed color palette and groups it into named sets. Seventy-two long values are
 * produced from numeric literals. Ten sets (two each of GreyColors, ColorState, TealColors,
 * RedColors and MutableOlxColors) are each built from seven of those values plus a trailing null.
 * Everything is static and computed once during class initialization, top to bottom. The getters
 * expose all ten sets and four individual colors.
 */
package com.norravia.design.core.compose;

import androidx.compose.ui.graphics.a2_2;

public abstract class OlxColors {
    /**
     * paletteColor01 to paletteColor36 feed the five sets declared right after them. These fields
     * come from a method call, so they are not compile-time constants and are assigned in
     * declaration order while the class initializes.
     */
    public static final long paletteColor01 = a2_2.d(4279707726L);
    public static final long paletteColor02 = a2_2.d(4280106113L);
    public static final long paletteColor03 = a2_2.d(4282021887L);
    public static final long paletteColor04 = a2_2.d(4285307391L);
    public static final long paletteColor05 = a2_2.d(4288461823L);
    public static final long paletteColor06 = a2_2.d(4291747327L);
    public static final long paletteColor07 = a2_2.d(4293652991L);
    public static final long paletteColor08 = a2_2.d(4278738013L);
    public static final long paletteColor09 = a2_2.d(4278232223L);
    public static final long paletteColor10 = a2_2.d(4280542683L);
    public static final long paletteColor11 = a2_2.d(4284148964L);
    public static final long paletteColor12 = a2_2.d(4287754989L);
    public static final long paletteColor13 = a2_2.d(4291361014L);
    public static final long paletteColor14 = a2_2.d(4293524731L);
    public static final long paletteColor15 = a2_2.d(4285622094L);
    public static final long paletteColor16 = a2_2.d(4292000130L);
    public static final long paletteColor17 = a2_2.d(4294954546L);
    public static final long paletteColor18 = a2_2.d(4294960269L);
    public static final long paletteColor19 = a2_2.d(4294962610L);
    public static final long paletteColor20 = a2_2.d(4294964953L);
    public static final long paletteColor21 = a2_2.d(4294966255L);
    public static final long paletteColor22 = a2_2.d(4284290092L);
    public static final long paletteColor23 = a2_2.d(4289336125L);
    public static final long paletteColor24 = a2_2.d(4294923830L);
    public static final long paletteColor25 = a2_2.d(4294934889L);
    public static final long paletteColor26 = a2_2.d(4294945434L);
    public static final long paletteColor27 = a2_2.d(4294956745L);
    public static final long paletteColor28 = a2_2.d(4294962922L);
    public static final long paletteColor29 = a2_2.d(4278202164L);
    public static final long paletteColor30 = a2_2.d(4278190080L);
    public static final long paletteColor31 = a2_2.d(4294967295L);
    public static final long paletteColor32 = a2_2.d(4282409831L);
    public static final long paletteColor33 = a2_2.d(4286551961L);
    public static final long paletteColor34 = a2_2.d(4292403168L);
    public static final long paletteColor35 = a2_2.d(4294112501L);
    public static final long paletteColor36 = a2_2.d(4294638587L);
    /**
     * Static initializers run in textual order, so each set has to stay below every palette field
     * it reads; a forward reference by simple name would not compile. darkSetOne takes
     * paletteColor31 first, then 36 down to 32, and paletteColor29 last, rather than one plain
     * descending run.
     */
    public static final GreyColors darkSetOne = new GreyColors(paletteColor31, paletteColor36, paletteColor35, paletteColor34, paletteColor33, paletteColor32, paletteColor29, null);
    /**
     * lightSetOne to lightSetFour each take seven consecutive palette values in descending order:
     * lightSetOne uses 07 to 01, lightSetTwo 14 to 08, lightSetThree 28 to 22 and lightSetFour 21
     * to 15.
     */
    public static final ColorState lightSetOne = new ColorState(paletteColor07, paletteColor06, paletteColor05, paletteColor04, paletteColor03, paletteColor02, paletteColor01, null);
    public static final TealColors lightSetTwo = new TealColors(paletteColor14, paletteColor13, paletteColor12, paletteColor11, paletteColor10, paletteColor09, paletteColor08, null);
    public static final RedColors lightSetThree = new RedColors(paletteColor28, paletteColor27, paletteColor26, paletteColor25, paletteColor24, paletteColor23, paletteColor22, null);
    public static final MutableOlxColors lightSetFour = new MutableOlxColors(paletteColor21, paletteColor20, paletteColor19, paletteColor18, paletteColor17, paletteColor16, paletteColor15, null);
    /**
     * paletteColor37 to paletteColor72 feed the five sets at the end. Several of their literals
     * repeat first-block ones: 37 equals 07, 38 equals 06, 42 equals 02, 43 equals 01, 44 equals
     * 14, 45 equals 13, 49 equals 08, 51 equals 21, 52 equals 20, 57 equals 15, 58 equals 28, 59
     * equals 27, 64 equals 22, and 65 and 66 both equal 31. These are independent fields, so
     * editing one copy leaves the other unchanged.
     */
    public static final long paletteColor37 = a2_2.d(4293652991L);
    public static final long paletteColor38 = a2_2.d(4291747327L);
    public static final long paletteColor39 = a2_2.d(4283202534L);
    public static final long paletteColor40 = a2_2.d(4282212787L);
    public static final long paletteColor41 = a2_2.d(4281223296L);
    public static final long paletteColor42 = a2_2.d(4280106113L);
    public static final long paletteColor43 = a2_2.d(4279707726L);
    public static final long paletteColor44 = a2_2.d(4293524731L);
    public static final long paletteColor45 = a2_2.d(4291361014L);
    public static final long paletteColor46 = a2_2.d(4282179288L);
    public static final long paletteColor47 = a2_2.d(4281445544L);
    public static final long paletteColor48 = a2_2.d(4280711545L);
    public static final long paletteColor49 = a2_2.d(4278738013L);
    public static final long paletteColor50 = a2_2.d(4279722849L);
    public static final long paletteColor51 = a2_2.d(4294966255L);
    public static final long paletteColor52 = a2_2.d(4294964953L);
    public static final long paletteColor53 = a2_2.d(4293968431L);
    public static final long paletteColor54 = a2_2.d(4290287145L);
    public static final long paletteColor55 = a2_2.d(4286606117L);
    public static final long paletteColor56 = a2_2.d(4285816868L);
    public static final long paletteColor57 = a2_2.d(4285622094L);
    public static final long paletteColor58 = a2_2.d(4294962922L);
    public static final long paletteColor59 = a2_2.d(4294956745L);
    public static final long paletteColor60 = a2_2.d(4292434755L);
    public static final long paletteColor61 = a2_2.d(4289153336L);
    public static final long paletteColor62 = a2_2.d(4285872175L);
    public static final long paletteColor63 = a2_2.d(4284688927L);
    public static final long paletteColor64 = a2_2.d(4284290092L);
    public static final long paletteColor65 = a2_2.d(4294967295L);
    public static final long paletteColor66 = a2_2.d(4294967295L);
    public static final long paletteColor67 = a2_2.d(4279375131L);
    public static final long paletteColor68 = a2_2.d(4291019973L);
    public static final long paletteColor69 = a2_2.d(4287138445L);
    public static final long paletteColor70 = a2_2.d(4281677628L);
    public static final long paletteColor71 = a2_2.d(4280164390L);
    public static final long paletteColor72 = a2_2.d(4279835682L);
    /**
     * darkSetTwo follows darkSetOne's layout: paletteColor67 first, then 72 down to 68, and
     * paletteColor65 last.
     */
    public static final GreyColors darkSetTwo = new GreyColors(paletteColor67, paletteColor72, paletteColor71, paletteColor70, paletteColor69, paletteColor68, paletteColor65, null);
    /**
     * lightSetFive to lightSetEight again take descending runs: 43 to 37, 50 to 44, 64 to 58 and
     * 57 to 51. Because of the repeated literals, each set's shared values sit at the ends
     * opposite to those of its first-block counterpart. For example, lightSetOne starts with
     * paletteColor07 and ends with 01, while lightSetFive starts with 43, which equals 01, and
     * ends with 37, which equals 07.
     */
    public static final ColorState lightSetFive = new ColorState(paletteColor43, paletteColor42, paletteColor41, paletteColor40, paletteColor39, paletteColor38, paletteColor37, null);
    public static final TealColors lightSetSix = new TealColors(paletteColor50, paletteColor49, paletteColor48, paletteColor47, paletteColor46, paletteColor45, paletteColor44, null);
    public static final RedColors lightSetSeven = new RedColors(paletteColor64, paletteColor63, paletteColor62, paletteColor61, paletteColor60, paletteColor59, paletteColor58, null);
    public static final MutableOlxColors lightSetEight = new MutableOlxColors(paletteColor57, paletteColor56, paletteColor55, paletteColor54, paletteColor53, paletteColor52, paletteColor51, null);

    public static final ColorState getLightSetOne() {
        return lightSetOne;
    }

    public static final ColorState getLightSetFive() {
        return lightSetFive;
    }

    public static final GreyColors getDarkSetOne() {
        return darkSetOne;
    }

    public static final GreyColors getDarkSetTwo() {
        return darkSetTwo;
    }

    /**
     * Only these four single colors have getters; the other palette values are reachable only as
     * public fields or through the sets.
     */
    public static final long getPaletteColor30() {
        return paletteColor30;
    }

    public static final long getPaletteColor66() {
        return paletteColor66;
    }

    public static final long getPaletteColor29() {
        return paletteColor29;
    }

    public static final long getPaletteColor31() {
        return paletteColor31;
    }

    public static final RedColors getLightSetThree() {
        return lightSetThree;
    }

    public static final RedColors getLightSetSeven() {
        return lightSetSeven;
    }

    public static final TealColors getLightSetTwo() {
        return lightSetTwo;
    }

    public static final TealColors getLightSetSix() {
        return lightSetSix;
    }

    public static final MutableOlxColors getLightSetFour() {
        return lightSetFour;
    }

    public static final MutableOlxColors getLightSetEight() {
        return lightSetEight;
    }
}
