/*
 * Parses a comma-separated list of integer subscripts, such as "1,-2", into an unmodifiable index
 * list and prints it back in bracket form. Only parse validates input; the constructor accepts any
 * list.
 */
package unnamed;

import com.jayway.jsonpath.InvalidPathException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds the parsed indices of a subscript operating in array context
 */
public class ArrayIndexOperation {
    public static final Pattern SEPARATOR_PATTERN = Pattern.compile("\\s*,\\s*");
    public final List<Integer> indices;

    public ArrayIndexOperation(List<Integer> indices) {
        // Wrapped as an unmodifiable view, so callers cannot change the indices through this
        // object, but later changes to the list passed in still show through.
        this.indices = Collections.unmodifiableList(indices);
    }

    public List<Integer> getIndices() {
        return indices;
    }

    /**
     * Tells if the operation holds exactly one array index (e.g., '[1]').
     *
     * @return true/false
     */
    public boolean isSingleIndex() {
        return indices.size() == 1;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[");
        sb.append(Preconditions.join(",", indices));
        sb.append("]");
        return sb.toString();
    }

    public static ArrayIndexOperation parse(final String argument) {

        for (int i = 0; i < argument.length(); i++) {
            char c = argument.charAt(i);
            // Rejects any character other than digits, commas, spaces and minus signs before
            // splitting, so "a" or "1.5" fail here.
            if (!(Character.isDigit(c) || c == ',' || c == ' ' || c == '-')) {
                throw new InvalidPathException(StringUtils2.concat("Failed to parse ArrayIndexOperation: ", argument));
            }
        }

        // The limit of -1 keeps trailing empty tokens, so "1," yields "1" and "" and the empty
        // token then fails parseInt; spaces around commas are consumed, but a leading space as in
        // " 1" stays in the token and fails too.
        String[] tokens = SEPARATOR_PATTERN.split(argument, -1);

        List<Integer> indices = new ArrayList<>(tokens.length);
        for (String token : tokens) {
            try {
                // Example: "3, -1" splits into "3" and "-1", giving indices [3, -1]; "1 2" passes
                // the character check but fails here.
                indices.add(Integer.parseInt(token));
            } catch (Exception e) {
                throw new InvalidPathException(StringUtils2.concat("Failed to parse token in ArrayIndexOperation: ", token), e);
            }
        }

        return new ArrayIndexOperation(indices);
    }
}
