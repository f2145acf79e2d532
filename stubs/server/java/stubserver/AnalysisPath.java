// Part of the back end's stand-in (see StubServer): the endpoints of permissions (#15), business analysis (#16), result summary (#17), business early warning (#18).
package stubserver;

final class AnalysisPath {
    private AnalysisPath() {
    }

    static void register(StubServer s) {
    }
}
