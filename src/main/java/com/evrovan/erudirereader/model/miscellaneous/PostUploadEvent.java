/*
 * Carries one upload outcome for a post of any type M: the post, a state meant to be compared with
 * the three constants (0 uploaded, 1 uploading, 2 error), and an optional exception for failures.
 */
package com.evrovan.erudirereader.model.miscellaneous;

public class PostUploadEvent<M> {

    public M post;

    public Exception exception;

    public int uploadState;

    public static int UPLOADED_POST = 0;

    public static int UPLOAD_ERROR_POST = 2;

    public static int UPLOADING_POST = 1;

    public PostUploadEvent(M post, int uploadState) {
        this.post = post;
        this.uploadState = uploadState;
    }

    /**
     * Used for failures; the two-argument constructor leaves exception null.
     */
    public PostUploadEvent(M post, int uploadState, Exception exception) {
        this.post = post;
        this.uploadState = uploadState;
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    public M getPost() {
        return post;
    }

    public int getUploadState() {
        return uploadState;
    }
}
