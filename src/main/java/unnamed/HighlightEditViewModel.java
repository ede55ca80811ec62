package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A bookmark's page (HighlightsFragment): the highlight, the passages (responds) and links
 * attached to it, and saving its note. A save ends with the finished event; a failed one with a
 * message in the result event.
 */
public class HighlightEditViewModel extends BaseViewModel {
    public final MutableLiveData<Highlight> highlight = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> finishedEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> resultEvent = new MutableLiveData<>();

    public HighlightEditViewModel(Application application) {
        super(application);
    }

    /** The first highlight given stays; a recreated page keeps the one being edited. */
    public void setHighlight(Highlight model) {
        if (model != null && highlight.getValue() == null) highlight.setValue(model);
    }

    public LiveData<Highlight> getHighlight() {
        return highlight;
    }

    public LiveData<Event<Boolean>> getFinishedEvent() {
        return finishedEvent;
    }

    public LiveData<Event<String>> getResultEvent() {
        return resultEvent;
    }

    /** Attaches a passage the user picked in the reader. */
    public void attachRespond(RespondData data) {
        Highlight model = highlight.getValue();
        if (model == null || data == null) return;
        List<String> responds = model.getResponds() == null ? new ArrayList<>() : new ArrayList<>(model.getResponds());
        responds.add(RespondData.getRespondToString(data));
        model.setResponds(responds);
        highlight.setValue(model);
    }

    /** Attaches the link of a chapter, section or other content the user picked. */
    public void attachContent(String link) {
        Highlight model = highlight.getValue();
        if (model == null || TextUtils.isEmpty(link)) return;
        List<String> links = model.getReferenceLink() == null ? new ArrayList<>() : new ArrayList<>(model.getReferenceLink());
        links.add(link);
        model.setReferenceLink(links);
        highlight.setValue(model);
    }

    public void attachContent(String link, String title) {
        attachContent(link);
    }

    /** Saves the note (blank clears it) with the attachments: the document, the cache, the screens. */
    public void save(String note) {
        Highlight model = highlight.getValue();
        if (model == null) return;
        model.setNote(note == null || TextUtils.isEmpty(note.trim()) ? null : note.trim());
        model.getHighlightRef().set(model)
                .addOnSuccessListener(result -> finishedEvent.setValue(new Event<>(true)))
                .addOnFailureListener(e -> resultEvent.setValue(new Event<>(getApp().getString(R.string.network_problem))));
        AppContainer.getInstance().getHighlightsCacheManager().addCache(model);
        EventBus.getDefault().post(model);
    }
}
