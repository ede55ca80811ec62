package unnamed;

import androidx.work.Constraints;

import java.util.HashSet;

/**
 * The content URI triggers of a {@link unnamed.Constraints}: a set of triggers, equal to another
 * set holding the same triggers.
 */
public final class wo extends HashSet<Constraints.ContentUriTrigger> {
}
