/*
 * Request that adds paging and a text field to the MerchantUserInfo fields. Callers set the page
 * number, page size and text before sending it.
 */
package in.co.ralsarix.promotion;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class PagedRequest extends MerchantUserInfo {
   private int pageNumber;
   /**
    * The page size defaults to 10 and the page number to 0 unless the setters are called. The text
    * stays null until setText.
    */
   private int pageSize = 10;
   private String text;

   public final void setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
   }

   public final void setPageSize(int pageSize) {
      this.pageSize = pageSize;
   }

   public final String getText() {
      return this.text;
   }

   public final void setText(String text) {
      this.text = text;
   }

   public final int getPageNumber() {
      return this.pageNumber;
   }

   public final int getPageSize() {
      return this.pageSize;
   }
}
