package stubserver;

/** The endpoints of the online store: store profile, products, categories, measurement and tax values. */
final class MicrositeApi {

    private MicrositeApi() {
    }

    static void register(StubServer server) {
    }
}
