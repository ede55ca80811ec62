package unnamed;

import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The links to other content (posts, books, insights, questions, users) inserted into a text being
 * written, with the user each one belongs to, and the users mentioned in it. A link removed from
 * the text is dropped when the text is read for saving.
 */
public class ReferenceHelper {

    public final List<String> links = new ArrayList<>();
    public final List<String> users = new ArrayList<>();
    public final List<String> mentions = new ArrayList<>();

    public void insertReference(EditText editText, String link, String userUid) {
        Editable text = editText.getText();
        int at = Math.max(editText.getSelectionStart(), 0);
        text.insert(at, link + " ");
        links.add(link);
        users.add(userUid);
    }

    public void insert(EditText editText, String link, String userUid) {
        insertReference(editText, link, userUid);
    }

    /**
     * Keeps the links still in the text and collects the uids of the users mentioned in it.
     */
    public void saveReferences(EditText editText) {
        Editable text = editText.getText();
        String content = text.toString();
        for (int i = links.size() - 1; i >= 0; i--) {
            if (!content.contains(links.get(i))) {
                links.remove(i);
                users.remove(i);
            }
        }
        mentions.clear();
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            if (!mentions.contains(span.uid)) mentions.add(span.uid);
        }
    }

    public void parse(EditText editText) {
        saveReferences(editText);
    }

    public List<String> getReferences() {
        return links;
    }

    public List<String> getUsers() {
        return users;
    }
}
