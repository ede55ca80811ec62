package unnamed;

/**
 * What a content page's footer shares through: the topic's vote model or its author's follow model.
 */
public interface ShareSheet {
}
