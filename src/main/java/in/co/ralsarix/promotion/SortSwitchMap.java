/*
 * Array sized to DashboardAction.values() and indexed by ordinal; OPEN_SORT holds 1 and every
 * other action 0, so only OPEN_SORT matches.
 */
package in.co.ralsarix.promotion;

// Maps dashboard actions to switch case indices
public final class SortSwitchMap {
    public static final int[] $SwitchMap$in$co$ralsarix$dashboard$DashboardAction = new int[in.co.ralsarix.dashboard.DashboardAction.values().length];

    static {
        $SwitchMap$in$co$ralsarix$dashboard$DashboardAction[in.co.ralsarix.dashboard.DashboardAction.OPEN_SORT.ordinal()] = 1;
    }
}
