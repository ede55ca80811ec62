/*
 * Holds the form for creating or editing a dashboard entry as observable values, loads pages of
 * dashboards through a repository, and writes or deletes entries in the "Dashboards" Firestore
 * collection. initRepository must run before refresh, because refresh dereferences the repository;
 * initRepository creates it once and triggers the first load. setModel fills the form from an
 * existing model only while uid is empty. saveIfValid checks the required fields, uploads a local
 * image first, then calls saveDashboard, which writes the map and reports through saveResult.
 * Loading for save and delete is published through loading3.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DashboardViewModel extends BaseViewModel implements AdapterMenuListener {

    public LiveValue<String> uid = new LiveValue<>();
    public LiveValue<String> description = new LiveValue<>();
    public LiveValue<String> actionText = new LiveValue<>();
    public LiveValue<String> uri = new LiveValue<>();
    public LiveValue<String> imageUri = new LiveValue<>();
    public LiveValue<Integer> width = new LiveValue<>(0);
    public LiveValue<Integer> height = new LiveValue<>(0);
    public LiveValue<Event<Boolean>> saveResult = new LiveValue<>();
    public LiveValue<Event<Boolean>> loading3 = new LiveValue<>();
    public LiveValue<Integer> audience = new LiveValue<>(FeedDashBoardModel.EVERY_ONE);
    public LiveValue<Long> expiredTimestamp = new LiveValue<>(0L);
    public LiveValue<Event<FeedDashBoardModel>> selectedPost = new LiveValue<>();

    public FeedRepository repository;
    public List<FeedDashBoardModel> feedList = new ArrayList<>();


    public DashboardViewModel(Application application) {
        super(application);
    }

    public LiveValue<String> getActionText() {
        return actionText;
    }

    public LiveData<Integer> getAudience() {
        return audience;
    }

    public LiveValue<String> getDescription() {
        return description;
    }

    public LiveValue<Long> getExpiredTimestamp() {
        return expiredTimestamp;
    }

    public LiveValue<String> getImageUri() {
        return imageUri;
    }

    /**
     * Unboxes the stored value; requireNonNull throws if it was set to null, for example by
     * setModel or setImage, since the field starts at 0.
     */
    public int getHeight() {
        return Objects.requireNonNull(height.get());
    }

    public int getWidth() {
        return Objects.requireNonNull(width.get());
    }

    /**
     * A new request id is taken before the query and passed with the returned snapshots to
     * loadIfQueryMatches; failures go to handleError instead.
     */
    public void refresh(boolean refresh, boolean isGetMoreData) {
        String requestId = newRequestId();
        startLoading(refresh, isGetMoreData, requestId);
        repository.getDashboards(refresh, getPageSize())
                .addOnSuccessListener(documentSnapshots -> loadIfQueryMatches(documentSnapshots, requestId))
                .addOnFailureListener(this::handleError);
    }

    public List<FeedDashBoardModel> getFeedList() {
        return feedList;
    }

    @Override
    public void onLoaded(boolean isLoading, int size) {
        super.onLoaded(isLoading, size);
        repository.clearAll();
    }

    public LiveData<Event<FeedDashBoardModel>> getSelectedPost() {
        return selectedPost;
    }

    public void setModel(FeedDashBoardModel feedDashBoardModel) {
        // A non-empty uid means the form is already filled, so later calls leave the current
        // values, including any user edits, untouched.
        if (!TextUtils.isEmpty(uid.get()))
            return;
        // A model without a uid gets a new document id in Dashboards, so the later save creates a
        // new document instead of overwriting an existing one.
        uid.set(TextUtils.isEmpty(feedDashBoardModel.getUid()) ? AppUtils.newFirestoreDocId("Dashboards") : feedDashBoardModel.getUid());
        description.set(feedDashBoardModel.getDescription());
        actionText.set(feedDashBoardModel.getActionText());
        uri.set(feedDashBoardModel.getUri());
        expiredTimestamp.set(feedDashBoardModel.getExpiredTimestamp());
        audience.set(feedDashBoardModel.getAudience());
        imageUri.set(feedDashBoardModel.getImageUri());
        width.set(feedDashBoardModel.getWidth());
        height.set(feedDashBoardModel.getHeight());
    }

    public LiveData<Event<Boolean>> getSaveResult() {
        return saveResult;
    }

    public LiveData<Event<Boolean>> getLoading() {
        return loading3;
    }

    public void setAudience(int audience) {
        this.audience.set(audience);
    }

    public LiveValue<String> getUri() {
        return uri;
    }

    public void initRepository() {
        // Only the first call creates the repository and starts the initial load with refresh
        // false and isGetMoreData true; later calls return at once.
        if (repository != null)
            return;

        repository = FeedRepository.create();
        refresh(false, true);
    }

    public void saveIfValid() {
        // The checks run in order and only the first missing field is reported: image, then link,
        // then expiry date. An expiry of 0 counts as unset, matching the field's default.
        if (TextUtils.isEmpty(getImageUri().get()))
            postMessage("add photo to continue");

        else if (TextUtils.isEmpty(getUri().get()))
            postMessage("add navigation link to continue");

        else if (getExpiredTimestamp().get() == null || getExpiredTimestamp().get() == 0)
            postMessage("add expired date to continue");

        else {
            setLoading3(true);
            String uri = Objects.requireNonNull(imageUri.get());
            Preconditions.checkNotNull(uri);
            // local images are uploaded first, remote ones are saved as they are
            if (uri.startsWith("content:") || uri.startsWith("file:")) {

                // The storage path is derived from the uid, so setModel must have run before
                // saving. After upload, the returned uri replaces the local one before
                // saveDashboard reads imageUri, so the saved document points to stored content.
                StorageTasks.uploadUri(Uri.parse(uri), FeedDashBoardModel.getImagePath(
                        this.uid.get())).addOnSuccessListener(uri1 -> {
                    setLoading3(false);
                    imageUri.set(uri1.toString());
                    saveDashboard();
                }).addOnFailureListener(e -> {
                    setLoading3(false);
                    handleError(e);
                });

            } else
                saveDashboard();
        }
    }

    /**
     * Builds the document from the current form values, capitalizing description and action text
     * and stamping the current date, then sets it at Dashboards/uid, replacing any existing
     * document. saveResult is set right after commit is started; the commit's outcome is not
     * observed here.
     */
    public final void saveDashboard() {
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        Map<String, Object> map = new MetadataBuilder()
                .addData("uid", uid.get())
                .addData("userUid", Erudire.getCurrentUserId())
                .addData("description", HelperMethodUtil.capitalize(description.get()))
                .addData("uri", uri.get())
                .addData("actionText", HelperMethodUtil.capitalize(actionText.get()))
                .addData(Constant.ImageUri, imageUri.get())
                .addData(Constant.ExpiredTimestamp, expiredTimestamp.get())
                .addData("timestamp", DateUtils.currentDate())
                .addData(Constant.Width, width.get())
                .addData(Constant.Height, height.get())
                .addData("audience", audience.get())
                .build();
        batch.set(BaseFirestoreModel.getRef(uid.get(), "Dashboards"), map);
        batch.commit();
        saveResult.set(new Event<>(true));
    }

    public void setSelectedPost(FeedDashBoardModel dashboard) {
        selectedPost.set(new Event<>(dashboard));

    }

    public void setExpiredTimestamp(long timestamp) {
        expiredTimestamp.set(timestamp);
    }

    /**
     * Width, height and uri come from one upload result, so the saved size matches the saved
     * image.
     */
    public void setImage(UploadResult result) {
        width.set(result.width);
        height.set(result.height);
        imageUri.set(result.uri);
    }

    public final void setLoading3(boolean loading) {
        loading3.set(new Event<>(loading));

    }

    /**
     * Stops with a network error when offline. The stored image is deleted first and the Firestore
     * document is removed only after that succeeds, so a failed image deletion keeps the document
     * and reports the error.
     */
    public void deleteDashboard(FeedDashBoardModel model) {
        if (!hasInternet()) {
            postNetworkError();
            return;
        }

        setLoading3(true);
        StorageTasks.deleteFile(FeedDashBoardModel.getImagePath(model.getUid())).addOnSuccessListener(unused -> {
            setLoading3(false);
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            batch.delete(model.getRef());
            batch.commit();
        }).addOnFailureListener(e -> {
            setLoading3(false);
            handleError(e);
        });
    }


    /** The screen's messages (what postMessage says), as the form screens read them. */
    public androidx.lifecycle.LiveData<Event<String>> getMessageEvent() {
        return getErrorMessageLive();
    }
}
