/*
 * Static helpers for the slide feature: storage paths for slide media, due-state costs and expiry
 * times, local cache and background sync access, conversion of upload results and JSON lists of
 * slide items, and choosing a list fragment for a batch of slides. Costs are read from preferences
 * with built-in defaults, so cached values override the defaults when present.
 */
package com.evrovan.erudirereader.slide.utils;

import android.net.Uri;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.slide.local.SlideEntity_;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.workers.SlideWorker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import unnamed.AppContainer;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.DateUtils;
import unnamed.PreferenceStore;
import unnamed.SlideParentFragment;
import unnamed.UploadResult;

public class SlideUtils {

    /**
     * Throws if index is outside the slide's item list; for example, index 2 with extension jpg
     * gives Users/<userUid>/Slides/<uid>/media2.jpg.
     */
    public static String getMediaPath(SlideModel model, int index) {
        SlideItem pageItem = model.getSlideItems().get(index);
        return "Users/" + model.getUserUid() + "/Slides/" + model.getUid() + "/media" + index + "." + pageItem.getMediaExtension();
    }

    /**
     * Thumbnails are always named with a png extension, whatever the media type.
     */
    public static String getThumbnailPath(SlideModel model, int index) {
        return "Users/" + model.getUserUid() + "/Slides/" + model.getUid() + "/thumbnail" + index + ".png";
    }

    /**
     * Check if a slide has been viewed
     * @param slideUid uid of slide
     * @return true if viewed, false otherwise
     */
    public static boolean isViewed(String slideUid) {
        return AppContainer.getInstance().getSlideCacheManager().getBooleanValue(slideUid,
                SlideEntity_.viewed);
    }

    /**
     * Matches the words anywhere in the string, not only as a scheme prefix.
     */
    public static boolean isContentUri(String uri) {
        return uri.contains("content") || uri.contains("file");
    }

    /**
     * Due states 0, 1 and 2 map to the 24-hour, 3-day and 1-week cost keys; any other value falls
     * back to the 24-hour cost.
     */
    public static long getDueStateCost(int due) {
        switch (due) {
            case 0:
                return getPrefLong("slide_24_cost", 1500);
            case 1:
                return getPrefLong("slide_3_days_cost", 5000);
            case 2:
                return getPrefLong("slide_1_week_cost", 18000);
        }
        return getPrefLong("slide_24_cost", 1500);
    }

    /**
     * Returns the moment 1, 3 or 7 days from now as given by DateUtils.toUnixSeconds; an unknown
     * due state recurses once with 0 and gets the 1-day value.
     */
    public static long getDueStateMillis(int due) {
        switch (due) {
            case 0:
                return DateUtils.toUnixSeconds(DateUtils.dateAfterDays(1));
            case 1:
                return DateUtils.toUnixSeconds(DateUtils.dateAfterDays(3));
            case 2:
                return DateUtils.toUnixSeconds(DateUtils.dateAfterDays(7));
        }
        return getDueStateMillis(0);
    }

    /**
     * Enqueue a unique work that syncs a slide
     * @param slideUid uid of slide to sync
     */
    public static void syncSlide(String slideUid) {
        // The uid-based tag names the unique work, and KEEP leaves an already enqueued sync for
        // the same slide in place instead of adding another.
        String workTag = SlideWorker.makeWorkTag(1, slideUid);
        WorkManager.getInstance().enqueueUniqueWork(workTag, ExistingWorkPolicy.KEEP,
                SlideWorker.createWorkRequest(slideUid, false));
    }

    @SuppressWarnings("SameParameterValue")
    public static long getPrefLong(String key, long defaultValue) {
        return PreferenceStore.getInstance(Erudire.getInstance())
                .preferences.getLong(key, defaultValue);
    }

    /**
     * Map an upload result to a SlideItem
     * @param result UploadResult to convert to SlideItem
     * @return converted result
     */
    public static SlideItem toSlideItem(UploadResult result) {
        // The id keeps only the top 64 bits of a random UUID, so it is random but not guaranteed
        // unique.
        SlideItem mSlideItem = new SlideItem();
        mSlideItem.setUri(result.uri);
        // random id as a long primitive value
        mSlideItem.setId(UUID.randomUUID().getMostSignificantBits());
        mSlideItem.setWidth(result.width);
        mSlideItem.setHeight(result.height);
        mSlideItem.setMediaExtension(AppUtils.fileExtension(Erudire.getInstance(),
                Uri.parse(result.uri)));
        mSlideItem.setDuration(result.duration);
        // Only a mediaType of 3 marks the item as video.
        mSlideItem.setVideo(result.mediaType == 3);
        return mSlideItem;
    }

    /**
     * Reads the type from the first slide's metadata, so the list must not be empty. A user
     * request passes that slide's author, a category request passes its category, and any other
     * type passes both as null.
     */
    public static BaseFragment createListFragment(List<SlideModel> slides) {
        String type = (String) slides.get(0).getMetadata().get(Constant.Type);
        String author = null;
        String category = null;
        if (Objects.equals(type, "userSlideRequest")) {
            author = slides.get(0).getUserUid();
        } else if (Objects.equals(type, "slideCategoryRequest")) {
            category = slides.get(0).getCategory();
        }
        return SlideParentFragment.newInstance(slides,
                author, category);
    }

    /**
     * A null list gives null, while fromJson turns null back into an empty list, so a round trip
     * does not keep null.
     */
    public static String toJson(List<SlideItem> users) {
        if (users == null) return null;
        return new Gson().toJson(users, TypeToken.getParameterized(List.class, SlideItem.class).getType());
    }

    public static List<SlideItem> fromJson(String usersString) {
        if (usersString == null) return new ArrayList<>();
        return new Gson().fromJson(usersString,
                TypeToken.getParameterized(List.class, SlideItem.class).getType());
    }

    /**
     * Check if a slide is expired or not
     * @param seconds seconds since epoch that the slide will expiry
     * @return true if expired, false otherwise
     */
    public static boolean isExpired(long seconds) {
        // A value of 0 means the slide never expires; otherwise it counts as expired once the
        // current date is after that moment.
        if (seconds == 0) return false;
        return DateUtils.currentDate().after(DateUtils.getInstanceAtSeconds(seconds).now);
    }
}
