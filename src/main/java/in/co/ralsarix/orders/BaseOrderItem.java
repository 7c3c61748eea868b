/*
 * Base for order display items; each subclass fixes a non-null OrderItemType at construction, and
 * it never changes afterwards.
 */
package in.co.ralsarix.orders;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseOrderItem {
   private final OrderItemType type;

   public BaseOrderItem(OrderItemType type) {
      super();
      Intrinsics.checkNotNullParameter(type, "type");
      this.type = type;
   }

   public final OrderItemType getType() {
      return this.type;
   }
}
