package in.co.ralsarix.dashboard;

public interface IOnDashboardItemClickListener {
   void actionDashboard(DashboardAction type, Object data);

   /** An action without data. */
   default void actionDashboard(DashboardAction type) {
      actionDashboard(type, null);
   }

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
