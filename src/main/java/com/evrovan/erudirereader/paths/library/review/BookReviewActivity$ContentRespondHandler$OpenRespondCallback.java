/*
 * Spoiler-dialog callback that opens the enclosing handler's respond through
 * RespondNavigator.openRespond on its activity, but only when the result is true.
 */
package com.evrovan.erudirereader.paths.library.review;

import unnamed.Callback;
import unnamed.RespondNavigator;

public class BookReviewActivity$ContentRespondHandler$OpenRespondCallback extends Callback {
    public final BookReviewActivity$ContentRespondHandler outer;

    public BookReviewActivity$ContentRespondHandler$OpenRespondCallback(BookReviewActivity$ContentRespondHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onSpoilerResult(Object object) {
        // The result is cast to Boolean and unboxed, so a null or non-Boolean value throws here.
        if ((Boolean) object)
            RespondNavigator.openRespond(outer.activity, outer.respond.respondData);
    }
}
