package unnamed;

import android.text.TextUtils;

/**
 * Shared helper functions.
 */
public final class ItemLatexFormatter {
    private ItemLatexFormatter() {}

    /** Returns the argument, or throws a NullPointerException with the message if it is null. */
    public static <T> T requireNonNull(T argument, String message) {
        if (argument == null) {
            throw new NullPointerException(message);
        }
        return argument;
    }

    /** Returns the string, or throws an IllegalArgumentException if it is null or empty. */
    public static String requireNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return string;
    }

    // The content editor's item checks and item helpers (ContentItem's default bodies, and the
    // editor holders' view helpers). Item types are ContentItem's.

    /** The keys of the fields every item shares, as toBundle writes them. */
    public static final java.util.Set<String> SHARED_KEYS = new java.util.HashSet<>(java.util.Arrays.asList(
            "id", "itemType", "alignment", "selected", "cursorPosition", "indentLevel", "content"));

    public static boolean isBlank(ContentItem item) {
        return item.getCaption().toString().replace("\u200E", "").trim().isEmpty();
    }

    public static boolean isContentEmpty(ContentItem item) {
        return isBlank(item);
    }

    /** The selected item is the one with the editor's focus. */
    public static boolean isRule(ContentItem item) {
        return item.getSelected();
    }

    public static boolean isParagraph(ContentItem item) {
        return item.getItemType() == 0;
    }

    public static boolean isList(ContentItem item) {
        return item.getItemType() == 1;
    }

    public static boolean isStructural(ContentItem item) {
        return item.getItemType() == 2;
    }

    public static boolean isHeading(ContentItem item) {
        return item.getItemType() == 3;
    }

    /** An image. */
    public static boolean isQuoteBlock(ContentItem item) {
        return item.getItemType() == 4;
    }

    /** A video. */
    public static boolean isSeparator(ContentItem item) {
        return item.getItemType() == 5;
    }

    public static boolean isMediaBlock(ContentItem item) {
        return item.getItemType() == 4 || item.getItemType() == 5;
    }

    /** An embedded link. */
    public static boolean isLinkOrText(ContentItem item) {
        return item.getItemType() == 6;
    }

    /** An equation: its content is LaTeX markup. */
    public static boolean isMarkup(ContentItem item) {
        return item.getItemType() == 7;
    }

    public static boolean isFooter(ContentItem item) {
        return item.getItemType() == 9;
    }

    /** Preformatted text. */
    public static boolean isCodeSpan(ContentItem item) {
        return item.getItemType() == 11;
    }

    /** A collage: a grid of images. */
    public static boolean isTable(ContentItem item) {
        return item.getItemType() == 12;
    }

    public static boolean isImage(ContentItem item) {
        return item.getItemType() == 4 || item.getItemType() == 13;
    }

    /** A reference (respond) card. */
    public static boolean isDivider(ContentItem item) {
        return item.getItemType() == 15;
    }

    // No editor item is of these kinds: styles live in spans, and items neither fold nor nest.

    public static boolean isStrikethrough(ContentItem item) {
        return false;
    }

    public static boolean isInlineStyled(ContentItem item) {
        return false;
    }

    public static boolean isHtmlBlock(ContentItem item) {
        return false;
    }

    public static boolean isCollapsedGroup(ContentItem item) {
        return false;
    }

    public static boolean isExpandedGroup(ContentItem item) {
        return false;
    }

    public static boolean isColorType(ContentItem item) {
        return false;
    }

    public static boolean isLeafBlock(ContentItem item) {
        return false;
    }

    public static boolean isBreak(ContentItem item) {
        return false;
    }

    /** The content without the left-to-right marks at its start; its styles stay. */
    public static CharSequence stripLeadingMarks(ContentItem item) {
        CharSequence content = item.getContent();
        int start = 0;
        while (start < content.length() && content.charAt(start) == '\u200E') start++;
        return content.subSequence(start, content.length());
    }

    /** The content without left-to-right marks and without line breaks at either end. */
    public static CharSequence trimNewlinesAndMarks(ContentItem item) {
        return trim(withoutMarks(item.getContent()), true);
    }

    /** The content without left-to-right marks and without white space at either end. */
    public static CharSequence trimSpaceAndMarks(ContentItem item) {
        return trim(withoutMarks(item.getContent()), false);
    }

    private static android.text.SpannableStringBuilder withoutMarks(CharSequence content) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(content);
        for (int i = text.length() - 1; i >= 0; i--) {
            if (text.charAt(i) == '\u200E') text.delete(i, i + 1);
        }
        return text;
    }

    private static CharSequence trim(CharSequence text, boolean newlinesOnly) {
        int start = 0;
        int end = text.length();
        while (start < end && (newlinesOnly ? text.charAt(start) == '\n' : Character.isWhitespace(text.charAt(start)))) start++;
        while (end > start && (newlinesOnly ? text.charAt(end - 1) == '\n' : Character.isWhitespace(text.charAt(end - 1)))) end--;
        return text.subSequence(start, end);
    }

    /** The content as styled text for the markup, without its leading marks. */
    public static android.text.SpannableString capitalizeFirst(ContentItem item, CharSequence content) {
        int start = 0;
        while (start < content.length() && content.charAt(start) == '\u200E') start++;
        return new android.text.SpannableString(content.subSequence(start, content.length()));
    }

    /** The shared fields and the item's own, as ContentItem.fromBundle reads them back. */
    public static android.os.Bundle toBundle(ContentItem item) {
        android.os.Bundle bundle = new android.os.Bundle();
        item.writeToBundle(bundle);
        bundle.putString("id", item.getId());
        bundle.putInt("itemType", item.getItemType());
        bundle.putInt("alignment", item.getAlignment());
        bundle.putBoolean("selected", item.getSelected());
        bundle.putInt("cursorPosition", item.getCursorPosition());
        bundle.putInt("indentLevel", item.getIndentLevel());
        bundle.putCharSequence("content", item.getContent());
        return bundle;
    }

    /** Sets the shared fields the bundle holds; the others keep their values. */
    public static void fromBundle(ContentItem item, android.os.Bundle bundle) {
        if (bundle.containsKey("id")) item.setId(bundle.getString("id", item.getId()));
        if (bundle.containsKey("itemType")) item.setItemType(bundle.getInt("itemType"));
        if (bundle.containsKey("alignment")) item.setAlignment(bundle.getInt("alignment"));
        if (bundle.containsKey("selected")) item.setSelected(bundle.getBoolean("selected"));
        if (bundle.containsKey("cursorPosition")) item.setCursorPosition(bundle.getInt("cursorPosition"));
        if (bundle.containsKey("indentLevel")) item.setIndentLevel(bundle.getInt("indentLevel"));
        if (bundle.getCharSequence("content") != null) item.setContent(bundle.getCharSequence("content"));
    }

    /** The link an embed item holds: its text without marks. */
    public static CharSequence linkText(ContentItem item) {
        return trimSpaceAndMarks(item);
    }

    /**
     * Tags each item with how far into the content it ends, in percent of the content's word count
     * (the words of the items up to and including it); nothing is tagged when the count is 0.
     */
    public static void format(int totalWords, java.util.List<ContentItem> items) {
        if (totalWords <= 0) return;
        int words = 0;
        for (ContentItem item : items) {
            String text = item.getCaption().toString().trim();
            if (!text.isEmpty()) words += text.split("\\s+").length;
            item.setTag(Math.min(100, words * 100 / totalWords));
        }
    }

    /** Shows an item's text in a read-only text view, styles and links included. */
    public static void format(android.widget.TextView view, CharSequence content) {
        view.setText(content);
    }

    public static void setVisible(android.view.View view, boolean visible) {
        view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisible(androidx.databinding.ViewDataBinding binding, boolean visible) {
        setVisible(binding.getRoot(), visible);
    }

    public static void show(android.view.View view) {
        setVisible(view, true);
    }

    public static void hide(android.view.View view) {
        setVisible(view, false);
    }

    public static android.content.Context contextOf(androidx.databinding.ViewDataBinding binding) {
        return binding.getRoot().getContext();
    }

    public static int screenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's width, the size collage images are laid out against. */
    public static int screenSize(android.content.Context context) {
        return screenWidth(context);
    }

    /**
     * Runs the action on the stub's binding: now when it is inflated (showing it), else once it
     * inflates.
     */
    @SuppressWarnings("unchecked")
    public static <B extends androidx.databinding.ViewDataBinding> void inflateStub(
            androidx.databinding.ViewStubProxy stub, kotlin.jvm.functions.Function1<? super B, kotlin.Unit> action) {
        if (stub.isInflated()) {
            setVisible(stub.getRoot(), true);
            action.invoke((B) stub.getBinding());
        } else {
            stub.setOnInflateListener((viewStub, inflated) -> action.invoke((B) stub.getBinding()));
            if (stub.getViewStub() != null) stub.getViewStub().inflate();
        }
    }
}
