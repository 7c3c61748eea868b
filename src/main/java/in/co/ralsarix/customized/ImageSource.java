/*
 * Two ways to obtain an image, each tagged with its own integer code exposed through
 * getSelectionCode.
 */
package in.co.ralsarix.customized;

public enum ImageSource {
   FROM_GALLERY(50),
   FROM_CAMERA(70);

   private final int selectionCode;

   public final int getSelectionCode() {
      return this.selectionCode;
   }

   private ImageSource(int selectionCode) {
      this.selectionCode = selectionCode;
   }
}
