/*
 * Row kinds that BaseOrderItem subclasses declare; OrderProduct uses CONTENT_TYPE and TitleItem
 * TITLE_TYPE.
 */
package in.co.ralsarix.orders;

public enum OrderItemType {
   TITLE_TYPE,
   CONTENT_TYPE,
   SUMMERY_TYPE,
   ADDRESS,
   STATUS,
   TABLE
}
