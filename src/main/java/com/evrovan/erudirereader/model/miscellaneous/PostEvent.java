/*
 * Wraps a post of type M together with an optional tag object, which stays null when the
 * one-argument constructor is used.
 */
package com.evrovan.erudirereader.model.miscellaneous;

public class PostEvent<M> {
    public M post;
    public Object tag;

    public PostEvent(M post) {
        this.post = post;
    }

    public PostEvent(M post, Object tag) {
        this.post = post;
        this.tag = tag;
    }

    public M getPost() {
        return post;
    }

    public Object getTag() {
        return tag;
    }
}
