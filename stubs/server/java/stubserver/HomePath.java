// Part of the back end's stand-in (see StubServer): the endpoints of the home tab (#7) and the Me tab (#20): version, share, business numbers, profile, feedback, settings.
package stubserver;

final class HomePath {
    private HomePath() {
    }

    static void register(StubServer s) {
    }
}
