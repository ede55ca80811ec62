package unnamed

import java.lang.annotation.Annotation

/**
 * Represents an entity that has annotations possibly associated with it.
 */
public interface Annotated {
    /**
     * Annotations of this entity.
     */
    public val annotations: List<Annotation>
}
