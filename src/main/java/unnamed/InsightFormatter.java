/*
 * Turns a text block's markup into a SpannableStringBuilder of its tag-stripped text and caches it
 * by block id in spans. A later call for the same id returns that same builder and ignores any
 * change to the block's text.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Formats an insight's text blocks: the block's markup turned into styled text (ContentTagParser's
 * span tags), kept per block id.
 */
public class InsightFormatter {
    public TopicsModel topic;
    public Context context;
    public Map<String, SpannableStringBuilder> spans = new HashMap<>();

    public InsightFormatter(TopicsModel topic, Context context) {
        this.topic = topic;
        this.context = context;
    }

    public SpannableStringBuilder format(TextBlock block) {
        // A block with null text yields null before the cache is looked at.
        if (block.text == null) return null;
        // Blocks without an id are rebuilt on each call and are never put in the cache.
        SpannableStringBuilder formatted = block.id == null ? null : spans.get(block.id);
        if (formatted == null) {
            formatted = new SpannableStringBuilder(ContentTagParser.INSTANCE.stripTags(block.text.toString()));
            if (block.id != null) spans.put(block.id, formatted);
        }
        return formatted;
    }
}
