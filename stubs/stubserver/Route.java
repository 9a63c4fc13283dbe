// Part of the stand-in for the app's servers (see StubServer): one answer of its route table.
package stubserver;

/** Answers the requests whose key (see StubServer.route) starts with the key it is registered under. */
public interface Route {
    Reply answer(Request request) throws Exception;
}
