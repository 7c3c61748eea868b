package stubserver;

/** The endpoints of in-store bills, online orders and transactions. */
final class InstoreApi {

    private InstoreApi() {
    }

    static void register(StubServer server) {
    }
}
