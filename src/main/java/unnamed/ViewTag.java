package unnamed;

/** The tag a view carries while its transition runs (ViewTagTransitionListener). */
public class ViewTag {
}
