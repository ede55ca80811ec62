package unnamed;

import java.util.ArrayDeque;

/**
 * Lends StringBuilders for building markup text and takes them back: release returns the text and
 * keeps the builder for the next acquire, unless it grew too big.
 */
public final class StringBuilderPool {
    public static final int MAX_CACHED_BUILDER_SIZE = 8 * 1024;
    public static final int MAX_IDLE_BUILDERS = 8;
    public static final ThreadLocal<ArrayDeque<StringBuilder>> builders = ThreadLocal.withInitial(ArrayDeque::new);

    private StringBuilderPool() {
    }

    public static StringBuilder acquire() {
        ArrayDeque<StringBuilder> idle = builders.get();
        return idle.isEmpty() ? new StringBuilder(MAX_CACHED_BUILDER_SIZE) : idle.pop();
    }

    public static String release(StringBuilder builder) {
        String text = builder.toString();
        if (builder.length() <= MAX_CACHED_BUILDER_SIZE) {
            builder.setLength(0);
            ArrayDeque<StringBuilder> idle = builders.get();
            if (idle.size() < MAX_IDLE_BUILDERS) {
                idle.push(builder);
            }
        }
        return text;
    }
}
