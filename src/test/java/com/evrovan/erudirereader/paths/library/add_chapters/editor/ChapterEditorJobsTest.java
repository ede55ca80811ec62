package com.evrovan.erudirereader.paths.library.add_chapters.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.texts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import java.io.File;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import unnamed.AddNarratorSheet;
import unnamed.AppContainer;
import unnamed.BookUtils;
import unnamed.InfoDialog;
import unnamed.NarratorViewHolder;
import unnamed.ParagraphItem;

/** Jobs 37, 38 and 41: a writer writes a chapter of their book in the editor. */
@RunWith(AppRunner.class)
public class ChapterEditorJobsTest {
    private EditorFragment editor;

    @Before
    public void openEditorOnANewChapter() throws Exception {
        StoreAssume.nativeStore();
        UserModel user = TestApp.signIn("ada@example.com", "ada");
        BooksModel book = new BooksModel.Book();
        book.setUid("book1");
        book.setUserUid(user.getUid());
        book.setTitle("Dunes");
        done(FirebaseFirestore.getInstance().collection("Books").document("book1").set(book));
        BooksChaptersModel section = new BooksChaptersModel.Chapter();  // the default section a published book has
        section.setUid(BookUtils.defaultSectionKey("book1"));
        section.setContextUid("book1");
        section.setSection(true);
        section.setDefaultSection(true);
        AppContainer.getInstance().getChaptersCacheManager().addCache(section);
        done(FirebaseFirestore.getInstance().collection("BookChapters").document(section.getUid()).set(section));
        Intent intent = new Intent(Erudire.getInstance(), ChapterEditorActivity.class).putExtra("BOOK_EXTRA", book)
                .putExtra("sectionUid", BookUtils.defaultSectionKey("book1"));
        ChapterEditorActivity activity = Robolectric.buildActivity(ChapterEditorActivity.class, intent).setup().get();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof EditorFragment) editor = (EditorFragment) f;
    }

    @Test
    public void writerPublishesANewChapter() throws Exception {  // job 37
        editor.adapter.updateTitle("The First Storm");
        paragraph().setText("Sand moves at night.");
        editor.viewModel.saveContent(editor.adapter, editor.adapter.getContentJson(), true);
        idle();
        String uid = editor.viewModel.getCurrentModel().getUid();
        assertEquals(Boolean.TRUE, done(FirebaseFirestore.getInstance().collection("BookChapters").document(uid).get()).getBoolean("publish"));
    }

    @Test
    public void quoteToolIsUndone() throws Exception {  // job 38
        paragraph().requestFocus();
        editor.binding.editorToolbar.quote.performClick();
        idle();
        assertTrue(firstParagraph().isQuote());
        editor.binding.undoButton.performClick();
        idle();
        assertFalse(firstParagraph().isQuote());
    }

    @Test
    public void narrationWithNoQuotaLeftOffersPremium() throws Exception {  // job 41
        AddNarratorSheet.show4(editor.getChildFragmentManager(), "Storm", "Sand moves at night.", editor.viewModel.getDraftKey(), 4);
        idle();
        AddNarratorSheet sheet = (AddNarratorSheet) editor.getChildFragmentManager().findFragmentByTag("AddNarratorSheet");
        sheet.binding.create.performClick();
        for (int i = 0; i < 20; i++) idle();
        InfoDialog shown = null;
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) if (f instanceof InfoDialog) shown = (InfoDialog) f;
        assertTrue(texts(shown.getDialog().getWindow().getDecorView()).contains("Free quota exhausted"));
    }

    @Test
    public void subscriberNarratesTheChapter() throws Exception {  // job 41
        UserModel me = TestApp.cacheUser("ada");
        me.setSubscribed(true);  // the user document's flag that a paid subscription sets
        AppContainer.getInstance().getUserCacheManger().addCache(me);
        editor.adapter.updateTitle("Storm");
        paragraph().setText(String.join(" ", Collections.nCopies(75, "Sand moves at night.")));
        idle();
        NarratorViewHolder row = (NarratorViewHolder) editor.binding.recyclerView.findViewHolderForAdapterPosition(0);
        row.binding.containerLayout.performClick();
        idle();
        AddNarratorSheet sheet = (AddNarratorSheet) editor.getChildFragmentManager().findFragmentByTag("AddNarratorSheet");
        sheet.binding.create.performClick();
        for (int i = 0; i < 100 && editor.viewModel.getCurrentModel().getNarrator() == null; i++) idle();
        Narrator narrator = editor.viewModel.getCurrentModel().getNarrator();
        assertTrue(new File(Uri.parse(narrator.getUrl()).getPath()).length() > 1000);
        assertEquals("Listen", row.binding.textFirst.getText().toString());
        editor.viewModel.saveContent(editor.adapter, editor.adapter.getContentJson(), true);
        idle();
        String uid = editor.viewModel.getCurrentModel().getUid();
        assertEquals(narrator.getUrl(), done(FirebaseFirestore.getInstance().collection("BookChapters").document(uid).get()).get("narrator.url"));
    }

    private ParagraphItem firstParagraph() {
        for (Object item : editor.adapter.items) if (item instanceof ParagraphItem) return (ParagraphItem) item;
        throw new AssertionError("no paragraph");
    }

    private EditText paragraph() {
        int position = editor.adapter.toPosition(editor.adapter.items.indexOf(firstParagraph()));
        View row = editor.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return row instanceof EditText ? (EditText) row : firstEditText((ViewGroup) row);
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup && firstEditText((ViewGroup) child) != null) return firstEditText((ViewGroup) child);
        }
        return null;
    }

    private static <R> R done(Task<R> task) throws InterruptedException {
        for (int i = 0; i < 100 && !task.isComplete(); i++) idle();
        return task.getResult();
    }

    private static void idle() throws InterruptedException {
        TestApp.idle(10, 30);
    }
}
