// A small working replacement of the campus server for this app's tests and start: the JUnit 4 rule
// that gives each test a fresh server over the seed state, with the JVM's HTTP proxy properties
// pointing at it, and stops it afterwards.
//   @Rule public final ServerRule server = new ServerRule();
//   ... server.state().userByPhone("13800000001").token ...
package stubserver;

import org.junit.rules.ExternalResource;

public class ServerRule extends ExternalResource {
    private CampusServer server;

    @Override
    protected void before() {
        server = CampusServer.startWithProxy();
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
        server = null;
    }

    public CampusServer server() { return server; }

    public State state() { return server.state(); }

    public int port() { return server.port(); }
}
