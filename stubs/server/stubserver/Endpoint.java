// A small working replacement of the campus server for this app's tests and start: one endpoint,
// a function from the request (and through req.state() the server's state) to the reply.
package stubserver;

@FunctionalInterface
public interface Endpoint {
    Reply handle(Request req) throws Exception;
}
