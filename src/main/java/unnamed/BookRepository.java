package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Book genres and book rules shared by the book screens. The genres (name and image) come from the
 * "book_genres" remote setting, a JSON list, as the insight categories come from theirs
 * (InsightCategories). Adult books are blocked unless the user turned adult content on.
 */
public class BookRepository {
    public static final String CONFIG_KEY = "book_genres";
    public static BookRepository instance;
    public static List<RemoteTopic> genres;

    public static synchronized BookRepository getInstance() {
        if (instance == null) {
            instance = new BookRepository();
        }
        return instance;
    }

    /** The book genres with their images, read once from the remote setting. */
    public static synchronized List<RemoteTopic> loadGenres() {
        if (genres == null) {
            String json = RemoteConfig.getInstance().getString(CONFIG_KEY);
            RemoteTopic[] parsed = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, RemoteTopic[].class);
            genres = parsed == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(parsed));
        }
        return new ArrayList<>(genres);
    }

    /** The genre names, in a new list the caller may add to. */
    public static List<String> getGenreNames() {
        List<String> names = new ArrayList<>();
        for (RemoteTopic genre : loadGenres()) names.add(genre.getName());
        return names;
    }

    /** A book the user may not open yet: an adult book while adult content is off. */
    public static boolean isBlocked(Context context, BooksModel book) {
        return BookUtils.isAdultContentBlocked(context, book);
    }

    /** A chapter of a comic book is read and edited as comic panels. */
    public static boolean isComicChapter(BooksModel book, BooksChaptersModel chapter) {
        return book != null && book.isComic();
    }

    /**
     * The chapters in their order; spacer sections (title "*") are left out unless includeHidden.
     */
    public static List<BooksChaptersModel> sortChapters(List<BooksChaptersModel> records, boolean includeHidden) {
        List<BooksChaptersModel> sorted = new ArrayList<>();
        for (BooksChaptersModel chapter : records) {
            if (includeHidden || !chapter.isSpaceSection()) sorted.add(chapter);
        }
        Collections.sort(sorted, (a, b) -> Long.compare(a.getOrder(), b.getOrder()));
        return sorted;
    }

    /** A cached chapter (or section) by uid, or null. */
    public BooksChaptersModel getChapter(String uid) {
        if (uid == null) return null;
        return AppContainer.getInstance().getChaptersCacheManager().getCacheModel(uid);
    }
}
