// Part of the back end's stand-in (see StubServer): the endpoints of the agent library (#21, #22) and face liveness (#23): the approvalGate and identityAuth paths.
package stubserver;

final class AgentLibPath {
    private AgentLibPath() {
    }

    static void register(StubServer s) {
    }
}
