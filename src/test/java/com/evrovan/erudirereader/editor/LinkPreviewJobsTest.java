/*
 * Serves three HTML pages from a local HTTP server and drives the chapter editor and the crawler
 * against them. It checks that an embed whose page has full Open Graph tags shows its title and is
 * cached. It checks that a page without those tags shows a retry message, is fetched once, and is
 * fetched again only after a tap. It also checks that partial Open Graph tags give no crawl
 * result. `servePages` registers the pages before each test and `stop` shuts the server down after
 * it. The tests poll `gets`, the per-path GET count, through `idle` to know when fetches have
 * happened.
 */
package com.evrovan.erudirereader.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.evrovan.erudirereader.paths.library.add_chapters.editor.ChapterEditorActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import unnamed.AppContainer;
import unnamed.BookUtils;

/** An embedded link shows its preview from the page's Open Graph tags. */
@RunWith(AppRunner.class)
public class LinkPreviewJobsTest {
    /**
     * Bound to loopback on a port the system chooses, so `url` has to read the real port back from
     * it.
     */
    private HttpServer server;
    /**
     * Counts GET requests per path. The handlers update it on the server's own thread while the
     * test reads it on the main thread, hence the concurrent map.
     */
    private final Map<String, Integer> gets = new ConcurrentHashMap<>();

    @Before
    public void servePages() throws Exception {
        // Port 0 asks for any free port, and a backlog of 0 leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The only page carrying all four Open Graph tags: title, description, image and url.
        page("/story", "<meta property=\"og:title\" content=\"Desert Tales\"><meta property=\"og:description\" content=\"Stories of sand\">"
                + "<meta property=\"og:image\" content=\"http://127.0.0.1/dune.png\"><meta property=\"og:url\" content=\"http://127.0.0.1/story\">");
        // Has an Open Graph title but no other Open Graph tag, plus a Twitter title that the
        // second test expects not to make up for the rest.
        page("/partial", "<meta property=\"og:title\" content=\"No Image\"><meta name=\"twitter:title\" content=\"T\">");
        // Has no Open Graph tags at all; the first test expects its embed to show the retry
        // message.
        page("/plain", "<title>Plain</title>");
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void chapterEmbedsShowTheirPreviewAndAFailedOneIsFetchedOnceUntilRetried() throws Exception {
        StoreAssume.nativeStore();
        UserModel user = TestApp.signIn("ada@example.com", "ada");
        BooksModel book = new BooksModel.Book();
        book.setUid("book1");
        book.setUserUid(user.getUid());
        book.setTitle("Dunes");
        BooksChaptersModel chapter = new BooksChaptersModel.Chapter();
        chapter.setUid("ch1");
        chapter.setContextUid("book1");
        chapter.setUserUid(user.getUid());
        chapter.setSectionUid(BookUtils.defaultSectionKey("book1"));
        chapter.setTitle("Oases");
        chapter.setPublish(true);
        // Two embeds, e1 pointing at /story and e2 at /plain; `row` later finds their rows by
        // these ids.
        chapter.setContent("<p id=\"p1\">Two links:</p><embed id=\"e1\" url=\"" + url("/story") + "\"/><embed id=\"e2\" url=\"" + url("/plain") + "\"/>");
        // Each write is awaited through `done`, so the book and chapter are stored before the
        // activity reads them.
        done(FirebaseFirestore.getInstance().collection("Books").document("book1").set(book));
        done(FirebaseFirestore.getInstance().collection("BookChapters").document("ch1").set(chapter));
        Intent intent = new Intent(Erudire.getInstance(), AddChapterActivity.class).putExtra("BOOK_EXTRA", book)
                .putExtra("sectionUid", BookUtils.defaultSectionKey("book1"));
        AddChapterActivity chapters = Robolectric.buildActivity(AddChapterActivity.class, intent).setup().get();
        TestApp.tap(chapters.binding.tabLayout.getTabAt(1).view);
        TestApp.idleClock(10, 10);
        View row = TestApp.find(chapters.pagerAdapter.getFragment(1).getView(), "Oases");
        while (row.getId() != R.id.container) row = (View) row.getParent();
        TestApp.tap(row);
        // The tap only records the started intent under Robolectric, so the editor is built from
        // that intent.
        ChapterEditorActivity editor = Robolectric.buildActivity(ChapterEditorActivity.class, shadowOf(chapters).getNextStartedActivity()).setup().get();
        // `gets.size()` counts distinct paths, so the loop stops once both /story and /plain have
        // had at least one GET, or after 100 rounds.
        for (int i = 0; i < 100 && gets.size() < 2; i++) idle();  // each embed's page is fetched
        // Ten more rounds let both rows bind their data and give any second fetch of /plain time
        // to happen before the count is checked.
        for (int i = 0; i < 10; i++) idle();  // their rows take the data, and time for any further fetch
        View title = TestApp.find(row(editor, "e1"), "Desert Tales");
        // Requires the title to be visible and laid out with height, not merely present in the
        // view tree.
        assertTrue(title.isShown() && title.getHeight() > 0);
        // The crawl result is cached under the page's full URL.
        assertEquals("Desert Tales", ((WebCrawler.UrlData) AppContainer.getInstance().getWebUriCacheManager().getCacheModel(url("/story"))).getTitle());
        // Exactly one GET: after the failed preview, /plain was not fetched again on its own.
        assertEquals(1, (int) gets.get("/plain"));
        View retry = TestApp.find(row(editor, "e2"), "The preview could not load. Tap to try again.");
        assertTrue(retry.isShown());
        TestApp.tap(retry);
        // Polls up to 50 rounds for the second GET that the tap should cause.
        for (int i = 0; i < 50 && gets.get("/plain") < 2; i++) idle();
        assertEquals(2, (int) gets.get("/plain"));
    }

    @Test
    public void incompleteOpenGraphTagsGiveNoPreviewEvenWithTwitterTags() throws Exception {
        StoreAssume.nativeStore();
        // `runBlocking` lets Java call the suspending `crawl` by passing the continuation; the
        // result for /partial must be null.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WebCrawler.INSTANCE.crawl(url("/partial"), continuation)));
    }

    /** The row of the content's item {@code id}, scrolled to as the reader does. */
    private static View row(ChapterEditorActivity activity, String id) throws InterruptedException {
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        int index = 0;
        while (!id.equals(editor.adapter.items.get(index).getId())) index++;
        // The item index is mapped through `toPosition` both for scrolling and for the lookup
        // below.
        editor.binding.recyclerView.scrollToPosition(editor.adapter.toPosition(index));
        // Lets the scroll lay out the row; otherwise `findViewByPosition` would find no view
        // there.
        idle();
        return editor.binding.recyclerView.getLayoutManager().findViewByPosition(editor.adapter.toPosition(index));
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void page(String path, String head) {
        // The head is wrapped in a minimal page, and the bytes are built once and reused for every
        // request.
        byte[] body = ("<html><head>" + head + "</head><body>page</body></html>").getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            // HEAD requests get headers only and are not counted, so `gets` counts only requests
            // that carry a body.
            boolean isHead = "HEAD".equals(exchange.getRequestMethod());
            if (!isHead) gets.merge(path, 1, Integer::sum);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // A length of -1 sends no body; otherwise the exact byte count is declared.
            exchange.sendResponseHeaders(200, isHead ? -1 : body.length);
            if (!isHead) exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    private static <R> R done(com.google.android.gms.tasks.Task<R> task) throws InterruptedException {
        // Waits up to 100 rounds; `getResult` throws if the task is still incomplete after that or
        // has failed.
        for (int i = 0; i < 100 && !task.isComplete(); i++) idle();
        return task.getResult();
    }

    /** Moves the main looper's clock too: a link is fetched 400 ms after its row asks. */
    private static void idle() throws InterruptedException {
        TestApp.idleClock(10, 30);
    }
}
