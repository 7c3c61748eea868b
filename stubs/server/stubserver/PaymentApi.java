package stubserver;

/** The endpoints of payments: customers, payment requests, cash records, ledger, reminders, invoices. */
final class PaymentApi {

    private PaymentApi() {
    }

    static void register(StubServer server) {
    }
}
