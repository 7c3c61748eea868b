package stubserver;

/** The endpoints of promotions, premium plans, agreements, GSTIN and subscriptions. */
final class PromotionApi {

    private PromotionApi() {
    }

    static void register(StubServer server) {
    }
}
