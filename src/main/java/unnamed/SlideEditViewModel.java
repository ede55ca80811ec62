/*
 * Keeps the state of a slide being edited: the slide model, a parallel list of media items,
 * selection indices, per-index titles and events for the UI. setSlideModel rebuilds the media list
 * from the slide items, and the add and remove methods change both lists together so one position
 * means the same item in each. validate either posts upload-ready, posts the index of the first
 * invalid video, or shows an error.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.evrovan.erudirereader.users.profile.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class SlideEditViewModel extends BaseViewModel {

    public SlideRepositoryImpl repository;
    public SlideModel slideModel;
    public List<UploadResult> mediaItems;
    public int selectedIndex;
    public MutableLiveData<Event<Boolean>> saveEvents = new MutableLiveData<>();
    public MutableLiveData<Event<Integer>> indexEvents = new MutableLiveData<>();
    public HashMap<Integer, String> titles = new HashMap<>();
    public MutableLiveData<Boolean> uploadReady = new MutableLiveData<>();
    /**
     * Stays -1 until setEditingIndex is called.
     */
    public int editingIndex = -1;

    public SlideEditViewModel(Application c) {
        super(c);
    }

    public LiveData<Event<Integer>> getIndexEvents() {
        return indexEvents;
    }

    public List<UploadResult> getMediaItems() {
        return mediaItems;
    }

    public SlideModel getSlideModel() {
        return slideModel;
    }

    public LiveData<Boolean> getUploadReady() {
        return uploadReady;
    }

    public LiveData<Event<Boolean>> getSaveEvents() {
        return saveEvents;
    }

    public HashMap<Integer, String> getTitles() {
        return titles;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getEditingIndex() {
        return editingIndex;
    }

    /* copies the trim range, duration and validity of a video onto
     * the slide items whose uri matches the info's uri
     * */
    public void applyVideoInfo(VideoTrimInfo info) {
        // Every item with an equal uri is updated, so duplicate uris all get the same trim data; a
        // null item uri makes equals throw NullPointerException.
        for (SlideItem slideItem : getSlideModel().getSlideItems()) {
            if (slideItem.getUri().equals(info.uri)) {
                slideItem.setVidMin(info.vidMin);
                slideItem.setVidMax(info.vidMax);
                slideItem.setValidVideo(info.validVideo);
                slideItem.setDuration(info.duration);
            }
        }
    }

    public void initNewSlide() {
        // A set repository marks the view model as already set up, so later calls keep the current
        // slide instead of starting a new one.
        if (repository != null) {
            return; // already initialised
        }
        repository = SlideRepositoryImpl.getInstance();
        SlideModel slideModel = new SlideModel();
        slideModel.setNewContent(true);
        slideModel.setUid(AppUtils.newDocumentId("Slides"));
        slideModel.setUserUid(Erudire.getCurrentUserId());
        slideModel.setUnixTimestamp(DateUtils.unixSeconds());
        slideModel.setCategory(null);
        setSlideModel(slideModel);
    }

    public void setMediaItems(List<UploadResult> results) {
        this.mediaItems = results;
    }

    public void postUploadReady(boolean ready) {
        uploadReady.setValue(ready);
    }

    public void removeItem(int index) {
        // Removes the same position from both lists so they stay aligned.
        getMediaItems().remove(index);
        getSlideModel().getSlideItems().remove(index);
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    public void setEditingIndex(int lastSelectedIndex) {
        this.editingIndex = lastSelectedIndex;
    }

    public void setSlideModel(SlideModel slideModel) {
        this.slideModel = slideModel;
        // The model's slide items become the source, and the media list is replaced.
        List<SlideItem> slideItems = slideModel.getSlideItems();

        // one media item per slide item
        List<UploadResult> items = new ArrayList<>();
        for (SlideItem slideItem : slideItems) {
            UploadResult mi = new UploadResult();
            // Each media item gets a random id from the UUID's high 64 bits, a placeholder title,
            // type 3 for a video or 1 otherwise, and the uri, size and duration of its slide item.
            mi.id = UUID.randomUUID().getMostSignificantBits();
            mi.setTitle("unTitled");
            mi.mediaType = slideItem.isVideo() ? 3 : 1;
            mi.setUri(slideItem.getUri());
            mi.width = slideItem.getWidth();
            mi.height = slideItem.getHeight();
            mi.duration = slideItem.getDuration();
            items.add(mi);
        }
        // Replacing the list discards media items added earlier, so set the model first and add
        // items after.
        setMediaItems(items);
    }

    public void validate(BaseActivity activity) {
        // Runs only when requireLogin returns false; otherwise nothing is posted.
        if (!Profile.requireLogin(activity)) {
            if (!getSlideModel().getSlideItems().isEmpty()) {

                boolean validVideos = true;
                List<SlideItem> slideItems = getSlideModel().getSlideItems();
                // Example: items [image, valid video, invalid video] post index 2 and stop,
                // leaving later items unchecked.
                for (int index = 0; index < slideItems.size(); index++) {
                    SlideItem slideItem = slideItems.get(index);
                    if (slideItem.isVideo() && !slideItem.isValidVideo()) {
                        // post the index of the first invalid video for the UI
                        indexEvents.setValue(new Event<>(index));
                        validVideos = false;
                        break;
                    }
                }

                if (validVideos) {
                    postUploadReady(true);
                } else {
                    // Shows the limit that AppUtils.formatDurationWords produces from 30L.
                    showError("Video should be smaller than "
                            + AppUtils.formatDurationWords(30L));
                }

            } else {
                // slide items cannot be zero
                showError("set image to continue");
            }
        }
    }

    public void addItem(UploadResult uploadResult) {
        getMediaItems().add(uploadResult);
        // SlideUtils.toSlideItem builds the matching slide item, appended at the same position as
        // the media item.
        getSlideModel().getSlideItems().add(SlideUtils.toSlideItem(uploadResult));
    }

    public void addItems(List<UploadResult> uploadResults) {
        getMediaItems().addAll(uploadResults);
        List<SlideItem> slideItems = getSlideModel().getSlideItems();
        List<SlideItem> items = new ArrayList<>();
        for (UploadResult result : uploadResults) {
            items.add(SlideUtils.toSlideItem(result));
        }
        // All results are converted before the single append; both lists grow by the same count,
        // so two results add two entries to each.
        slideItems.addAll(items);
    }
}
