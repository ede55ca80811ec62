package com.evrovan.erudirereader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import com.evrovan.erudirereader.ObjectBoxTestRunner;
import com.evrovan.erudirereader.model.library.remote.RatingModel;
import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import unnamed.BoxStoreBuilder;
import unnamed.RatingProperties;

/**
 * A user's rating goes into the app's ObjectBox store the way the rating cache writes it (the
 * model copied into a RatingEntity), is found again by its uid and comes back as a RatingModel.
 */
@RunWith(ObjectBoxTestRunner.class)
public class RatingCacheTest {

    @Test
    public void ratingRoundTripsThroughTheStore() {
        String arch = System.getProperty("os.arch");
        assumeTrue("ObjectBox's native library (objectbox-linux) is served for x86_64 only",
                "amd64".equals(arch) || "x86_64".equals(arch));
        BoxStoreBuilder builder = MyObjectBox.builder();
        builder.androidContext(RuntimeEnvironment.getApplication());
        BoxStore store = builder.build();
        try {
            RatingModel rating = new RatingModel();
            rating.setUid("reader1_book7");
            rating.setContextUid("book7");
            rating.setContentSource("Books");
            rating.setPreviousRating(2);
            rating.setCurrentRating(4);
            Box<RatingEntity> box = store.boxFor(RatingEntity.class);
            box.put(new RatingEntity().updateCache(rating));

            RatingEntity found = box.query().equal(RatingProperties.uidProperty, "reader1_book7").build().findFirst();
            RatingModel back = found.convertToModel(found);
            assertEquals(4, back.getCurrentRating());
            assertEquals(2, back.getPreviousRating());
            assertEquals("book7", back.getContextUid());
            assertEquals("Books", back.getContentSource());
        } finally {
            store.close();
        }
    }
}
