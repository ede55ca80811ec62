/*
 * Keeps the editor screen's state for a model of type M and hands it to the UI through LiveData,
 * mostly wrapped in one-shot Event objects. Opening a model with openDraft or replaceModel stores
 * it in currentModel, takes a snapshot in savedModel and posts contentState. hasChanges then
 * compares the adapter's title and content, plus the model's image, thumbnail and narrator,
 * against that snapshot. A save goes through saveContent's checks into processSaveAction with
 * PUBLISH_ACTION; a later call with 1 commits through DraftManager and takes a new snapshot, while
 * 2 rolls back the publish flag.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.base.EditorBaseModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ContentEditorViewModel<M extends EditorBaseModel> extends BaseViewModel {

    /**
     * What the editor displays, posted through contentState and previewState; the constructor
     * fills content, title and title image with its size, leaving description, path, readTime and
     * wordCount at null or 0.
     */
    public static class ContentState {
        public String titleImage;
        public String content;
        public String title;
        public int titleImageWidth, titleImageHeight;
        /** The description, and for a narrated preview its audio file, read time and word count. */
        public String description;
        public String path;
        public int readTime, wordCount;

        public ContentState(String content, String title, String titleImage, int titleImageWidth, int titleImageHeight) {
            this.content = content;
            this.title = title;
            this.titleImage = titleImage;
            this.titleImageWidth = titleImageWidth;
            this.titleImageHeight = titleImageHeight;
        }
    }

    /**
     * Holds true from the start of a PUBLISH_ACTION until action 1 completes or action 2 runs;
     * isSavingInProgress and saveContent read it to refuse a second save.
     */
    public MutableLiveData<Event<Boolean>> savingState = new MutableLiveData<>();
    public MutableLiveData<ContentState> contentState = new MutableLiveData<>();
    public MutableLiveData<ContentState> previewState = new MutableLiveData<>();
    /**
     * canSaveDraft refuses whenever this holds any value, true or false.
     */
    public MutableLiveData<Event<Boolean>> pendingPublish = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> progressState = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> loadingState = new MutableLiveData<>();
    /**
     * Posted with postValue because the timer in openDraft runs on its own executor thread, not
     * the main thread.
     */
    public MutableLiveData<Event<Boolean>> timeoutWarning = new MutableLiveData<>();
    /**
     * Null until setPlayerConnection is called; publish treats null the same as nothing playing.
     */
    public ExoMediaPlayerService.PlayerBinder playerConnection = null;

    /**
     * Static and not final, so it is 0 unless assigned; processSaveAction compares action codes
     * against it and treats 1 as completion and 2 as failure.
     */
    public static int PUBLISH_ACTION;
    public M currentModel;
    /**
     * Written only by snapshotModel; hasChanges and discardChanges dereference it, so a model must
     * be opened before they run.
     */
    public EditorBaseModel savedModel;
    /**
     * saving is cleared at the start of saveContent and set only after every check passes;
     * wasPublished keeps the model's publish flag from before a save so failure can restore it;
     * autoSaveStarted is set by the timer's first run.
     */
    public boolean saving, autoSaveEnabled, autoSaveStarted, wasPublished;
    /**
     * Starts at -1 so any first code runs; processSaveAction drops a call whose code equals the
     * previous one, e.g. PUBLISH_ACTION twice with no 1 or 2 in between does nothing the second
     * time.
     */
    public int lastSaveAction = -1;
    public String draftKey;

    public DraftManager draftManager;
    /**
     * Handle of the repeating timer started in openDraft; release cancels it.
     */
    public ScheduledFuture<?> autoSaveTask;

    public MutableLiveData<Event<Intent>> launchIntent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> draftConflict = new MutableLiveData<>();

    public ContentEditorViewModel(Application appContext) {
        super(appContext);
    }

    public void onAttach(BaseActivity activity) {
    }

    public boolean isSaving() {
        return saving;
    }

    public void showLoading() {
        loadingState.setValue(new Event<>(true));
    }

    public ExoMediaPlayerService.PlayerBinder getPlayerConnection() {
        return playerConnection;
    }

    public M getCurrentModel() {
        return currentModel;
    }

    public String getDraftKey() {
        return draftKey;
    }

    public LiveData<Event<Boolean>> getPendingPublish() {
        return pendingPublish;
    }

    public LiveData<Event<Boolean>> getLoadingState() {
        return loadingState;
    }

    public LiveData<ContentState> getPreviewState() {
        return previewState;
    }

    public void showProgress(CharSequence message) {
        // The Event carries both the flag and the text to show.
        progressState.setValue(new Event<>(true, message));
    }

    public LiveData<ContentState> getContentState() {
        return contentState;
    }

    /**
     * Width and height come from the model's metadata under the titleImageWidth and
     * titleImageHeight keys.
     */
    public void postContentState(M model) {
        contentState.setValue(new ContentState(
                model.getContent(),
                model.getTitle(),
                model.getTitleImage(),
                EditorBaseModel.getTitleImageSize(model.getMetadata(), "titleImageWidth"),
                EditorBaseModel.getTitleImageSize(model.getMetadata(), "titleImageHeight")));
    }

    public LiveData<Event<Intent>> getLaunchIntent() {
        return launchIntent;
    }

    public void syncFromAdapter(ContentEditorAdapter adapter) {
        // Skipped for a null or empty adapter or when no model is open, because
        // applyAdapterToModel writes into currentModel.
        if (adapter != null && !adapter.items.isEmpty() && currentModel != null) {
            setCurrentModel(applyAdapterToModel(adapter, adapter.getContentJson()));
        }
    }

    public LiveData<Event<Boolean>> getSavingState() {
        return savingState;
    }

    public LiveData<Event<Boolean>> getDraftConflict() {
        return draftConflict;
    }

    /**
     * Returning true switches saveContent to panel checks instead of the text check and lets
     * applyAdapterToModel take a thumbnail from a comic panel.
     */
    public boolean supportsDrafts() {
        return false;
    }

    public boolean saveDraft(ContentEditorAdapter adapter) {
        return false;
    }

    public DraftManager getDraftManager() {
        // Created on first use and reused by later calls, so each step of the save chain in
        // processSaveAction reaches the same manager.
        if (draftManager == null) {
            draftManager = new DraftManager();
        }

        return draftManager;
    }

    public void setCurrentModel(M model) {
        this.currentModel = model;
    }

    public void showError(String errorMessage) {
        Preconditions.requireNotNull(errorMessage, "message must not be null");
        this.errorMessage.setValue(new Event<>(errorMessage));
    }

    public LiveData<Event<Boolean>> getProgressState() {
        return progressState;
    }

    public void setDraftKey(String draftKey) {
        this.draftKey = draftKey;
    }

    public LiveData<Event<Boolean>> getTimeoutWarning() {
        return timeoutWarning;
    }

    public boolean isAutoSaveEnabled() {
        return autoSaveEnabled;
    }

    public void hideProgress() {
        progressState.setValue(new Event<>(false));
    }

    public boolean isSavingInProgress() {
        // False while nothing has been posted yet; otherwise the flag inside the latest Event.
        return savingState.getValue() != null && savingState.getValue().content;
    }

    /**
     * Needs both currentModel and savedModel. Six fields are copied back from the snapshot;
     * metadata is not copied, but the posted image size is read from the snapshot's metadata. The
     * stored draft for the model is cleared last.
     */
    public void discardChanges() {
        getCurrentModel().setTitle(savedModel.getTitle());
        getCurrentModel().setTitleImage(savedModel.getTitleImage());
        getCurrentModel().setContent(savedModel.getContent());
        getCurrentModel().setNarrator(savedModel.getNarrator());
        getCurrentModel().setDescription(savedModel.getDescription());
        getCurrentModel().setThumbnail(savedModel.getThumbnail());
        contentState.setValue(new ContentState(
                getCurrentModel().getContent(),
                getCurrentModel().getTitle(),
                getCurrentModel().getTitleImage(),
                EditorBaseModel.getTitleImageSize(savedModel.getMetadata(), "titleImageWidth"),
                EditorBaseModel.getTitleImageSize(savedModel.getMetadata(), "titleImageHeight")));
        EditorDraftEntity.clearDraft(getCurrentModel());
    }

    public void releasePlayer() {
        if (getPlayerConnection() != null) {
            // Only stops the service; the binder stays set.
            ExoMediaPlayerService.callStop(getPlayerConnection().getService());
        }
    }

    /**
     * Checks run in order and the first that fails posts its message and returns, e.g. an empty
     * title is reported even when the body is empty too. Only when all pass is saving set and the
     * save started.
     */
    public void saveContent(ContentEditorAdapter adapter, String contentText, boolean publish) {
        String pageTitle = adapter.getContentTitle();
        List<ContentItem> contentItems = adapter.getItems();
        saving = false;

        if (supportsDrafts()) {
            int size = contentItems.size();
            // Panels are numbered from 1 in the message: a panel at index 2 with height 1400
            // reports panel 3, while a height of exactly 1350 passes.
            for (int i = 0; i < size; i++) {
                ContentItem item = contentItems.get(i);
                if (item instanceof ComicPanelItem) {
                    if (((ComicPanelItem) item).height > 1350) {
                        errorMessage.setValue(new Event<>(String.format("panel %s exceed the required comic height. consider splitting it", i + 1)));
                        return;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(pageTitle)) {
            StringUtils2.postMessage("You need to add a title first", errorMessage);
        } else if (TextUtils.isEmpty(ContentTagParser.instance.toPlainText(contentText)) && !supportsDrafts()) {
            StringUtils2.postMessage("You have'nt written anything yet!", errorMessage);
        } else if (supportsDrafts() && adapter.panelCount == 0) {
            StringUtils2.postMessage("You have'nt added anything yet!", errorMessage);
        } else if (savingState.getValue() != null && savingState.getValue().content) {
            StringUtils2.postMessage("Saving in progress...please wait", errorMessage);
        } else if (!getApp().isNetworkConnected()) {
            errorMessage.setValue(new Event<>(getApp().getResources().getString(com.evrovan.erudirereader.R.string.network_problem)));
        } else {
            // The publish date is set only the first time the model is published; later saves keep
            // it.
            if (publish && currentModel.getPublishDate() == null) {
                currentModel.setPublishDate(DateUtils.currentDate());
            }

            saving = true;
            processSaveAction(PUBLISH_ACTION, publish);
        }
    }

    /**
     * Title and content come from the adapter, image and thumbnail from currentModel, all compared
     * with the snapshot. Null is mapped to the empty string on both sides, so a saved null title
     * against an adapter title of "" counts as unchanged; the narrator uses the null-safe
     * Objects.equals.
     */
    public boolean hasChanges(ContentEditorAdapter adapter) {
        String oldTitle = savedModel.getTitle(), oldImage = savedModel.getTitleImage(),
                oldThumbnail = savedModel.getThumbnail(),
                oldContent = savedModel.getContent();
        String changeTitle = adapter.getContentTitle(), changeImage = getCurrentModel().getTitleImage(),
                changeThumbnail = getCurrentModel().getThumbnail(),
                changedContent = adapter.getContentJson();
        if (oldTitle == null) oldTitle = "";
        if (oldContent == null) oldContent = "";
        if (oldImage == null) oldImage = "";
        if (oldThumbnail == null) oldThumbnail = "";
        if (changeTitle == null) changeTitle = "";
        if (changeImage == null) changeImage = "";
        if (changeThumbnail == null) changeThumbnail = "";
        if (changedContent == null) changedContent = "";
        return !(TextUtils.equals(oldTitle, changeTitle) && TextUtils.equals(oldImage, changeImage)
                && Objects.equals(savedModel.getNarrator(), getCurrentModel().getNarrator())
                && TextUtils.equals(oldThumbnail, changeThumbnail)
                && TextUtils.equals(oldContent, changedContent));
    }

    public void replaceModel(M model) {
        if (model != null) {
            setCurrentModel(model);
            snapshotModel(getCurrentModel());
            postContentState(getCurrentModel());
        }
    }

    public boolean canSaveDraft(ContentEditorAdapter adapter) {
        // Refuses while a save runs, without an adapter, or once pendingPublish holds any value.
        if (isSavingInProgress() || adapter == null || pendingPublish.getValue() != null)
            return false;
        boolean hasContentChanged = hasChanges(adapter);
        boolean canSaveDraft = EditorDraftEntity.canDraftSaved(getCurrentModel(), adapter);

        // Equivalent to canSaveDraft && hasContentChanged: a savable draft with no edits gives
        // !(true && true) && true = false.
        return !(canSaveDraft && !hasContentChanged) && canSaveDraft;
    }

    public void setAutoSaveEnabled(boolean enabled) {
        autoSaveEnabled = enabled;
    }

    @Override
    public void release() {
        if (autoSaveTask != null) {
            // cancel(true) also interrupts a check that is running at that moment.
            autoSaveTask.cancel(true);
        }
    }

    public final void startPublishIntent(BaseActivity activity) {
        // While narration plays this stops it; otherwise a player intent is built for the current
        // model and posted through launchIntent for an observer to start.
        if (playerConnection != null && playerConnection.isPlaying()) {
            ExoMediaPlayerService.callStop(playerConnection.getService());
        } else {
            // Artwork is the topic's item image for a TopicsModel, otherwise the current user's
            // image.
            String thumbnail = getCurrentModel() instanceof TopicsModel ? ((TopicsModel) getCurrentModel()).getItemImage() : null;
            Intent playerIntent = AppUtils.buildMediaPlayerIntent(activity, getCurrentModel().getCollection(), getCurrentModel().getUid(),
                    getCurrentModel().getTitle(), getCurrentModel().getDescription(),
                    getCurrentModel().getNarrator(), thumbnail == null ? UserUtils.getCurrentUser().getUserImage() : thumbnail);
            launchIntent.setValue(new Event<>(playerIntent));
        }
    }

    public void publish(BaseActivity activity) {
        // A null binder and a binder that is not playing both lead to startPublishIntent; only a
        // playing binder is stopped.
        if (getPlayerConnection() != null) {
            if (getPlayerConnection().isPlaying()) releasePlayer();
            else startPublishIntent(activity);
        } else {
            startPublishIntent(activity);
        }
    }

    public void openDraft(M model, String key) {
        setDraftKey(key);
        setCurrentModel(model);

        // The draft is merged into the model before snapshotModel and postContentState run, so
        // both work on the merged model.
        int updateStatus = EditorDraftEntity.updateWithDraft(model, false);
        // UPDATE_COMPLETE posts a reminder about unsaved changes, OUTDATED_DRAFT_FOUND raises
        // draftConflict, and any other status posts nothing.
        if (updateStatus == EditorDraftEntity.UPDATE_COMPLETE) {
            StringUtils2.postMessage("You have made changes that aren't saved yet", errorMessage);
        } else if (updateStatus == EditorDraftEntity.OUTDATED_DRAFT_FOUND) {
            draftConflict.setValue(new Event<>(true));
        }

        snapshotModel(model);
        postContentState(model);

        // Schedules only while the flag is still false; the first run sets it at once, so
        // openDraft calls after that schedule nothing new.
        if (!autoSaveStarted) {
            // The first run only marks the timer as started; later runs raise the warning.
            Runnable autoSaveCheck = () -> {
                if (!autoSaveStarted) {
                    autoSaveStarted = true;
                } else {
                    timeoutWarning.postValue(new Event<>(true));
                    AppLog.flush();
                }
            };

            // Initial delay 0 and a 3-minute period: the run at 0 sets the flag and warnings
            // follow at 3, 6, 9 minutes and on until release cancels the task.
            autoSaveTask = Executors.newSingleThreadScheduledExecutor()
                    .scheduleAtFixedRate(autoSaveCheck, 0, 3, TimeUnit.MINUTES);
        }

        onDraftOpened();
    }

    /** Runs once a draft is open and its auto-save is running; a subclass reacts if it needs to. */
    protected void onDraftOpened() {
    }

    /**
     * Copies title, image, content, narrator, thumbnail and metadata into a fresh EditorBaseModel,
     * then rewrites the snapshot's content in the background as the parsed editor items joined
     * back into text. Until that task completes, the snapshot holds the content as given.
     */
    public final void snapshotModel(M model) {
        savedModel = new EditorBaseModel();
        savedModel.setTitle(model.getTitle());
        savedModel.setTitleImage(model.getTitleImage());
        savedModel.setContent(model.getContent());
        savedModel.setNarrator(model.getNarrator());
        savedModel.setThumbnail(model.getThumbnail());
        savedModel.setMetadata(model.getMetadata());

        new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            @Override
            public Object onBackgroundTask(Object[] args, CallbackAsyncTask t) {
                String[] params = (String[]) args;
                // Null content becomes an empty item list instead of reaching the parser.
                return params[0] == null ? new ArrayList<ContentItem>() :
                        ContentTagParser.instance.parseEditorItems(params[0]);
            }

            @Override
            public void taskComplete(Object result) {
                List<ContentItem> adapterItems = (List<ContentItem>) result;
                savedModel.setContent(ContentTagParser.instance.joinItemText(adapterItems));
            }
        }).execute(new String[]{savedModel.getContent()});
    }

    /**
     * Runs one step of a save: PUBLISH_ACTION starts it, 1 finishes it and 2 handles failure; any
     * other code only records lastSaveAction and posts savingState false.
     */
    public void processSaveAction(int action, boolean isPublish) {
        if (lastSaveAction == action) return;

        lastSaveAction = action;
        savingState.setValue(new Event<>(action == PUBLISH_ACTION));
        if (action == PUBLISH_ACTION) {
            // Remembers whether the model was already published; a plain save of a published model
            // keeps it published, since the flag becomes isPublish || wasPublished, e.g. false ||
            // true = true.
            wasPublished = currentModel.isPublish();
            this.showProgress(isPublish ? "Publishing" : "Saving");
            currentModel.setPublish(isPublish || wasPublished);
        } else if (action == 1) {
            // Save finished: ask for an app review (as publishing does), then report and refresh the editor state.
            getDraftManager().saveDraft(getApp(), isPublish)
                    .continueWithTask(task -> {
                        // With review info present the progress is hidden before the commit
                        // starts; the completion listener hides it again.
                        if (getDraftManager().reviewInfo != null) {
                            this.hideProgress();
                        }

                        // Passes the callback's ads state, or null when no callback is set.
                        return getDraftManager().commitDraft(getCallback() == null ? null : getCallback().getAdsState());
                    })
                    .addOnCompleteListener(task -> {
                        this.hideProgress();
                        savingState.setValue(new Event<>(false));
                        errorMessage.setValue(new Event<>((isPublish ? "Publish" : "Save") + " successful", "publish"));
                        // Clearing the draft and taking a new snapshot make the saved content the
                        // baseline for hasChanges; the state is then reposted and a PostEvent goes
                        // out on the default EventBus.
                        EditorDraftEntity.clearDraft(getCurrentModel());
                        snapshotModel(getCurrentModel());
                        postContentState(getCurrentModel());
                        EventBus.getDefault().post(new PostEvent(getCurrentModel()));
                    });
        } else if (action == 2) {
            // Save failed: restore the previous publish flag.
            currentModel.setPublish(wasPublished);
            this.hideProgress();
            savingState.setValue(new Event<>(false));
            errorMessage.setValue(new Event<>("Failed to " + (isPublish ? "publish" : "save") + " content"));
        }
    }

    /**
     * Writes the adapter's title, content text and counts into currentModel and returns that same
     * object. hasChanges is evaluated first, before the title image and thumbnail on the model are
     * reset or changed below.
     */
    public M applyAdapterToModel(ContentEditorAdapter adapter, String isToSave) {
        String plainText = ContentTagParser.instance.toPlainText(isToSave);
        boolean hasEdited = hasChanges(adapter);
        currentModel.setContent(isToSave);
        // An empty title is stored as Untitled; otherwise the adapter title is capitalized.
        currentModel.setTitle(TextUtils.isEmpty(adapter.getContentTitle()) ? "Untitled" : HelperMethodUtil.capitalize(adapter.getContentTitle()));
        currentModel.setContentPanelCount(adapter.panelCount);
        // A word count of 0 is stored as -1, while e.g. 250 is stored as 250.
        currentModel.setContentWordCount(adapter.wordCount == 0 ? -1 : adapter.wordCount);

        // Models in the Insights collection keep their own description; others get one from the
        // plain text via StringUtil.truncate with limit 200 and suffix "...".
        if (!currentModel.getCollection().equals("Insights")) {
            currentModel.setDescription(HelperMethodUtil.capitalize(StringUtil.truncate(plainText, 200, "...")));
        }
        currentModel.setMinRead(HelperMethodUtil.estimateReadTime(plainText));
        // The update time moves only when hasChanges found an edit.
        currentModel.setContentUpdateAt(hasEdited ? DateUtils.currentDate() : currentModel.getContentUpdateAt());
        // Title image and its size are cleared on every call and set again only when the first
        // item is a GIF, so removing a leading GIF removes the title image.
        currentModel.setTitleImage(null);
        currentModel.getMetadata().remove("titleImageWidth");
        currentModel.getMetadata().remove("titleImageHeight");

        ContentItem titleImageItem = adapter.items.size() > 0 ? adapter.items.get(0) : null;
        if (titleImageItem != null && titleImageItem.isGif()) {
            // isGif returning true is what this cast to GifItem relies on.
            GifItem gifItem = (GifItem) titleImageItem;
            currentModel.setTitleImage(gifItem.url);
            currentModel.getMetadata().put("titleImageWidth", gifItem.width);
            currentModel.getMetadata().put("titleImageHeight", gifItem.height);
        }

        // Fills a missing thumbnail from the first comic panel that is not the placeholder; an
        // existing thumbnail is left as it is.
        if (supportsDrafts() && TextUtils.isEmpty(currentModel.getThumbnail())) {
            for (ContentItem item : adapter.items) {
                if (item instanceof ComicPanelItem && !item.getId().equals("panelPlaceholder")) {
                    currentModel.setThumbnail(((ComicPanelItem) item).getPanelImage());
                    break;
                }
            }
        }

        return currentModel;
    }

    public void setPlayerConnection(ExoMediaPlayerService.PlayerBinder binder) {
        playerConnection = binder;
    }
}
