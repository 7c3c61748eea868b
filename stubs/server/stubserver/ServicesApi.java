package stubserver;

/** The endpoints of services, suppliers and bills, SMS numbers, reports, invoice format, store address and location. */
final class ServicesApi {

    private ServicesApi() {
    }

    static void register(StubServer server) {
    }
}
