/*
 * Gives each enum constant a small case number: LOGIN_AGAIN maps to 1, FROM_GALLERY to 1 and
 * FROM_CAMERA to 2. Every other constant keeps 0, which matches none of those numbers.
 */
package in.co.ralsarix.supplier;

// Ordinal lookup tables used by switch statements over these enums.
public final class SwitchMapHolder {
    public static final int[] $SwitchMap$in$co$ralsarix$webservice$ResponseStatus = new int[in.co.ralsarix.webservice.SessionStatus.values().length];
    public static final int[] $SwitchMap$in$co$ralsarix$customized$ImageSource;

    static {
        $SwitchMap$in$co$ralsarix$webservice$ResponseStatus[in.co.ralsarix.webservice.SessionStatus.LOGIN_AGAIN.ordinal()] = 1;
        $SwitchMap$in$co$ralsarix$customized$ImageSource = new int[in.co.ralsarix.customized.ImageSource.values().length];
        $SwitchMap$in$co$ralsarix$customized$ImageSource[in.co.ralsarix.customized.ImageSource.FROM_GALLERY.ordinal()] = 1;
        $SwitchMap$in$co$ralsarix$customized$ImageSource[in.co.ralsarix.customized.ImageSource.FROM_CAMERA.ordinal()] = 2;
    }
}
