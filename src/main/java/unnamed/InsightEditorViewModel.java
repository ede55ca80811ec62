/*
 * Backs two screens that edit an insight topic: the content editor, through overrides of the
 * parent editor view model, and an info form whose fields live in separate LiveData values.
 * loadTopic and loadInsight each do their work only once, guarded by their own repository field.
 * Both read the topic from the "INSIGHT_EXTRA" extra, and for the form a new topic is created for
 * the current user when none is passed. The form's setters update the LiveData, and saveInsight
 * validates those values, copies them onto the topic and uploads it, reporting through saving,
 * saveResult and errorMessage. pickImage sets a pending flag that onImageResult later reads to
 * decide where the chosen image goes.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.base.EditorBaseModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import java.util.List;
import java.util.Objects;

public class InsightEditorViewModel extends ContentEditorViewModel<TopicsModel>
{

    /**
     * Set by loadTopic and used for the editor's upload and local save; a non-null value also
     * marks the editor as already loaded.
     */
    public InsightDataSource narrationRepository;
    /**
     * The editor's current topic, replaced by applyAdapterToModel and applyTopic.
     */
    public TopicsModel topic;
    /**
     * Loading state exposed through {@link #getLoading()}
     */
    public EventLiveData<Boolean> loadingState2 = new EventLiveData<>();

    public InsightEditorViewModel(Application application)
    {
        super(application);
    }

    public void setLoading(boolean loading)
    {
        // BaseViewModel's constructor calls this before this class's fields are set
        if (loadingState2 != null) this.loadingState2.update(loading);
    }

    public LiveData<Boolean> getLoading()
    {
        return loadingState2;
    }

    public TopicsModel getTopic()
    {
        return topic;
    }

    /**
     * Takes the topic that the info screen edited: it becomes the editor's model and its content
     * state is posted again.
     */
    public void applyTopic(EditorBaseModel model)
    {
        // The cast requires the info screen to hand back a TopicsModel; any other model type
        // throws ClassCastException.
        topic = (TopicsModel) model;
        replaceModel(topic);
    }

    /**
     * Only the first call does work, because later calls find the repository already set. A
     * missing extra fails the precondition check. The narration audio path is built from the owner
     * uid and the topic uid: user "u1" and topic "t9" give
     * "Users/u1/Insights/t9/medias/narrator/t9_contentNarrator.mp3". That path is passed to
     * openDraft together with the topic.
     */
    public void loadTopic(Intent intent)
    {
        if (narrationRepository != null)
            return;
        narrationRepository = new InsightRepository(getApp());

        Parcelable parcelable = intent.getParcelableExtra("INSIGHT_EXTRA");
        Preconditions.checkNotNull(parcelable, "topic data must not be null here");
        topic = (TopicsModel) parcelable;

        String mediaStoragePath = "Users/" + this.topic.getUserUid() + "/Insights/" + this.topic.getUid() +
                "/medias/narrator/" + this.topic.getUid() + "_contentNarrator.mp3";

        openDraft(this.topic, mediaStoragePath);
    }

    /**
     * The description is saved before the parent rebuilds the topic from the adapter and restored
     * afterwards, so content editing never changes it. The sync time is stamped in Unix seconds.
     */
    @Override
    public TopicsModel applyAdapterToModel(ContentEditorAdapter adapter, String currentDraftName)
    {
        String desc = topic.getDescription();
        topic = super.applyAdapterToModel(adapter, currentDraftName);
        topic.setDescription(desc);
        topic.setLastSyncTime(DateUtils.unixSeconds());
        return topic;
    }

    /**
     * Saves the topic locally, marks a publish as pending and broadcasts a PostEvent; loadTopic
     * must already have set the repository and the topic.
     */
    @Override
    public void onAttach(BaseActivity context)
    {
        this.narrationRepository.saveLocally(this.topic);
        pendingPublish.setValue(new Event<>(true));
        EventBus.getDefault().post(new PostEvent(this.topic));
    }

    /**
     * The parent decides whether a save is under way, and only then is the adapter's content
     * applied to the topic and uploaded. Success reports action 1 and failure action 2 to
     * processSaveAction, together with whether OK was clicked; a failure is also logged.
     */
    @Override
    public void saveContent(ContentEditorAdapter adapter, String currentDraftName, boolean okClicked)
    {
        super.saveContent(adapter, currentDraftName, okClicked);
        if (isSaving())
        {
            TopicsModel uploadModel = applyAdapterToModel(adapter, currentDraftName);
            narrationRepository.upload(uploadModel)
                    .addOnSuccessListener(aVoid ->
                    {
                        processSaveAction(1, okClicked);
                    })
                    .addOnFailureListener(e ->
                    {
                        processSaveAction(2, okClicked);
                        AppLog.logError();
                    });
        }
    }

    /**
     * Returns false when the parent refuses the draft or when the topic cache manager does not
     * find the current model's uid. Otherwise it stores the rebuilt topic as a draft entity, posts
     * a PostEvent and returns true.
     */
    @Override
    public boolean saveDraft(ContentEditorAdapter adapter)
    {
        if (!canSaveDraft(adapter))
            return false;
        else
        {
            // If the topic is in cache, then we can save it to draft
            if (AppContainer.getInstance().getTopicCacheManager().exitInDatabase(getCurrentModel().getUid()))
            {
                TopicsModel model = applyAdapterToModel(adapter, adapter.getDraftName());
                EditorDraftEntity.saveAsDraft(model);
                EventBus.getDefault().post(new PostEvent(model));
                return true;
            }
            else
            {
                return false;
            }
        }
    }


    /**
     * Set by loadInsight and used by saveInsight; a non-null value marks the form as already
     * loaded, separately from narrationRepository.
     */
    public InsightRepository topicsRepository;
    /**
     * Set true by setTitleImage when the title image actually changes, and never cleared in this
     * class.
     */
    public boolean titleChanged;
    /**
     * pickImage leaves exactly one of these two flags set, and onImageResult uses them to route
     * the chosen image.
     */
    public boolean cameraImagePending;
    public boolean galleryImagePending;

    public MutableLiveData<UserEntity> user = new MutableLiveData<>();
    public MutableLiveData<Boolean> newInsight = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> closeEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> saving = new MutableLiveData<>();
    public MutableLiveData<TopicsModel> insight = new MutableLiveData<>();
    public MutableLiveData<Event<TopicsModel>> saveResult = new MutableLiveData<>();

    /**
     * Form flags; loadInsight fills them with defaults for a new topic or copies them from the
     * passed topic.
     */
    public MutableLiveData<Boolean> adultContent = new MutableLiveData<>();
    public MutableLiveData<Boolean> creatorsOnly = new MutableLiveData<>();
    public MutableLiveData<Boolean> pbcEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> online = new MutableLiveData<>();
    public MutableLiveData<Boolean> largeImage = new MutableLiveData<>();

    /**
     * titleImage and image hold URIs taken from upload results; the other fields are form text.
     */
    public MutableLiveData<String> titleImage = new MutableLiveData<>();
    public MutableLiveData<String> image = new MutableLiveData<>();
    public MutableLiveData<String> category = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> description = new MutableLiveData<>();
    public MutableLiveData<Boolean> enableComment = new MutableLiveData<>();

    public void close() {
        closeEvent.setValue(new Event<>(true));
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

    public MutableLiveData<String> getDescription() {
        return description;
    }

    public MutableLiveData<Boolean> getEnableComment() {
        return enableComment;
    }

    public LiveData<Boolean> getPbcEnabled() {
        return pbcEnabled;
    }

    public LiveData<Event<TopicsModel>> getSaveResult() {
        return saveResult;
    }

    /**
     * Only the first call does work. Without an "INSIGHT_EXTRA" topic, a new one is built with
     * defaults: comments on, online, not adult, not creators-only, pbc off, small image,
     * unpublished, free, a fresh document id, and the current user as owner and first creator. The
     * checks throw if no user entity is found. With a topic, each form field is copied from it. In
     * both cases the topic is published through insight before onInitialized runs.
     */
    public void loadInsight(Bundle args) {
        if (topicsRepository != null) return;
        topicsRepository = new InsightRepository(getApp());

        TopicsModel model = null;
        if (args != null) model = args.getParcelable("INSIGHT_EXTRA");

        UserEntity user = UserUtils.getInstance().getUser(Erudire.getCurrentUserId());
        this.user.setValue(user);

        if (model == null) {
            newInsight.setValue(true);
            enableComment.setValue(true);

            adultContent.setValue(false);
            creatorsOnly.setValue(false);
            online.setValue(true);
            pbcEnabled.setValue(false);
            largeImage.setValue(false);

            model = new TopicsModel();

            Preconditions.checkNotNull(Objects.requireNonNull(getUser().getValue()), "user entity not found");
            UserEntity userEntity = getUser().getValue();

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
            online.setValue(model.isOnline());
            newInsight.setValue(false);
            this.category.setValue(model.getCategory());
            this.title.setValue(model.getTitle());
            largeImage.setValue(model.isLargeImage());
            description.setValue(model.getDescription());
            adultContent.setValue(model.isAdultContent());
            creatorsOnly.setValue(model.isCreatorsOnly());
            pbcEnabled.setValue(model.isPbcEnabled());
            titleImage.setValue(model.getTitleImage());
            image.setValue(model.getImage());
            enableComment.setValue(model.isEnableComment());
        }
        insight.setValue(model);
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
        this.adultContent.setValue(adultContent);
    }

    public LiveData<Event<Boolean>> getCloseEvent() {
        return closeEvent;
    }

    public void setCreatorsOnly(boolean creatorsOnly) {
        this.creatorsOnly.setValue(creatorsOnly);
    }

    public LiveData<Boolean> getLargeImage() {
        return largeImage;
    }

    public void showMessage(String description) {
        StringUtils2.postMessage(description, errorMessage);
    }

    public void setEnableComment(boolean enableComment) {
        this.enableComment.setValue(enableComment);
    }

    public LiveData<Boolean> getNewInsight() {
        return newInsight;
    }

    public void setCategory(String category) {
        this.category.setValue(category);
    }

    public void setPbcEnabled(boolean pbcEnabled) {
        this.pbcEnabled.setValue(pbcEnabled);
    }

    public LiveData<Event<Boolean>> getSaving() {
        return saving;
    }

    /**
     * titleChanged becomes true when the value goes from null to non-null, or from a non-null
     * value to a different one (null included); it is never reset here. Clearing the image also
     * removes the stored width and height from the topic's metadata, which requires insight to
     * already hold a topic.
     */
    public void setTitleImage(String titleImage) {
        if (this.titleImage.getValue() == null && titleImage != null) {
            this.titleChanged = true;
        } else if (this.titleImage.getValue() != null && !this.titleImage.getValue().equals(titleImage)) {
            this.titleChanged = true;
        }

        if (titleImage == null) {
            TopicsModel model = getInsight().getValue();
            Objects.requireNonNull(model);
            Preconditions.checkNotNull(model);
            model.getMetadata().remove("titleImageWidth");
            model.getMetadata().remove("titleImageHeight");
        }
        this.titleImage.setValue(titleImage);
    }

    public void setLargeImage(boolean largeImage) {
        this.largeImage.setValue(largeImage);
    }

    public void setOnline(boolean online) {
        this.online.setValue(online);
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public LiveData<String> getTitleImage() {
        return titleImage;
    }

    public LiveData<UserEntity> getUser() {
        return user;
    }

    /**
     * An unset value counts as false.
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
     * The topic and the user must both be set, or the checks throw. Validation runs in this order,
     * and the first failure shows one message and returns: trimmed title, at least one tag,
     * trimmed category, trimmed description, then network availability.
     */
    public void saveInsight(List<String> tagArray) {
        TopicsModel model = insight.getValue();
        UserEntity user = this.user.getValue();

        Preconditions.checkNotNull(Objects.requireNonNull(model), "insight data is null");
        Preconditions.checkNotNull(Objects.requireNonNull(user), "user data is null");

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

        // Unset flags default to false, except adult content, which defaults to true.
        // enableComment must be set or requireNonNull throws.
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
        Boolean commentEnabled = Objects.requireNonNull(enableComment.getValue());
        Preconditions.checkNotNull(commentEnabled);
        model.setEnableComment(commentEnabled);
        model.setLastSyncTime(DateUtils.unixSeconds());
        // The saving event carries "Saving..." for new content and "Updating..." otherwise.
        saving.setValue(new Event<>(true, model.isNewContent() ? "Saving..." : "Updating..."));

        // On success the saving state is cleared and the topic goes on the event bus: a published
        // topic as itself, an unpublished one wrapped in a PostEvent. saveResult is emitted after
        // that. On failure the network problem text goes to errorMessage.
        topicsRepository.saveInsight(model).addOnSuccessListener(aVoid -> {
            saving.setValue(new Event<>(false));
            if (model.isPublish()) {
                EventBus.getDefault().post(model);
            } else {
                EventBus.getDefault().post(new PostEvent(model));
            }
            saveResult.setValue(new Event<>(model));
        }).addOnFailureListener(e -> {
            saving.setValue(new Event<>(false));
            errorMessage.setValue(new Event<>(getApp().getResources().getString(R.string.network_problem)));
        });
    }

    /**
     * A null result clears the image.
     */
    public void applyImage(UploadResult result) {
        if (result != null) {
            image.setValue(result.uri);
        } else {
            image.setValue((String) null);
        }
    }

    /**
     * The gallery flag is checked first: its result stores the picture's width and height in
     * metadata before setting the title image. With the camera flag, the result goes to
     * applyImage, where null clears the image.
     */
    public void onImageResult(int requestCode, UploadResult result) {
        // 8843 is the request code passed to the media chooser in pickImage
        if (requestCode == 8843) {
            if (isGalleryImagePending()) {
                TopicsModel model = getInsight().getValue();
                Objects.requireNonNull(model);
                Preconditions.checkNotNull(model);

                // A null result (picker cancelled) leaves the title image as it is.
                if (result == null) return;
                model.getMetadata().put("titleImageWidth", result.width);
                model.getMetadata().put("titleImageHeight", result.height);
                setTitleImage(result.uri);

            } else if (isCameraImagePending()) {
                applyImage(result);
            }
        }
    }

    /**
     * Resets both flags so that exactly one is pending, then opens the chooser with the request
     * code that onImageResult matches.
     */
    public void pickImage(FragmentManager dialogManager, boolean camera) {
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
