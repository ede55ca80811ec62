/*
 * Robolectric tests that drive the chapter manager screen against the Firestore store, with the
 * signed-in writer's book "book1" and its default section written by the setup method. Each test
 * seeds more documents through the same store, starts AddChapterActivity with start(), taps
 * through tabs, menus and dialogs, and then reads the documents back to check what the screen
 * wrote. start() records its controller in page, and closePage tears that controller down after
 * each test. Waiting is done by polling: done() idles until a store task completes, and idle()
 * advances the test clock between steps.
 */
package com.evrovan.erudirereader.paths.library.add_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.texts;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.library.add_chapters.draft.DraftChapterFragment;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import unnamed.BookUtils;
import unnamed.CreateBookFragment;
import unnamed.MediaChooserDialog;
import android.provider.MediaStore;

/** A writer edits a book, manages (and reorders) its chapters and picks a cover. */
@RunWith(AppRunner.class)
public class ChapterJobsTest {
    /**
     * The book written by the setup method; tests change it and store it again, start() passes it
     * to the activity as BOOK_EXTRA, and the seeding helpers copy its userUid onto each chapter.
     */
    private BooksModel book;
    /**
     * The controller of the last activity start() built; it stays null when a test starts none,
     * which closePage checks.
     */
    private ActivityController<?> page;

    @Before
    public void signInWithBook() throws Exception {
        StoreAssume.nativeStore();
        // The returned user's uid becomes the book's owner, so the signed-in writer is the one
        // editing it.
        UserModel user = TestApp.signIn("ada@example.com", "ada");
        book = new BooksModel.Book();
        book.setUid("book1");
        book.setUserUid(user.getUid());
        book.setTitle("Dunes");
        book.setSummary("Sand and wind");
        book.setGenre("Fiction");
        book.setTags(Collections.singletonList("sand"));
        book.setCoverImage("file:///cover.png");
        // Waiting for the write means the book is already in the store when a test starts the
        // activity.
        done(FirebaseFirestore.getInstance().collection("Books").document("book1").set(book));
        BooksChaptersModel section = new BooksChaptersModel.Chapter();  // the default section a book has
        // The same key that start() passes as sectionUid, and that storeDraft and storeChapter set
        // as sectionUid, so those rows fall under this section.
        section.setUid(BookUtils.defaultSectionKey("book1"));
        section.setContextUid("book1");
        section.setSection(true);
        section.setDefaultSection(true);
        section.setTitle("Part One");
        done(FirebaseFirestore.getInstance().collection("BookChapters").document(section.getUid()).set(section));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the background picture is drawn
    public void writerEditsTheBookDetails() throws Exception {
        // The picture is written to a temporary file and given to the book as a file URI, so the
        // form loads it from disk.
        java.io.File picture = java.io.File.createTempFile("background", ".png");  // the book's background picture: green
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // The picture is 90 by 30, three times as wide as it is high; the check on the band's
            // shape below relies on this.
            android.graphics.Bitmap green = android.graphics.Bitmap.createBitmap(90, 30, android.graphics.Bitmap.Config.ARGB_8888);
            green.eraseColor(android.graphics.Color.GREEN);
            green.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        book.setFeaturedImage(android.net.Uri.fromFile(picture).toString());
        // The book is stored again with the featured image before the activity starts, so the
        // screen reads it on start.
        done(FirebaseFirestore.getInstance().collection("Books").document("book1").set(book));
        AddChapterActivity activity = start(AddChapterActivity.class);
        tab(activity, 3);
        TestApp.tap(TestApp.find(activity.getWindow().getDecorView(), "Edit book"));  // the form, pushed long after the screen resumed
        TestApp.idleClock(10, 10);
        idle();
        CreateBookFragment form = find(activity, CreateBookFragment.class);
        assertEquals(View.GONE, form.binding.nativeAdLayout.getRoot().getVisibility());  // no ad loads: no empty rating bar above the form
        assertEquals("Dunes", form.binding.topicTitle.getText().toString());  // it shows the stored book
        assertEquals("Sand and wind", form.binding.topicSummary.getText().toString());
        View background = TestApp.scrolledTo(form.binding.backgroundImage);  // the form shows it, as a band across the form
        assertEquals(android.graphics.Color.GREEN, TestApp.centreColour(background, android.graphics.Color.GREEN));
        // The view's width is less than three times its height, so the band is not drawn at the
        // picture's own 90 by 30 shape, where 30 times 3 equals 90 and the check fails.
        assertTrue(background.getHeight() * 3 > background.getWidth());
        form.binding.topicSummary.setText("Sand, wind and a well");
        TestApp.tap(TestApp.scrolledTo(form.binding.topicSubTitle));  // the writer types a subtitle
        form.binding.topicSubTitle.setText("1984");  // a subtitle, not a price
        TestApp.tap(TestApp.scrolledTo(form.binding.genreButton));  // the genre picker lists the genres
        idle();
        // The genre picker is a dialog in the form's child fragment manager under the tag
        // "CreateBookFragmentTopicSelector"; the "Fantasy" entry is searched for in its window.
        click(TestApp.find(((DialogFragment) form.getChildFragmentManager().findFragmentByTag("CreateBookFragmentTopicSelector")).getDialog().getWindow().getDecorView(), "Fantasy"));
        assertEquals("Fantasy", form.binding.genreInput.getText().toString());
        choose(form, form.binding.statusButton, "Ongoing");
        // The label the form shows for the status differs from the entry the writer tapped.
        assertEquals("On going", form.binding.statusText.getText().toString());
        choose(form, form.binding.audienceButton, "Kids");
        TestApp.tap(TestApp.scrolledTo(form.binding.saveButton));
        idle();
        com.google.firebase.firestore.DocumentSnapshot saved = done(FirebaseFirestore.getInstance().collection("Books").document("book1").get());
        assertEquals("Sand, wind and a well", saved.getString("summary"));
        assertEquals("Fantasy", saved.getString("genre"));
        // The price is read from the app's books cache, not from the stored document.
        assertEquals(0.0, unnamed.AppContainer.getInstance().getBooksCacheManager().getCacheModel("book1").getPrice(), 0);  // the book the app keeps
        // Both numbers go into one string, so a failure shows the audience and the status
        // together.
        assertEquals("audience 3, status 1", "audience " + saved.getLong("audience") + ", status " + saved.getLong("status"));  // Kids, Ongoing
        assertEquals("1984", saved.getString("authorMessage"));  // the subtitle is the book's author message
        // Going back closes the form; opening it again checks that the stored subtitle is loaded
        // back.
        activity.onBackPressed();  // the form opened again shows it
        idle();
        TestApp.tap(TestApp.find(activity.getWindow().getDecorView(), "Edit book"));
        TestApp.idleClock(10, 10);
        idle();
        assertEquals("1984", find(activity, CreateBookFragment.class).binding.topicSubTitle.getText().toString());
    }

    @Test
    public void draftsTabListsTheBooksDrafts() throws Exception {
        storeDraft();
        AddChapterActivity activity = start(AddChapterActivity.class);
        tab(activity, 0);
        // texts collects the text shown in the drafts fragment's view, and the assertions search
        // it.
        String shown = texts(find(activity, DraftChapterFragment.class).getView());
        assertTrue(shown, shown.contains("The First Storm"));
        assertTrue(shown, shown.contains("Part One"));  // the section row above its drafts
    }

    @Test
    public void publishedSectionReordersFromTheOptionsMenu() throws Exception {
        BooksChaptersModel section = new BooksChaptersModel.Chapter();
        section.setUid("sec2");
        section.setContextUid("book1");
        // Each row's writer is the book's owner, so the fetch has a user to load.
        section.setUserUid(book.getUserUid());  // the published list fetches each row's writer
        section.setSection(true);
        // Only this section is published; the default section from the setup is not.
        section.setPublish(true);
        section.setTitle("Part Two");
        done(FirebaseFirestore.getInstance().collection("BookChapters").document("sec2").set(section));
        // Each title is also the chapter's uid, and its index becomes its order: Dawn has order 0
        // and Dusk has order 1.
        String[] titles = {"Dawn", "Dusk"};
        for (int i = 0; i < titles.length; i++) {
            BooksChaptersModel chapter = new BooksChaptersModel.Chapter();
            chapter.setUid(titles[i]);
            chapter.setContextUid("book1");
            chapter.setUserUid(book.getUserUid());
            chapter.setOrder(i);
            chapter.setSectionUid("sec2");
            chapter.setTitle(titles[i]);
            chapter.setPublish(true);
            done(FirebaseFirestore.getInstance().collection("BookChapters").document(titles[i]).set(chapter));
        }
        AddChapterActivity activity = start(AddChapterActivity.class);
        tab(activity, 1);
        TestApp.tap(activity.binding.optionsButton);
        idle();
        // The options menu is a bottom sheet in the activity's fragment manager under the tag
        // "BottomSheetMenu".
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMenu");
        click(TestApp.find(menu.getDialog().getWindow().getDecorView(), activity.getString(R.string.reOrder)));
        click(TestApp.find(activity.binding.sectionList, "Part Two"));  // the section panel lists the published sections
        // The reorder sheet's tag is "ReviewOptions" followed by the numeric id of its layout.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReviewOptions" + R.layout.reorder_content_bottom_sheet);
        String shown = texts(sheet.getDialog().getWindow().getDecorView());
        // The header counts the section's two chapters, and the rows list them in stored order,
        // Dawn before Dusk.
        assertTrue(shown, shown.contains("Reorder Contents 2\n") && shown.contains("Dawn\nDusk"));
        android.view.View sheetView = sheet.getDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = sheetView.findViewById(R.id.recyclerView);
        ((com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter<?>) list.getAdapter()).onMove(1, 0);  // the drag helper's move: Dusk above Dawn
        TestApp.tap(sheetView.findViewById(R.id.doneButton));
        idle();
        assertEquals(0L, (long) done(FirebaseFirestore.getInstance().collection("BookChapters").document("Dusk").get()).getLong("order"));
        assertEquals(1L, (long) done(FirebaseFirestore.getInstance().collection("BookChapters").document("Dawn").get()).getLong("order"));
    }

    @Test
    public void longPressedChapterIsDeletedIntoTheTrashAndRestored() throws Exception {
        // false keeps the chapter out of the trash, so it shows among the published chapters.
        storeChapter("ch7", "The Dry Well", false);
        AddChapterActivity activity = start(AddChapterActivity.class);
        tab(activity, 2);  // the trash, seen empty first
        tab(activity, 1);
        // Page 1 of the pager is the published list, as in the tab order that tab() uses.
        android.view.View published = activity.pagerAdapter.getFragment(1).getView();
        // A long press puts the list into selection mode with this row selected, which the options
        // menu then acts on.
        TestApp.longPress(row(published, "The Dry Well"));
        idle();
        TestApp.tap(activity.binding.optionsButton);
        idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMenu");
        click(TestApp.find(menu.getDialog().getWindow().getDecorView(), "Delete Selected Contents"));
        click(TestApp.find(find(activity, unnamed.InfoDialog.class).getDialog().getWindow().getDecorView(), "Delete"));
        // Deleting only sets the chapter's mark4Deletion flag; the document is still there to be
        // read.
        assertEquals(Boolean.TRUE, trashed("ch7"));
        assertTrue(texts(published), !texts(published).contains("The Dry Well"));
        tab(activity, 2);
        android.view.View trash = find(activity, unnamed.TrashFragment.class).getView();
        // Outside selection mode a tap on a trashed row asks whether to restore it.
        click(row(trash, "The Dry Well"));  // a tap offers to restore it
        click(TestApp.find(find(activity, unnamed.InfoDialog.class).getDialog().getWindow().getDecorView(), "Restore"));
        // Restoring sets the flag back to false; it is not removed.
        assertEquals(Boolean.FALSE, trashed("ch7"));
        assertTrue(texts(trash), !texts(trash).contains("The Dry Well"));
    }

    @Test
    public void severalTrashedChaptersAreRestoredFromTheMenu() throws Exception {
        // Each chapter uses its title as its uid and is stored already flagged, so both start in
        // the trash.
        for (String title : new String[] {"Delta", "Epsilon"}) storeChapter(title, title, true);
        AddChapterActivity activity = start(AddChapterActivity.class);
        tab(activity, 2);
        android.view.View trash = find(activity, unnamed.TrashFragment.class).getView();
        // The long press starts selection mode on Delta, so the following tap adds Epsilon.
        TestApp.longPress(row(trash, "Delta"));
        idle();
        click(row(trash, "Epsilon"));  // in selection mode a tap picks the row
        TestApp.tap(activity.binding.optionsButton);
        idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMenu");
        click(TestApp.find(menu.getDialog().getWindow().getDecorView(), "Restore Selected Contents"));
        click(TestApp.find(find(activity, unnamed.InfoDialog.class).getDialog().getWindow().getDecorView(), "Restore"));
        for (String uid : new String[] {"Delta", "Epsilon"}) {
            for (int i = 0; i < 50 && Boolean.TRUE.equals(trashed(uid)); i++) idle();  // the restores run one after another off the main thread
            assertEquals(Boolean.FALSE, trashed(uid));
        }
    }

    @Test
    public void ongoingBookWithOnlyADraftIsNotPublished() throws Exception {
        book.setStatus(1);  // Ongoing, not coming soon: publishing needs a published chapter
        done(FirebaseFirestore.getInstance().collection("Books").document("book1").set(book));
        storeDraft();
        AddChapterActivity activity = start(AddChapterActivity.class);
        TestApp.tap(activity.binding.optionsButton);
        idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMenu");
        click(TestApp.find(menu.getDialog().getWindow().getDecorView(), "Publish book"));
        TestApp.tap(find(activity, unnamed.InfoDialog.class).binding.positiveButton);
        // Polls up to 50 times until the publishing state is FALSE; a null value keeps the loop
        // going, like TRUE.
        for (int i = 0; i < 50 && !Boolean.FALSE.equals(activity.viewModel.getPublishingLiveData().getValue()); i++) idle();
        for (int i = 0; i < 10; i++) idle();  // what a publish would still write
        // The warning says why publishing stopped: the only chapter is a draft.
        assertEquals("add at least one chapter before publishing", activity.viewModel.warningData.getValue().content);
        // Passes when the book's publish field is false or absent.
        assertTrue(!Boolean.TRUE.equals(done(FirebaseFirestore.getInstance().collection("Books").document("book1").get()).getBoolean("publish")));
    }

    /** A draft chapter, "The First Storm", of the book's default section. */
    private void storeDraft() throws InterruptedException {
        // With no publish flag set, the chapter counts as a draft.
        BooksChaptersModel.Chapter draft = new BooksChaptersModel.Chapter();
        draft.setUid("ch1");
        draft.setContextUid("book1");
        draft.setUserUid(book.getUserUid());
        draft.setSectionUid(BookUtils.defaultSectionKey("book1"));
        draft.setTitle("The First Storm");
        done(FirebaseFirestore.getInstance().collection("BookChapters").document("ch1").set(draft));
    }

    /** A published chapter of the book's default section; a trashed one is only flagged (FirestoreBooksRepository.deleteChapter). */
    private void storeChapter(String uid, String title, boolean trashed) throws InterruptedException {
        BooksChaptersModel chapter = new BooksChaptersModel.Chapter();
        chapter.setUid(uid);
        chapter.setContextUid("book1");
        chapter.setUserUid(book.getUserUid());
        chapter.setSectionUid(BookUtils.defaultSectionKey("book1"));
        chapter.setTitle(title);
        chapter.setPublish(true);
        // A trashed chapter is stored with mark4Deletion true.
        chapter.setMark4Deletion(trashed);
        done(FirebaseFirestore.getInstance().collection("BookChapters").document(uid).set(chapter));
    }

    private static Boolean trashed(String uid) throws InterruptedException {
        // Returns null when the document has no mark4Deletion field.
        return done(FirebaseFirestore.getInstance().collection("BookChapters").document(uid).get()).getBoolean("mark4Deletion");
    }

    /**
     * The view that shows the text may not be the one listening, so the loop climbs to the nearest
     * ancestor with a click listener and taps it.
     */
    private static void click(android.view.View view) throws InterruptedException {
        while (!view.hasOnClickListeners()) view = (android.view.View) view.getParent();
        TestApp.tap(view);
        idle();
    }

    /** The writer taps the form's {@code card} (audience or status) and picks {@code entry} in the sheet it opens. */
    private static void choose(CreateBookFragment form, View card, String entry) throws InterruptedException {
        TestApp.scrolledTo(card);
        TestApp.tap(card);
        idle();
        // The audience and status sheets are found in the form's child fragment manager under the
        // tag "SelectorBottomSheet".
        click(TestApp.find(((DialogFragment) form.getChildFragmentManager().findFragmentByTag("SelectorBottomSheet")).getDialog().getWindow().getDecorView(), entry));
    }

    /** The chapter row (the view its holder listens to) that shows {@code title}. */
    private static View row(View list, String title) {
        // The search finds the text view showing the title; the loop then climbs to the ancestor
        // with id container.
        View view = TestApp.find(list, title);
        while (view.getId() != R.id.container) view = (View) view.getParent();
        return view;
    }

    /** The writer taps the chapter manager's tab at {@code index} (drafts, published, trash, book details). */
    private static void tab(AddChapterActivity activity, int index) throws InterruptedException {
        TestApp.tap(activity.binding.tabLayout.getTabAt(index).view);
        // Advances the clock after the tap, so the page switch finishes before the test goes on.
        TestApp.idleClock(10, 10);
        idle();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the pictures are drawn
    public void picturesTappedInTheChooserGridBecomeTheBookCoverAndBackground() throws Exception {
        // Inserting a row into the media store gives a picture URI that the chooser can list.
        android.content.ContentValues values = new android.content.ContentValues();  // a picture on the device
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "dune.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        android.net.Uri stored = Erudire.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // MEDIA_TYPE is set by a second update after the insert, so the row is marked as an image.
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);  // as the media scanner sets it
        Erudire.getInstance().getContentResolver().update(stored, values, null, null);
        java.io.File file;  // its file: a green picture
        // The DATA column holds the file path the media store chose for the row; the picture is
        // written there.
        try (android.database.Cursor row = Erudire.getInstance().getContentResolver().query(stored, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new java.io.File(row.getString(0));
        }
        // The parent folders are created first, since writing the file fails if its folder is
        // missing.
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // The picture is 60 by 90, higher than it is wide.
            android.graphics.Bitmap green = android.graphics.Bitmap.createBitmap(60, 90, android.graphics.Bitmap.Config.ARGB_8888);
            green.eraseColor(android.graphics.Color.GREEN);
            green.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AddChapterActivity activity = start(AddChapterActivity.class);
        tab(activity, 3);
        TestApp.tap(activity.findViewById(R.id.navigateButton));
        TestApp.idleClock(10, 10);
        idle();
        CreateBookFragment form = find(activity, CreateBookFragment.class);
        pickFirstPicture(form, form.binding.pickCoverButton);
        // The chosen cover URI's last segment starts with the picture's display name.
        assertTrue(form.viewModel.getCoverImage().getValue().content.getLastPathSegment().startsWith("dune"));
        View cover = TestApp.scrolledTo(form.binding.coverImage);  // the form shows the picture as the cover, at a cover's shape
        assertEquals(android.graphics.Color.GREEN, TestApp.centreColour(cover, android.graphics.Color.GREEN));
        assertTrue(cover.getHeight() > cover.getWidth());
        pickFirstPicture(form, TestApp.find(form.requireView(), "Tap to add a background picture"));  // and as the background picture
        assertEquals(android.graphics.Color.GREEN, TestApp.centreColour(TestApp.scrolledTo(form.binding.backgroundImage), android.graphics.Color.GREEN));
        TestApp.tap(TestApp.scrolledTo(form.binding.saveButton));  // Update stores it as the book's featured image
        idle();
        // The book's featuredImage must equal the download URL of the Storage path
        // BookUtils.getFeaturedImagePath gives for this book, so the saved picture was uploaded
        // there.
        assertEquals(done(com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child(BookUtils.getFeaturedImagePath(book)).getDownloadUrl()).toString(),
                done(FirebaseFirestore.getInstance().collection("Books").document("book1").get()).getString("featuredImage"));
    }

    /** The writer taps {@code picker} and picks the first picture of the chooser's grid. */
    private static void pickFirstPicture(CreateBookFragment form, View picker) throws InterruptedException {
        // The picker is scrolled into view before the tap, then the chooser dialog opens in the
        // form's child fragment manager.
        TestApp.tap(TestApp.scrolledTo(picker));
        idle();
        MediaChooserDialog chooser = (MediaChooserDialog) form.getChildFragmentManager().findFragmentByTag("MediaChooserDialog");
        // The first child of the chooser's view pager is the grid of the device's pictures.
        android.view.ViewGroup grid = (android.view.ViewGroup) MediaChooserDialog.requireBinding(chooser).viewPager.getChildAt(0);
        for (int i = 0; i < 50 && grid.getChildCount() == 0; i++) idle();  // the device's media load off the main thread
        // Taps the first picture, the one the test inserted.
        TestApp.tap(grid.getChildAt(0));
        idle();
        click(TestApp.find(chooser.getDialog().getWindow().getDecorView(), "Done"));
    }

    private <T extends android.app.Activity> T start(Class<T> type) throws InterruptedException {
        // The activity receives the book and the default section's key as extras.
        Intent intent = new Intent(Erudire.getInstance(), type).putExtra("BOOK_EXTRA", book)
                .putExtra("sectionUid", BookUtils.defaultSectionKey(book.getUid()));
        // setup() runs the activity through create, start and resume before the test goes on.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Stored so closePage can tear down this activity after the test.
        page = controller;
        idle();
        return controller.get();
    }

    @After
    public void closePage() {
        // Pause, stop and destroy run in that order, as for a closing activity.
        if (page != null) page.pause().stop().destroy();
    }

    /**
     * Searches the activity's fragments and then each one's direct children, one level deep, and
     * returns the first of the type; fragments nested deeper are not found.
     */
    private static <F extends Fragment> F find(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <R> R done(com.google.android.gms.tasks.Task<R> task) throws InterruptedException {
        // Idles up to 100 times while the task is not complete; getResult then throws if the task
        // is still running or has failed.
        for (int i = 0; i < 100 && !task.isComplete(); i++) idle();
        return task.getResult();
    }

    private static void idle() throws InterruptedException {
        // Each wait in these tests goes through this one clock step.
        TestApp.idleClock(10, 30);
    }
}
