package com.evrovan.erudirereader.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import unnamed.AppContainer;

/** Job 39: a link typed into the editor gets its preview from the page's Open Graph tags. */
@RunWith(AppRunner.class)
public class LinkPreviewJobsTest {
    private HttpServer server;

    @Before
    public void servePages() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page("/story", "<meta property=\"og:title\" content=\"Desert Tales\"><meta property=\"og:description\" content=\"Stories of sand\">"
                + "<meta property=\"og:image\" content=\"http://127.0.0.1/dune.png\"><meta property=\"og:url\" content=\"http://127.0.0.1/story\">");
        page("/partial", "<meta property=\"og:title\" content=\"No Image\"><meta name=\"twitter:title\" content=\"T\">");
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void pageWithOpenGraphTagsGivesAPreviewAndIsCached() throws Exception {
        StoreAssume.nativeStore();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/story";
        WebCrawler.UrlData data = crawl(url);
        assertEquals("Desert Tales", data.getTitle());
        assertEquals("Stories of sand", data.getDescription());
        assertEquals("127.0.0.1", data.getHost());
        assertEquals("Desert Tales", ((WebCrawler.UrlData) AppContainer.getInstance().getWebUriCacheManager().getCacheModel(url)).getTitle());
    }

    @Test
    public void incompleteOpenGraphTagsGiveNoPreviewEvenWithTwitterTags() throws Exception {
        StoreAssume.nativeStore();
        assertNull(crawl("http://127.0.0.1:" + server.getAddress().getPort() + "/partial"));
    }

    private static WebCrawler.UrlData crawl(String url) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WebCrawler.INSTANCE.crawl(url, continuation));
    }

    private void page(String path, String head) {
        byte[] body = ("<html><head>" + head + "</head><body>page</body></html>").getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
            if (!"HEAD".equals(exchange.getRequestMethod())) exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
