/*
 * Scans a text block with Patterns.WEB_URL and builds a separate spannable that holds only the
 * addresses. Each address is preceded by a space and wrapped in a ClickableSpan that reports it to
 * the listener. The helper keeps the topic, context and listener it was built with. release drops
 * all three, so clicks on spans already built then reach no listener.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

import java.util.regex.Matcher;

/**
 * The links in an insight's text block, as clickable titles appended to it; a click hands the
 * link's title and address to the listener.
 */
public class LinkSpanHelper {
    public interface LinkListener {
        void onLinkClicked(String title, String uid);
    }

    public TopicsModel topic;
    public Context context;
    public LinkListener listener;

    public LinkSpanHelper(TopicsModel topic, Context context, LinkListener listener) {
        this.topic = topic;
        this.context = context;
        this.listener = listener;
    }

    /** Null when the block holds no web address. */
    public SpannableStringBuilder buildLinkSpans(TextBlock block) {
        // Null text yields null, the same result as text that holds no address.
        if (block.text == null) return null;
        Matcher matcher = Patterns.WEB_URL.matcher(block.text);
        SpannableStringBuilder links = null;
        while (matcher.find()) {
            final String url = matcher.group();
            // Created lazily, so text without any match returns null rather than an empty builder.
            if (links == null) links = new SpannableStringBuilder();
            links.append(' ');
            // Start is taken after the space, so each span covers only the address: for "a.com
            // b.org" the result is " a.com b.org", with spans 1–6 and 7–12.
            int start = links.length();
            links.append(url);
            links.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener field is read at click time, so a click after release does
                    // nothing.
                    if (listener != null) listener.onLinkClicked(url, url);
                }
            }, start, links.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return links;
    }

    public void release() {
        topic = null;
        context = null;
        listener = null;
    }
}
