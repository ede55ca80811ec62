package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;

public class InsightEditorViewModel extends ContentEditorViewModel<TopicsModel>
{

    public InsightDataSource narrationRepository;
    public TopicsModel topic;
    /**
     * Loading state exposed through {@link #getLoading()}
     */
    public UpdatableLiveData<Boolean> loadingState2 = new UpdatableLiveData<>();

    public InsightEditorViewModel(Application application)
    {
        super(application);
    }

    public void setLoading(boolean loading)
    {
        this.loadingState2.update(loading);
    }

    public LiveData<Boolean> getLoading()
    {
        return loadingState2;
    }

    public void loadTopic(Intent intent)
    {
        // Runs only once per view model: a second call (for example after recreation) returns
        // early, so the topic and draft are never reloaded.
        if (narrationRepository != null)
            return;
        narrationRepository = new InsightRepository((Erudire) getApp());

        Parcelable parcelable = intent.getParcelableExtra("INSIGHT_EXTRA");
        // The editor cannot work without a topic, so a missing INSIGHT_EXTRA fails here instead of
        // later on getUserUid.
        NullChecks.checkNotNull(parcelable, "topic data must not be null here");
        topic = (TopicsModel) parcelable;

        // The narrator audio path is built from the owner and topic ids, e.g.
        // Users/u1/Insights/t9/medias/narrator/t9_contentNarrator.mp3.
        String mediaStoragePath = "Users/" + this.topic.getUserUid() + "/Insights/" + this.topic.getUid() +
                "/medias/narrator/" + this.topic.getUid() + "_contentNarrator.mp3";

        openDraft(this.topic, mediaStoragePath);
    }

    @Override
    public TopicsModel applyAdapterToModel(ContentEditorAdapter adapter, String currentDraftName)
    {
        // The description is read before super rebuilds the model and is restored afterwards, so
        // the editor content never overwrites it.
        String desc = topic.getDescription();
        topic = super.applyAdapterToModel(adapter, currentDraftName);
        topic.setDescription(desc);
        topic.setLastSyncTime(TimeHelper.unixSeconds());
        return topic;
    }

    @Override
    public void onAttach(BaseActivity context)
    {
        // The topic is stored locally before the completion event and PostEvent go out, so
        // listeners see the saved copy.
        this.narrationRepository.saveLocally(this.topic);
        saveCompletedEvent.update(new ConsumableEvent(true));
        EventDispatcher.getDefault().post(new PostEvent(this.topic));
    }

    @Override
    public void saveContent(ContentEditorAdapter adapter, String currentDraftName, boolean okClicked)
    {
        super.saveContent(adapter, currentDraftName, okClicked);
        // Upload happens only when the base save left the model in the saving state.
        if (isSaving())
        {
            TopicsModel uploadModel = applyAdapterToModel(adapter, currentDraftName);
            narrationRepository.upload(uploadModel)
                    .addOnSuccessListener(aVoid ->
                    {
                        // processSaveAction gets 1 on upload success and 2 on failure, together
                        // with okClicked.
                        processSaveAction(1, okClicked);
                    })
                    .addOnFailureListener(e ->
                    {
                        processSaveAction(2, okClicked);
                        AppLog.logError();
                    });
        }
    }

    @Override
    public boolean canSaveDraft(ContentEditorAdapter adapter)
    {
        if (!hasContent(adapter))
            return false;
        else
        {
            // If the topic is in cache, then we can save it to draft
            if (AppContainer.getInstance().getTopicCacheManager().exitInDatabase(getCurrentModel().getUid()))
            {
                TopicsModel model = applyAdapterToModel(adapter, adapter.getDraftName());
                EditorDraftEntity.saveAsDraft(model);
                EventDispatcher.getDefault().post(new PostEvent(model));
                return true;
            }
            else
            {
                return false;
            }
        }
    }

}
