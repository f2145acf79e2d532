// Part of the back end's stand-in (see StubServer): the endpoints of registration and password reset (#8), messages, notices and to-do business (#19).
package stubserver;

final class AccountPath {
    private AccountPath() {
    }

    static void register(StubServer s) {
    }
}
