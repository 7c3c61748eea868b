package stubserver;

/** The endpoints of the dashboard, device token, notifications, analytics, settlements, referrals and help. */
final class DashboardApi {

    private DashboardApi() {
    }

    static void register(StubServer server) {
    }
}
