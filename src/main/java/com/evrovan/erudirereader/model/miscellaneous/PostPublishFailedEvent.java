/*
 * Pairs a post of type M with an Exception, both set by the only constructor and read back through
 * the getters.
 */
package com.evrovan.erudirereader.model.miscellaneous;

public class PostPublishFailedEvent<M> {
    public M post;
    public Exception exception;

    public PostPublishFailedEvent(M post, Exception exception) {
        this.post = post;
        this.exception = exception;
    }

    public M getPost() {
        return post;
    }

    public Exception getException() {
        return exception;
    }
}
