/*
 * Defines twelve static final typed handles, each pairing a message type with a value type, and
 * builds them all once in a static initializer through xf9.a. Ten pair a container message with a
 * List of ItemMessage. profileExtension pairs ProfileMessage with Integer, and styleExtension
 * pairs ContentMessage with ItemMessage.Detail.ItemOption. The fields cannot be reassigned after
 * class initialization. If any xf9.a call throws, the class fails to initialize and every later
 * use of it fails as well.
 */
package unnamed;

import java.util.List;

public final class MessageExtensions {

    public static final xf9.g<ProfileMessage, Integer> profileExtension;

    public static final xf9.g<SectionMessage, List<ItemMessage>> sectionsExtension;

    public static final xf9.g<ChapterMessage, List<ItemMessage>> chaptersExtension;

    public static final xf9.g<BookMessage, List<ItemMessage>> bookMessageExtension;

    /**
     * The ContentMessage list handles use 150, 152 and 153, and styleExtension on the same message
     * uses 151. So no two ContentMessage handles share a number.
     */
    public static final xf9.g<ContentMessage, List<ItemMessage>> bookmarksExtension;

    public static final xf9.g<ContentMessage, List<ItemMessage>> notesExtension;

    public static final xf9.g<ContentMessage, List<ItemMessage>> highlightsExtension;

    public static final xf9.g<ContentMessage, ItemMessage.Detail.ItemOption> styleExtension;

    public static final xf9.g<AnnotationMessage, List<ItemMessage>> annotationsExtension;

    public static final xf9.g<ResourceMessage, List<ItemMessage>> imagesExtension;
    public static final xf9.g<PageMessage, List<ItemMessage>> tablesExtension;
    public static final xf9.g<LinkMessage, List<ItemMessage>> linksExtension;

    static {
        // This uses a different argument layout from the list handles. The default instance is
        // followed by 0 and two nulls, and lg9.INT32 and Integer.class describe the value.
        profileExtension = xf9.a(
                ProfileMessage.DEFAULT_INSTANCE,
                0,
                null,
                null,
                151,
                lg9.INT32,
                Integer.class);

        // All ten list handles share one shape: container default instance, ItemMessage default
        // instance, null, a number, lg9.MESSAGE, false and ItemMessage.class. Only the container
        // and the number vary between them.
        sectionsExtension = xf9.a(
                SectionMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                150,
                lg9.MESSAGE,
                false,
                ItemMessage.class);

        chaptersExtension = xf9.a(
                ChapterMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                150,
                lg9.MESSAGE,
                false,
                ItemMessage.class);

        bookMessageExtension = xf9.a(
                BookMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                150,
                lg9.MESSAGE,
                false,
                ItemMessage.class);

        bookmarksExtension = xf9.a(
                ContentMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                150,
                lg9.MESSAGE,
                false,
                ItemMessage.class);

        notesExtension = xf9.a(
                ContentMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                152,
                lg9.MESSAGE,
                false,
                ItemMessage.class
        );

        highlightsExtension = xf9.a(
                ContentMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                153,
                lg9.MESSAGE,
                false,
                ItemMessage.class
        );

        // Like profileExtension, this takes a single-value layout instead of the list shape, with
        // ItemOption's default instance passed twice.
        styleExtension = xf9.a(
                ContentMessage.DEFAULT_INSTANCE,
                ItemMessage.Detail.ItemOption.DEFAULT_INSTANCE,
                ItemMessage.Detail.ItemOption.DEFAULT_INSTANCE,
                null,
                151,
                lg9.MESSAGE,
                ItemMessage.Detail.ItemOption.class
        );

        annotationsExtension = xf9.a(
                AnnotationMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                150,
                lg9.MESSAGE,
                false,
                ItemMessage.class
        );

        imagesExtension = xf9.a(
                ResourceMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                150,
                lg9.MESSAGE,
                false,
                ItemMessage.class
        );

        // The number 150 recurs on sections, chapters, book, bookmarks, annotations, images,
        // tables and links. Each of those uses a different container type.
        tablesExtension = xf9.a(
                PageMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                150,
                lg9.MESSAGE,
                false,
                ItemMessage.class
        );

        linksExtension = xf9.a(
                LinkMessage.DEFAULT_INSTANCE,
                ItemMessage.DEFAULT_INSTANCE,
                null,
                150,
                lg9.MESSAGE,
                false,
                ItemMessage.class
        );
    }

}
