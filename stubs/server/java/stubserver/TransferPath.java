// Part of the back end's stand-in (see StubServer): the endpoints of machine transfer, recall and template replacement (#11), partners and income templates (#14).
package stubserver;

final class TransferPath {
    private TransferPath() {
    }

    static void register(StubServer s) {
    }
}
