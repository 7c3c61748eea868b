package in.co.ralsarix.instoresale;

/**
 * Maps order actions to the case numbers used when switching on them.
 */
public final class OrderActionSwitchMap {
    /**
     * Indexed by ordinal and filled when the class loads, so reordering OrderAction constants
     * keeps the mapping intact.
     */
    public static final int[] $SwitchMap$in$co$ralsarix$instoresale$OrderAction = new int[OrderAction.values().length];

    static {
        // Actions not listed here stay 0 and match no case.
        $SwitchMap$in$co$ralsarix$instoresale$OrderAction[OrderAction.OPEN.ordinal()] = 1;
        $SwitchMap$in$co$ralsarix$instoresale$OrderAction[OrderAction.DELETE.ordinal()] = 2;
    }
}
