/*
 * Table from an OrderItemType ordinal to a case number from 1 to 6, filled once when the class
 * loads.
 */
package in.co.ralsarix.orders;

public final class OrderItemTypeOrdinals {
   public static final int[] $SwitchMap$in$co$ralsarix$orders$OrderItemType = new int[OrderItemType.values().length];

   static {
      // Numbers follow this listing, not declaration order: TITLE_TYPE, ordinal 0, gets 6, and an
      // unlisted constant would keep 0.
      $SwitchMap$in$co$ralsarix$orders$OrderItemType[OrderItemType.CONTENT_TYPE.ordinal()] = 1;
      $SwitchMap$in$co$ralsarix$orders$OrderItemType[OrderItemType.SUMMERY_TYPE.ordinal()] = 2;
      $SwitchMap$in$co$ralsarix$orders$OrderItemType[OrderItemType.ADDRESS.ordinal()] = 3;
      $SwitchMap$in$co$ralsarix$orders$OrderItemType[OrderItemType.STATUS.ordinal()] = 4;
      $SwitchMap$in$co$ralsarix$orders$OrderItemType[OrderItemType.TABLE.ordinal()] = 5;
      $SwitchMap$in$co$ralsarix$orders$OrderItemType[OrderItemType.TITLE_TYPE.ordinal()] = 6;
   }
}
