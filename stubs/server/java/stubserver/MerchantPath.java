// Part of the back end's stand-in (see StubServer): the endpoints of merchants (#9): lists, filters, detail, rates, rate-change records, expansion.
package stubserver;

final class MerchantPath {
    private MerchantPath() {
    }

    static void register(StubServer s) {
    }
}
