package com.evrovan.erudirereader.paths.library.read_books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.texts;

import android.content.Intent;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ReadBookHostFragment;
import unnamed.ReadContentMenuFragment;

/** Job 30: the reader opens a free book's chapter by its uid and shows its text. */
@RunWith(AppRunner.class)
public class ReadBookJobsTest {

    /** A tall screen, so the chapter's rows below its header are laid out. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void readerShowsTheChapter() throws InterruptedException {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel author = new UserModel();
        author.setUid("nightAuthor");
        author.setUsername("ada");
        store.collection("Users").document("nightAuthor").set(author);
        BooksModel book = new BooksModel();
        book.setUid("nightBook");
        book.setUserUid("nightAuthor");
        book.setTitle("Free Tales");
        book.setGenre("Fiction");
        book.setPublish(true);
        book.setChapters(1);
        store.collection("Books").document("nightBook").set(book);
        BooksChaptersModel chapter = new BooksChaptersModel();
        chapter.setUid("nightChapter1");
        chapter.setContextUid("nightBook");
        chapter.setUserUid("nightAuthor");
        chapter.setOwnerUid("nightAuthor");
        chapter.setTitle("Chapter One");
        chapter.setDescription("The first night");
        chapter.setContent("<p>It was a dark night</p>");
        chapter.setPublish(true);
        store.collection("BookChapters").document("nightChapter1").set(chapter);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class)
                .putExtra("bundle_extra", ReadBookActivity.createChapterModelBundle(chapter));
        ActivityController<ReadBookActivity> controller = Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
        ReadBookActivity activity = controller.get();
        TestApp.idleClock(10, 50);

        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("It was a dark night"));

        // The reader's menu opens on the chapter (its chapter list scrolls with the over-scroll effect).
        ReadBookFragment reader = (ReadBookFragment) activity.findFragmentByTag(ReadBookHostFragment.class.getName()).getChildFragmentManager().getFragments().get(0);
        TestApp.tap(reader.binding.menuButton);
        TestApp.idleClock(10, 50);
        ReadContentMenuFragment menu = (ReadContentMenuFragment) reader.getChildFragmentManager().findFragmentByTag("ReadContentMenuFragment");
        assertEquals("Chapter One", menu.binding.chapterTitleText.getText().toString());
        controller.pause().stop().destroy();
    }
}
