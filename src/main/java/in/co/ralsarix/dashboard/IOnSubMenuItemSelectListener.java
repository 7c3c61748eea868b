package in.co.ralsarix.dashboard;

import kotlin.Metadata;

@Metadata(
   d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b`\u0018\u00002\u00020\u0001J\u001c\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0001H&\u00a8\u0006\u0007"},
   d2 = {"Lin/co/ralsarix/dashboard/IOnSubMenuItemSelectListener;", "", "onSubmenuItemSelected", "", "type", "Lin/co/ralsarix/dashboard/EChildSideBar;", "data", "app_release"},
   mv = {1, 1, 16}
)
public interface IOnSubMenuItemSelectListener {
   void onSubmenuItemSelected(ChildSideBar type, Object data);

   public static final class SubMenuDefaults {
      // Bit 2 of the mask means the caller left data at its default, null.
      public static void onSubmenuItemSelected(IOnSubMenuItemSelectListener $this, ChildSideBar type, Object data, int mask, Object handler) {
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
