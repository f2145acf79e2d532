// Part of the back end's stand-in (see StubServer): the endpoints of wallet, withdrawal, settlement card, real-name, frozen funds (#12), earnings, cashback and rewards (#13).
package stubserver;

final class WalletPath {
    private WalletPath() {
    }

    static void register(StubServer s) {
    }
}
