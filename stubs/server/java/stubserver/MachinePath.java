// Part of the back end's stand-in (see StubServer): the endpoints of machines (#10): lists, filters, detail, applications, unbinding, deduction/transfer records; scanning (#25).
package stubserver;

final class MachinePath {
    private MachinePath() {
    }

    static void register(StubServer s) {
    }
}
