/*
 * Robolectric tests for the chapter editor, opened as a writer opens it: the setup stores a book
 * and its published default section, starts AddChapterActivity, taps its add chapter button and
 * builds ChapterEditorActivity from the intent that tap started. The EditorFragment it holds is
 * kept in editor, and the tests act on it through its adapter's items. The row, editText and
 * firstParagraph helpers map an item to its view holder and its text field. writeAndPublish is
 * public and static and takes the collection name, so it writes, saves and publishes a chapter in
 * any editor passed to it, and then returns the stored document.
 */
package com.evrovan.erudirereader.paths.library.add_chapters.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Collections;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import unnamed.AddNarratorSheet;
import unnamed.AppContainer;
import unnamed.BookUtils;
import unnamed.ComicPanelItem;
import unnamed.IndentedItem;
import unnamed.InfoDialog;
import unnamed.LinkItem;
import unnamed.LinkPreviewViewHolder;
import unnamed.MathItemViewHolder;
import unnamed.MediaChooserDialog;
import unnamed.MediaItemViewHolder;
import unnamed.NarratorViewHolder;
import unnamed.ParagraphItem;

/** A writer writes a chapter of their book in the editor. */
@RunWith(AppRunner.class)
public class ChapterEditorJobsTest {
    /**
     * The editor fragment found among the activity's top-level fragments in the setup; the loop
     * keeps the last match.
     */
    private EditorFragment editor;
    /**
     * The editor activity's controller; the test that closes the editor destroys it through here.
     */
    private ActivityController<ChapterEditorActivity> page;

    @Before
    public void openEditorOnANewChapter() throws Exception {
        StoreAssume.nativeStore();
        UserModel user = TestApp.signIn("ada@example.com", "ada");
        BooksModel book = new BooksModel.Book();
        book.setUid("book1");
        book.setUserUid(user.getUid());
        book.setTitle("Dunes");
        done(FirebaseFirestore.getInstance().collection("Books").document("book1").set(book));
        // The default section, as publishBook writes it for a new book (published, its own section);
        // the chapter manager's published list loads it, which caches it.
        BooksChaptersModel section = new BooksChaptersModel.Chapter();
        section.setUid(BookUtils.defaultSectionKey("book1"));
        // The default section's sectionUid is its own uid.
        section.setSectionUid(section.getUid());
        section.setContextUid("book1");
        section.setUserUid(user.getUid());
        section.setSection(true);
        section.setDefaultSection(true);
        section.setPublish(true);
        section.setOrder(0L);
        done(FirebaseFirestore.getInstance().collection("BookChapters").document(section.getUid()).set(section));
        Intent intent = new Intent(Erudire.getInstance(), AddChapterActivity.class).putExtra("BOOK_EXTRA", book)
                .putExtra("sectionUid", BookUtils.defaultSectionKey("book1"));
        // The chapter manager has to be running, since the editor is opened by tapping its add
        // chapter button.
        AddChapterActivity chapters = Robolectric.buildActivity(AddChapterActivity.class, intent).setup().get();
        idle();
        TestApp.tap(chapters.binding.addChapterButton);
        // getNextStartedActivity returns the intent the tap started, so the editor gets exactly
        // the extras the chapter manager sent.
        page = Robolectric.buildActivity(ChapterEditorActivity.class, shadowOf(chapters).getNextStartedActivity()).setup();
        ChapterEditorActivity activity = page.get();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof EditorFragment) editor = (EditorFragment) f;
    }

    @Test
    public void writerPublishesANewChapter() throws Exception {
        // Item 0 of the adapter is the title row.
        type(editText(editor, editor.adapter.items.get(0)), "The First Storm");  // the title row
        DocumentSnapshot stored = writeAndPublish(editor, "BookChapters", "Sand moves at night.", "Wind.");
        // The count covers the paragraphs only: "Sand moves at night." is 4 words and "Wind." is
        // 1, giving 5; the three title words are not counted.
        assertEquals("5 words", editor.binding.editorToolbar.wordCount.getText().toString());
        assertEquals(Boolean.TRUE, stored.getBoolean("publish"));
        assertEquals("The First Storm", stored.getString("title"));
        // Each paragraph is stored as its own p element with attributes, in the order typed.
        assertTrue(stored.getString("content"), stored.getString("content").matches("<p .*>Sand moves at night.</p><p .*>Wind.</p>"));
    }

    /**
     * Types two paragraphs (Enter between them) into a new editor, leaves edit mode (Save), and
     * publishes from the editor's menu; returns the stored document.
     */
    public static DocumentSnapshot writeAndPublish(EditorFragment editor, String collection, String first, String second) throws Exception {
        type(editText(editor, firstParagraph(editor)), first);
        // The newline is inserted at the cursor, after the first text, so the paragraph splits and
        // a new row follows it.
        type(editText(editor, firstParagraph(editor)), "\n");
        // The second paragraph is the item right after the first paragraph in the adapter's list.
        type(editText(editor, editor.adapter.items.get(editor.adapter.items.indexOf(firstParagraph(editor)) + 1)), second);
        TestApp.tap(editor.binding.backButton);  // its close icon leaves edit mode, which asks to save
        idle();
        // The save prompt is a dialog in the editor's child fragment manager.
        click(editor.getChildFragmentManager(), "Save");
        TestApp.tap(editor.binding.menuButton);
        idle();
        // The menu opens in the activity's fragment manager, while the Publish confirmation that
        // follows is in the editor's child fragment manager.
        click(editor.requireActivity().getSupportFragmentManager(), editor.getString(R.string.Publish_Content));
        click(editor.getChildFragmentManager(), editor.getString(R.string.Publish));
        // The document is read from the given collection under the uid of the editor's current
        // model.
        return done(FirebaseFirestore.getInstance().collection(collection).document(editor.viewModel.getCurrentModel().getUid()).get());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the photo is drawn
    public void equationEmbedAndPhotoAreAddedFromTheToolStrip() throws Exception {
        // Focus on the paragraph gives the tools a place to insert at.
        paragraph().requestFocus();
        TestApp.tap(TestApp.scrolledTo(editor.binding.editorToolbar.equation));  // the tool strip scrolls to it
        idle();
        TestApp.tap(TestApp.scrolledTo(editor.binding.editorToolbar.embed));
        idle();
        // An equation is added as an IndentedItem that a math view holder shows, and an embed as a
        // LinkItem that a link preview holder shows.
        assertTrue(row(IndentedItem.class) instanceof MathItemViewHolder);
        assertTrue(row(LinkItem.class) instanceof LinkPreviewViewHolder);
        TestApp.tap(TestApp.scrolledTo(editor.binding.editorToolbar.photo));  // a red photo from the chooser's camera
        idle();
        MediaChooserDialog chooser = (MediaChooserDialog) editor.getChildFragmentManager().findFragmentByTag("MediaChooserDialog");
        // The chooser's camera supplies a red 40 by 30 photo.
        TestApp.takePhoto(chooser, Color.RED, 40, 30);
        idle();
        View image = TestApp.scrolledTo(((MediaItemViewHolder) row(ComicPanelItem.class)).getBinding().image);
        // The pixel at 1,1 sits by the image's top left corner, so a red pixel there means the
        // corners are drawn.
        assertEquals(Color.RED, TestApp.drawnColour(image, 1, 1, Color.RED));  // drawn to its corners, not cropped round
    }

    @Test
    public void menuOpenedOnAnEmptyChapterKeepsEditMode() throws Exception {
        TestApp.tap(editor.binding.menuButton);
        idle();
        // Opening the menu on a chapter with nothing written leaves the adapter in edit mode.
        assertTrue(editor.adapter.isEditingEnabled());
    }

    @Test
    public void quoteToolIsUndone() throws Exception {
        paragraph().requestFocus();
        TestApp.tap(TestApp.scrolledTo(editor.binding.editorToolbar.quote));
        idle();
        // The quote tool marks the focused paragraph as a quote, and a single undo clears the
        // mark.
        assertTrue(firstParagraph(editor).isQuote());
        TestApp.tap(editor.binding.undoButton);
        idle();
        assertFalse(firstParagraph(editor).isQuote());
    }

    @Test
    public void narrationWithNoQuotaLeftOffersPremium() throws Exception {
        // Opens the narration sheet directly on the editor's child fragment manager, with the
        // title, text and draft key.
        AddNarratorSheet.show4(editor.getChildFragmentManager(), "Storm", "Sand moves at night.", editor.viewModel.getDraftKey(), 4);
        idle();
        AddNarratorSheet sheet = (AddNarratorSheet) editor.getChildFragmentManager().findFragmentByTag("AddNarratorSheet");
        TestApp.tap(sheet.binding.create);
        // A fixed 20 idles lets the request finish before the sheet's child fragments are read.
        for (int i = 0; i < 20; i++) idle();
        InfoDialog shown = null;
        // The quota message is an InfoDialog in the sheet's own child fragment manager.
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) if (f instanceof InfoDialog) shown = (InfoDialog) f;
        assertTrue(texts(shown.getDialog().getWindow().getDecorView()).contains("Free quota exhausted"));
    }

    @Test
    public void subscriberNarratesTheChapter() throws Exception {
        UserModel me = TestApp.cacheUser("ada");
        // The user is marked subscribed in the cached user, which the app reads through
        // AppContainer's user cache.
        me.setSubscribed(true);  // the user document's flag that a paid subscription sets
        AppContainer.getInstance().getUserCacheManger().addCache(me);
        editor.adapter.updateTitle("Storm");
        // 75 copies of the four-word sentence give 300 words of paragraph text.
        paragraph().setText(String.join(" ", Collections.nCopies(75, "Sand moves at night.")));
        idle();
        // Adapter position 0 holds the narrator row.
        NarratorViewHolder row = (NarratorViewHolder) editor.binding.recyclerView.findViewHolderForAdapterPosition(0);
        TestApp.tap(row.binding.containerLayout);
        idle();
        AddNarratorSheet sheet = (AddNarratorSheet) editor.getChildFragmentManager().findFragmentByTag("AddNarratorSheet");
        TestApp.tap(sheet.binding.create);
        // Polls up to 100 times until the current model has a narrator.
        for (int i = 0; i < 100 && editor.viewModel.getCurrentModel().getNarrator() == null; i++) idle();
        Narrator narrator = editor.viewModel.getCurrentModel().getNarrator();
        // The narration URL must serve more than 1000 bytes.
        assertTrue(new java.net.URL(narrator.getUrl()).openStream().readAllBytes().length > 1000);  // served by Storage
        assertEquals("Listen", row.binding.textFirst.getText().toString());
        // Saving writes the model, narrator included, to the store, so the nested narrator.url
        // field can be read back.
        editor.viewModel.saveContent(editor.adapter, editor.adapter.getContentJson(), true);
        idle();
        String uid = editor.viewModel.getCurrentModel().getUid();
        assertEquals(narrator.getUrl(), done(FirebaseFirestore.getInstance().collection("BookChapters").document(uid).get()).get("narrator.url"));
    }

    /** The writer listens to the chapter's narration, then closes the editor: the editor lets go of the player. */
    @Test
    public void closingTheEditorLetsGoOfThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ExoMediaPlayerService> player = Robolectric.buildService(ExoMediaPlayerService.class).create();
        // Binding to ExoMediaPlayerService now hands out this built service's binder, so the
        // editor's connection can bind to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExoMediaPlayerService.class), player.get().onBind(null));
        editor.viewModel.getCurrentModel().setNarrator(new Narrator("file:///narrations/storm.wav", "ada", 60000L, Narrator.SOURCE_CUSTOM, new Date()));
        // Rebinding row 0 makes the narrator row show the narration that was just set.
        editor.adapter.notifyItemChanged(0);
        idle();
        NarratorViewHolder row = (NarratorViewHolder) editor.binding.recyclerView.findViewHolderForAdapterPosition(0);
        TestApp.tap(row.binding.containerLayout);  // Listen
        idle();
        // Listening binds the editor's serviceConnection to the player.
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(editor.serviceConnection));
        page.pause().stop().destroy();
        // After the activity is destroyed, the connection is no longer bound.
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(editor.serviceConnection));
        player.destroy();
    }

    private static ParagraphItem firstParagraph(EditorFragment editor) {
        // Returns the first ParagraphItem in adapter order, which skips rows of other kinds such
        // as the title row.
        for (Object item : editor.adapter.items) if (item instanceof ParagraphItem) return (ParagraphItem) item;
        throw new AssertionError("no paragraph");
    }

    private EditText paragraph() {
        return editText(editor, firstParagraph(editor));
    }

    private static EditText editText(EditorFragment editor, Object item) {
        View row = row(editor, item).itemView;
        // The row's item view is used when it is an EditText itself; otherwise the first EditText
        // found depth-first inside it is used.
        return row instanceof EditText ? (EditText) row : firstEditText((ViewGroup) row);
    }

    private static RecyclerView.ViewHolder row(EditorFragment editor, Object item) {
        // The item's index in the list is turned into an adapter position by toPosition before the
        // view holder is looked up.
        return editor.binding.recyclerView.findViewHolderForAdapterPosition(editor.adapter.toPosition(editor.adapter.items.indexOf(item)));
    }

    private RecyclerView.ViewHolder row(Class<?> type) {
        for (Object item : editor.adapter.items) if (type.isInstance(item)) return row(editor, item);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types into the row's editor as the keyboard does: the text goes in at the cursor. */
    private static void type(EditText editText, String text) throws InterruptedException {
        editText.requestFocus();
        // The text is inserted at the selection start, which the earlier focus request sets.
        editText.getText().insert(editText.getSelectionStart(), text);
        idle();
    }

    /** Taps the view showing {@code text} in a dialog or sheet open on {@code fragments}. */
    private static void click(FragmentManager fragments, String text) throws InterruptedException {
        for (Fragment f : fragments.getFragments()) {
            // Only dialog fragments with a dialog shown are searched; the first one holding the
            // text is tapped.
            if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) continue;
            View view = TestApp.find(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
            if (view == null) continue;
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            TestApp.tap(view);
            idle();
            return;
        }
        throw new AssertionError("no " + text);
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            // A child group is searched a second time only when the first search found an EditText
            // in it.
            if (child instanceof ViewGroup && firstEditText((ViewGroup) child) != null) return firstEditText((ViewGroup) child);
        }
        return null;
    }

    private static <R> R done(Task<R> task) throws InterruptedException {
        // Idles up to 100 times while the task is not complete; getResult throws if it is still
        // running or has failed.
        for (int i = 0; i < 100 && !task.isComplete(); i++) idle();
        return task.getResult();
    }

    private static void idle() throws InterruptedException {
        TestApp.idle(10, 30);
    }
}
