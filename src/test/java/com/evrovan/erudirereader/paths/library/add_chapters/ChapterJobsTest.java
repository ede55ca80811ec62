package com.evrovan.erudirereader.paths.library.add_chapters;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.library.add_chapters.draft.DraftChapterFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evrovan.erudirereader.AppRunner;
import unnamed.AppContainer;
import unnamed.BookUtils;

/** Job 36: a writer manages a book's chapters. */
@RunWith(AppRunner.class)
public class ChapterJobsTest {
    private BooksModel book;

    @Before
    public void signInWithBook() throws Exception {
        StoreAssume.nativeStore();
        done(FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret12"));
        UserModel user = new UserModel();
        user.setUid(Erudire.getCurrentUserId());
        user.setUsername("ada");
        AppContainer.getInstance().getUserCacheManger().addCache(user);
        book = new BooksModel.Book();
        book.setUid("book1");
        book.setUserUid(user.getUid());
        book.setTitle("Dunes");
        done(FirebaseFirestore.getInstance().collection("Books").document("book1").set(book));
        BooksChaptersModel section = new BooksChaptersModel.Chapter();  // the default section a book has
        section.setUid(BookUtils.defaultSectionKey("book1"));
        section.setContextUid("book1");
        section.setSection(true);
        section.setDefaultSection(true);
        done(FirebaseFirestore.getInstance().collection("BookChapters").document(section.getUid()).set(section));
    }

    @Test
    public void draftsTabListsTheBooksDrafts() throws Exception {  // job 36
        BooksChaptersModel.Chapter draft = new BooksChaptersModel.Chapter();
        draft.setUid("ch1");
        draft.setContextUid("book1");
        draft.setUserUid(book.getUserUid());
        draft.setSectionUid(BookUtils.defaultSectionKey("book1"));
        draft.setTitle("The First Storm");
        done(FirebaseFirestore.getInstance().collection("BookChapters").document("ch1").set(draft));
        AddChapterActivity activity = start(AddChapterActivity.class);
        activity.binding.viewPager.setCurrentItem(0);
        idle();
        String shown = texts(find(activity, DraftChapterFragment.class).getView());
        assertTrue(shown, shown.contains("The First Storm"));
    }

    private <T extends android.app.Activity> T start(Class<T> type) throws InterruptedException {
        Intent intent = new Intent(Erudire.getInstance(), type).putExtra("BOOK_EXTRA", book)
                .putExtra("sectionUid", BookUtils.defaultSectionKey(book.getUid()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static <F extends Fragment> F find(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <R> R done(com.google.android.gms.tasks.Task<R> task) throws InterruptedException {
        for (int i = 0; i < 100 && !task.isComplete(); i++) idle();
        return task.getResult();
    }

    static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }
}
