/*
 * Connects a RespondNavigator event to BookReviewActivity. It gives the loaded book's uid as the
 * context uid. Before confirmation it clears favourite and shows the spoiler prompt only for
 * "BookChapters" responds. To open content, it shows that same prompt with a callback that opens
 * the respond when the user agrees. The activity and navigator are fixed at construction and
 * shared by all three calls.
 */
package com.evrovan.erudirereader.paths.library.review;

import com.evrovan.erudirereader.model.miscellaneous.RespondData;

import unnamed.Callback;
import unnamed.RespondNavigator;

public class BookReviewActivity$ContentRespondHandler implements RespondNavigator.RespondHandler {
    public final BookReviewActivity activity;
    public final RespondNavigator respond;

    public BookReviewActivity$ContentRespondHandler(BookReviewActivity bookReviewActivity, RespondNavigator respondNavigator) {
        this.activity = bookReviewActivity;
        this.respond = respondNavigator;
    }

    @Override
    public void requestConfirmation(Callback<Boolean> callback) {
        // Favourite is cleared before either branch below, so it is off whether or not a prompt
        // follows.
        activity.getViewModel2().setFavourite(false);
        RespondData respondData = respond.respondData;
        // Only the "BookChapters" collection can hold spoilers; any other collection confirms at
        // once with true.
        if (respondData.getCollection().equals("BookChapters"))
            BookReviewActivity.showSpoilerDialog(activity, respondData, callback);
        else callback.onSpoilerResult(true);
    }

    @Override
    public String getContextUid() {
        return activity.viewModel.getBookModel().getUid();
    }

    @Override
    public void openContent(String string) {
        // The string argument is unused; the respond opened comes from the navigator's respondData
        // once the prompt reports true.
        BookReviewActivity.showSpoilerDialog(activity, respond.respondData,
                new BookReviewActivity$ContentRespondHandler$OpenRespondCallback(this));
    }
}
