package unnamed;

import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * The narration of the content shown in the preview: the model's narrator, if it has one, is
 * announced after a paragraph (its length); messages for the screen go to the listener until the
 * controller is released.
 */
public class NarrationController {

    /** Receives a message for the screen and the action it offers (may be null). */
    public interface MessageListener {
        void onMessage(String message, String action);
    }

    public final BaseFirestoreModel model;
    public final Erudire app;
    public MessageListener listener;

    public NarrationController(BaseFirestoreModel model, Erudire app, MessageListener listener) {
        this.model = model;
        this.app = app;
        this.listener = listener;
    }

    /** The narrator of the model: topics and chapters carry one, other models none. */
    public Narrator getNarrator() {
        if (model instanceof TopicsModel) return ((TopicsModel) model).getNarrator();
        if (model instanceof BooksChaptersModel) return ((BooksChaptersModel) model).getNarrator();
        return null;
    }

    /** The span shown after the paragraph: the narration's length, or null without a narration. */
    public SpannableStringBuilder buildSpan(ParsedText parsed) {
        Narrator narrator = getNarrator();
        if (narrator == null) return null;
        return new SpannableStringBuilder("\nNarration ").append(DurationFormatter.format(narrator.getDuration()));
    }

    /** Posts a message for the screen, unless released. */
    public void postMessage(String message, String action) {
        if (listener != null) listener.onMessage(message, action);
    }

    /** The screen is gone: no more messages. */
    public void release() {
        listener = null;
    }
}
