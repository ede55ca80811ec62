/*
 * Shares text from the editor through the system chooser with an ACTION_SEND plain-text intent.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;

/**
 * Shares the editor's content through the system share sheet: the given message, or else the
 * content's title and share link.
 */
public class ShareAction implements ShareDialog.Listener {
    public final EditorFragment fragment;

    public ShareAction(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(String message) {
        // A fragment with no context is not attached, and startActivity would fail on it.
        if (fragment.getContext() == null) return;
        String text = message;
        if (TextUtils.isEmpty(text)) {
            String title = fragment.viewModel.getCurrentModel().getTitle();
            String link = fragment.viewModel.getCurrentModel().getShareLink();
            // A title "Dune" and link L give "Dune\nL"; an empty title gives L alone.
            text = TextUtils.isEmpty(title) ? link : title + "\n" + link;
        }
        // With no message, title or link there is nothing to send, so no chooser opens.
        if (TextUtils.isEmpty(text)) return;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        fragment.startActivity(Intent.createChooser(send, null));
    }
}
