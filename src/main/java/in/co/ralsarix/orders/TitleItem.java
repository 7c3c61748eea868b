/*
 * Heading row of type TITLE_TYPE; its text is nullable and stays null until setTitle is called.
 */
package in.co.ralsarix.orders;

public final class TitleItem extends BaseOrderItem {
   private String title;

   public TitleItem() {
      super(OrderItemType.TITLE_TYPE);
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }
}
