package unnamed;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;
import java.util.Objects;

/**
 * Editor state for creating or updating an insight. Each field is held in its own observable so
 * the form can be rebuilt after a configuration change, and the state is copied into the
 * TopicsModel only when saving.
 */
public class InsightEditorViewModel extends BaseViewModel {

    public TopicsRepository topicsRepository;
    public boolean titleChanged;
    public boolean cameraImagePending;
    public boolean galleryImagePending;

    public pi<UserEntity> user = new pi<>();
    public pi<Boolean> newInsight = new pi<>();
    public pi<Event<Boolean>> closeEvent = new pi<>();
    public pi<Event<Boolean>> saving = new pi<>();
    public pi<TopicsModel> insight = new pi<>();
    public pi<Event<TopicsModel>> saveResult = new pi<>();

    public pi<Boolean> adultContent = new pi<>();
    public pi<Boolean> creatorsOnly = new pi<>();
    public pi<Boolean> pbcEnabled = new pi<>();
    public pi<Boolean> online = new pi<>();
    public pi<Boolean> largeImage = new pi<>();

    public pi<String> titleImage = new pi<>();
    public pi<String> image = new pi<>();
    public pi<String> category = new pi<>();
    public pi<String> title = new pi<>();
    public pi<String> description = new pi<>();
    public pi<Boolean> enableComment = new pi<>();

    public InsightEditorViewModel(Application application) {
        super(application);
    }

    public void close() {
        closeEvent.b(new Event<>(true));
    }

    public LiveData<Boolean> getAdultContent() {
        return adultContent;
    }

    public LiveData<String> getCategory() {
        return category;
    }

    public LiveData<Boolean> getCreatorsOnly() {
        return creatorsOnly;
    }

    public pi<String> getDescription() {
        return description;
    }

    public pi<Boolean> getEnableComment() {
        return enableComment;
    }

    public LiveData<Boolean> getPbcEnabled() {
        return pbcEnabled;
    }

    public LiveData<Event<TopicsModel>> getSaveResult() {
        return saveResult;
    }

    public void loadInsight(Bundle args) {
        // The repository doubles as an "already loaded" flag: a second call keeps the current
        // edits instead of reloading them from the arguments.
        if (topicsRepository != null) return;
        topicsRepository = new TopicsRepository(getApp());

        TopicsModel model = null;
        if (args != null) model = args.getParcelable("INSIGHT_EXTRA");

        UserEntity user = UserRepository.getInstance().getUser(Erudire.getCurrentUserId());
        this.user.b(user);

        // No parcelled insight means a new draft. It starts unpublished, free, with comments on
        // and the current user as its only creator.
        if (model == null) {
            newInsight.b(true);
            enableComment.b(true);

            adultContent.b(false);
            creatorsOnly.b(false);
            online.b(true);
            pbcEnabled.b(false);
            largeImage.b(false);

            model = new TopicsModel();

            // The user is looked up and posted just above, so a missing local user stops a new
            // draft here rather than producing a model with no owner.
            mn5.a(Objects.requireNonNull(getUser().getValue()), "user entity not found");
            UserEntity userEntity = getUser().getValue();

            // The document id is fixed now, so the same uid is used every time this draft is
            // saved.
            model.setUid(AppUtils.newFirestoreDocId("Insights"));
            model.setUserUid(Erudire.getCurrentUserId());
            model.setPublish(false);
            model.setNewContent(true);
            model.getCreators().add(userEntity.getUid());
            model.setUsername(Objects.requireNonNull(this.user.getValue()).getUsername());
            model.setTimestamp(DateUtils.currentDate());
            model.setMonetizationMode(BaseFirestoreModel.FREE);
            model.setUnixTimestamp(DateUtils.unixSeconds());

        } else {
            online.b(model.isOnline());
            newInsight.b(false);
            this.category.b(model.getCategory());
            this.title.b(model.getTitle());
            largeImage.b(model.isLargeImage());
            description.b(model.getDescription());
            adultContent.b(model.isAdultContent());
            creatorsOnly.b(model.isCreatorsOnly());
            pbcEnabled.b(model.isPbcEnabled());
            titleImage.b(model.getTitleImage());
            image.b(model.getImage());
            enableComment.b(model.isEnableComment());
        }
        insight.b(model);
        onInitialized();
    }

    public LiveData<TopicsModel> getInsight() {
        return insight;
    }

    public LiveData<Boolean> getOnline() {
        return online;
    }

    public LiveData<String> getImage() {
        return image;
    }

    public void setAdultContent(boolean adultContent) {
        this.adultContent.b(adultContent);
    }

    public LiveData<Event<Boolean>> getCloseEvent() {
        return closeEvent;
    }

    public void setCreatorsOnly(boolean creatorsOnly) {
        this.creatorsOnly.b(creatorsOnly);
    }

    public LiveData<Boolean> getLargeImage() {
        return largeImage;
    }

    public void showMessage(String description) {
        StringUtils2.postMessage(description, messageEvent);
    }

    public void setEnableComment(boolean enableComment) {
        this.enableComment.b(enableComment);
    }

    public LiveData<Boolean> getNewInsight() {
        return newInsight;
    }

    public void setCategory(String category) {
        this.category.b(category);
    }

    public void setPbcEnabled(boolean pbcEnabled) {
        this.pbcEnabled.b(pbcEnabled);
    }

    public LiveData<Event<Boolean>> getSaving() {
        return saving;
    }

    public void setTitleImage(String titleImage) {
        // The title image counts as changed when it goes from null to a value, or from a value to
        // anything different, including null. Setting the same value again leaves the flag as it
        // is.
        if (this.titleImage.getValue() == null && titleImage != null) {
            this.titleChanged = true;
        } else if (this.titleImage.getValue() != null && !this.titleImage.getValue().equals(titleImage)) {
            this.titleChanged = true;
        }

        // Clearing the title image also removes its stored width and height, so the size of an old
        // image is not saved along with no image.
        if (titleImage == null) {
            TopicsModel model = getInsight().getValue();
            Objects.requireNonNull(model);
            mn5.d(model);
            model.getMetadata().remove("titleImageWidth");
            model.getMetadata().remove("titleImageHeight");
        }
        this.titleImage.b(titleImage);
    }

    public void setLargeImage(boolean largeImage) {
        this.largeImage.b(largeImage);
    }

    public void setOnline(boolean online) {
        this.online.b(online);
    }

    public pi<String> getTitle() {
        return title;
    }

    public LiveData<String> getTitleImage() {
        return titleImage;
    }

    public LiveData<UserEntity> getUser() {
        return user;
    }

    /**
     * Reads false until loadInsight has posted a value.
     */
    public boolean isNewInsight() {
        @SuppressWarnings("ConstantConditions")
        boolean newMessage = newInsight.getValue() == null ? false : newInsight.getValue();
        return newMessage;
    }

    public boolean isCameraImagePending() {
        return cameraImagePending;
    }

    public boolean isGalleryImagePending() {
        return galleryImagePending;
    }

    public boolean isTitleChanged() {
        return titleChanged;
    }

    /**
     * Checks run in the order title, tags, category, description, network. Only the first failure
     * is shown, and nothing is written to the model until every check passes.
     */
    public void saveInsight(List<String> tagArray) {
        TopicsModel model = insight.getValue();
        UserEntity user = this.user.getValue();

        mn5.a(Objects.requireNonNull(model), "insight data is null");
        mn5.a(Objects.requireNonNull(user), "user data is null");

        if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(title.getValue()))) {
            showMessage("add a title");
            return;
        }

        if (tagArray == null || tagArray.isEmpty()) {
            showMessage("enter at least one tag");
            return;
        }

        if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(category.getValue()))) {
            showMessage("choose a category");
            return;
        }

        if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(description.getValue()))) {
            showMessage("add a description");
            return;
        }

        if (!getApp().isNetworkAvailable()) {
            showMessage(getApp().getResources().getString(R.string.network_problem));
            return;
        }

        // Missing toggle values are saved as false, except adult content, which is saved as true.
        // An unset flag therefore marks the insight as adult content.
        model.setOnline(online.getValue() == null ? false : online.getValue());
        model.setTags(tagArray);
        model.setCategory(this.category.getValue());
        model.setTitle(HelperMethodUtil.trimOrNull(title.getValue()));
        model.setDescription(HelperMethodUtil.trimOrNull(description.getValue()));
        model.setLargeImage(largeImage.getValue() == null ? false : largeImage.getValue());
        model.setTitleImage(titleImage.getValue());
        model.setImage(image.getValue());
        model.setAdultContent(adultContent.getValue() == null ? true : adultContent.getValue());
        model.setCreatorsOnly(creatorsOnly.getValue() == null ? false : creatorsOnly.getValue());
        model.setPbcEnabled(pbcEnabled.getValue() == null ? false : pbcEnabled.getValue());
        // enableComment is always set by loadInsight, so a null value here means loadInsight was
        // never called.
        Boolean commentEnabled = Objects.requireNonNull(enableComment.getValue());
        mn5.d(commentEnabled);
        model.setEnableComment(commentEnabled);
        model.setLastSyncTime(DateUtils.unixSeconds());
        // The progress text depends on whether the model is new content: "Saving..." for a new
        // insight, "Updating..." otherwise.
        saving.b(new Event<>(true, model.isNewContent() ? "Saving..." : "Updating..."));

        topicsRepository.saveInsight(model).addOnSuccessListener(aVoid -> {
            saving.b(new Event<>(false));
            // After a successful save, a published insight is sent as the model itself and an
            // unpublished one is wrapped in a PostEvent.
            if (model.isPublish()) {
                kga.b().b(model);
            } else {
                kga.b().b(new PostEvent(model));
            }
            saveResult.b(new Event<>(model));
        }).addOnFailureListener(e -> {
            saving.b(new Event<>(false));
            messageEvent.b(new Event<>(getApp().getResources().getString(R.string.network_problem)));
        });
    }

    /**
     * A null result clears the image instead of keeping the previous one.
     */
    public void applyImage(UploadResult result) {
        if (result != null) {
            image.b(result.url);
        } else {
            image.b((String) null);
        }
    }

    public void onImageResult(int requestCode, UploadResult result) {
        // 8843 is the request code passed to the media chooser in pickImage
        if (requestCode == 8843) {
            // Gallery results are stored as the title image together with their size. Camera
            // results replace the body image. pickImage sets exactly one of these two flags.
            if (isGalleryImagePending()) {
                TopicsModel model = getInsight().getValue();
                Objects.requireNonNull(model);
                mn5.d(model);

                // result is read without a null check on this path, unlike in applyImage.
                model.getMetadata().put("titleImageWidth", result.width);
                model.getMetadata().put("titleImageHeight", result.height);
                setTitleImage(result.url);

            } else if (isCameraImagePending()) {
                applyImage(result);
            }
        }
    }

    public void pickImage(DialogManager dialogManager, boolean camera) {
        // Both flags are reset first, so only the most recent request decides where the picked
        // image goes.
        cameraImagePending = false;
        galleryImagePending = false;

        if (camera) {
            cameraImagePending = true;
        } else {
            galleryImagePending = true;
        }
        MediaChooserDialog.Companion.show(dialogManager, false, 8843);
    }

}
