/*
 * Builds four int arrays once, when the class loads. Each is indexed by an enum constant's ordinal
 * and turns PromoFrequency or PromoDateType constants into case numbers from 1 upward for switch
 * statements. Two tables cover PromoFrequency and two cover PromoDateType, and the date tables
 * number the constants in different orders.
 */
package in.co.ralsarix.promotion;

// Ordinal lookup tables for switches over PromoFrequency and PromoDateType.
public final class PromoEnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Each array is sized by values().length, so any constant not listed keeps 0 and lands in
        // a switch's default branch. For example, a switch on $EnumSwitchMapping$0[f.ordinal()]
        // takes case 2 for DAILY.
        int[] mapping = new int[PromoFrequency.values().length];
        mapping[PromoFrequency.ONE_TIME.ordinal()] = 1;
        mapping[PromoFrequency.DAILY.ordinal()] = 2;
        mapping[PromoFrequency.WEEKLY.ordinal()] = 3;
        mapping[PromoFrequency.MONTHLY.ordinal()] = 4;
        $EnumSwitchMapping$0 = mapping;
        // This table numbers the date types as promo start, frequency start, promo end, frequency
        // end, redeem start, redeem end.
        mapping = new int[PromoDateType.values().length];
        mapping[PromoDateType.PROMO_START.ordinal()] = 1;
        mapping[PromoDateType.FREQ_START.ordinal()] = 2;
        mapping[PromoDateType.PROMO_END.ordinal()] = 3;
        mapping[PromoDateType.FREQ_END.ordinal()] = 4;
        mapping[PromoDateType.REDEEM_START.ordinal()] = 5;
        mapping[PromoDateType.REDEEM_END.ordinal()] = 6;
        $EnumSwitchMapping$1 = mapping;
        // This table has the same contents as $EnumSwitchMapping$0 but is a separate array.
        mapping = new int[PromoFrequency.values().length];
        mapping[PromoFrequency.ONE_TIME.ordinal()] = 1;
        mapping[PromoFrequency.DAILY.ordinal()] = 2;
        mapping[PromoFrequency.WEEKLY.ordinal()] = 3;
        mapping[PromoFrequency.MONTHLY.ordinal()] = 4;
        $EnumSwitchMapping$2 = mapping;
        // This order is promo, redeem, then frequency pairs, so case 2 means PROMO_END here but
        // FREQ_START in $EnumSwitchMapping$1. Each table must be read only by the switch built
        // against it.
        mapping = new int[PromoDateType.values().length];
        mapping[PromoDateType.PROMO_START.ordinal()] = 1;
        mapping[PromoDateType.PROMO_END.ordinal()] = 2;
        mapping[PromoDateType.REDEEM_START.ordinal()] = 3;
        mapping[PromoDateType.REDEEM_END.ordinal()] = 4;
        mapping[PromoDateType.FREQ_START.ordinal()] = 5;
        mapping[PromoDateType.FREQ_END.ordinal()] = 6;
        $EnumSwitchMapping$3 = mapping;
    }
}
