package unnamed;

/** Handles a request together with the one that came in for it (ForwardingCallback). */
public interface RequestHandler {
    void handle(Request request, Request incoming);
}
