/*
 * Maps each ContentType ordinal to a case number, 1 for TITLE_TYPE and 2 for CONTENT_TYPE, for
 * switch lookups.
 */
package in.co.ralsarix.microsite;

public final class ContentTypeSwitchMap {

    public static final int[] $SwitchMap$in$co$ralsarix$microsite$ContentType;

    static {
        // Sized from values(), so every constant has a slot.
        int[] switchMap = new int[ContentType.values().length];
        switchMap[ContentType.TITLE_TYPE.ordinal()] = 1;
        switchMap[ContentType.CONTENT_TYPE.ordinal()] = 2;
        $SwitchMap$in$co$ralsarix$microsite$ContentType = switchMap;
    }
}
