package com.evrovan.erudirereader.model;

import static org.junit.Assert.assertEquals;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.library.remote.RatingModel;
import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AppContainer;
import unnamed.CommentRatingHelper;

/**
 * A user's rating goes into the app's ObjectBox store through the app's rating cache, as the book
 * screen writes it, and the comment rows find it again by user and item.
 */
@RunWith(AppRunner.class)
public class RatingCacheTest {

    @Test
    public void ratingRoundTripsThroughTheStore() {
        StoreAssume.nativeStore();
        RatingModel rating = new RatingModel();
        rating.setUid("reader1_book7");
        rating.setUserUid("reader1");
        rating.setContextUid("book7");
        rating.setContentSource("Books");
        rating.setPreviousRating(2);
        rating.setCurrentRating(4);
        AppContainer.getInstance().getRatingCacheManager().addCache(rating);

        RatingEntity found = CommentRatingHelper.getInstance().getRatingEntity("book7", "reader1");
        RatingModel back = found.convertToModel(found);
        assertEquals(4, back.getCurrentRating());
        assertEquals(2, back.getPreviousRating());
        assertEquals("Books", back.getContentSource());
    }
}
