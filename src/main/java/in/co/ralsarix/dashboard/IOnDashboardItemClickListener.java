package in.co.ralsarix.dashboard;

import kotlin.Metadata;

@Metadata(
   d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u001c\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0001H&J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\tH&\u00a8\u0006\n"},
   d2 = {"Lin/co/ralsarix/dashboard/IOnDashboardItemClickListener;", "", "actionDashboard", "", "type", "Lin/co/ralsarix/dashboard/EDashboardAction;", "data", "callApiEvent", "event", "Lin/co/ralsarix/dashboard/ApiEvent;", "app_release"},
   mv = {1, 1, 16}
)
public interface IOnDashboardItemClickListener {
   void actionDashboard(DashboardAction type, Object data);

   void callApiEvent(ApiEvent event);

   public static final class DashboardDefaults {
      // Bit 2 of the mask means the caller left data at its default, null.
      public static void actionDashboard(IOnDashboardItemClickListener $this, DashboardAction type, Object data, int mask, Object handler) {
         if(handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: actionDashboard");
         } else {
            if((mask & 2) != 0) {
               data = null;
            }

            $this.actionDashboard(type, data);
         }
      }
   }
}
