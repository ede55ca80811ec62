package unnamed;

/**
 * Marker type of a rule over the characters of a text.
 */
public interface CharacterRule {
}
