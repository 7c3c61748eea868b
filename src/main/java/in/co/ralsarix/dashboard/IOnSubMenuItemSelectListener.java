/*
 * A callback for picking a ChildSideBar entry with optional data. SubMenuDefaults provides a
 * static helper that takes the implementer, a bit mask and a handler that must be null.
 */
package in.co.ralsarix.dashboard;

public interface IOnSubMenuItemSelectListener {
   void onSubmenuItemSelected(ChildSideBar type, Object data);

   public static final class SubMenuDefaults {
      // Bit 2 of the mask means the caller left data at its default, null.
      public static void onSubmenuItemSelected(IOnSubMenuItemSelectListener $this, ChildSideBar type, Object data, int mask, Object handler) {
         // A non-null handler is refused with an exception rather than forwarded, as its message
         // states.
         if(handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSubmenuItemSelected");
         } else {
            if((mask & 2) != 0) {
               data = null;
            }

            $this.onSubmenuItemSelected(type, data);
         }
      }
   }
}
