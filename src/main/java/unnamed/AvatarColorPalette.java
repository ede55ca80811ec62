/*
 * Holds a shared list of colour values and derives avatar styling from it: colorFor picks a stable
 * colour for an object from its hash code, and initialsOf builds a one- or two-letter label from a
 * name. The static block fills the shared instance with the second list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AvatarColorPalette {
    
    public static AvatarColorPalette instance;
    
    public final List<Integer> colors;
    public final Random random;
    
    static {
        List<Integer> defaultColors = Arrays.asList
                (-957596, -686759, -416706,
                        -1784274, -9977996, -10902850,
                        -14642227, -5414233, -8366207
                );
        // built and not kept
        new AvatarColorPalette(defaultColors);
        List<Integer> paletteColors = Arrays.asList
                (-1739917, -1023342, -4560696, -6982195, -8812853,
                        -10177034, -11549705, -11677471, -11684180, -8271996,
                        -5319295, -30107, -2825897, -10929, -18611,
                        -6190977, -7297874, -4342339, -11751600, -7617718,
                        -1499549, -7617718, -6543440, -12627531, -15108398,
                        -10011977, -11751600, -8825528, -12627531
                );
        instance = new AvatarColorPalette(paletteColors);
    }
    
    public AvatarColorPalette(List<Integer> colors) {
        this.colors = colors;
        this.random = new Random(System.currentTimeMillis());
    }
    
    public int colorFor(Object value) {
        // Java's % keeps the sign of the hash, so the remainder lies in (-size, size) and Math.abs
        // turns it into a valid index; e.g. hash -20 with 29 colours gives index 20. A null value
        // yields 0.
        return value != null ? colors.get(Math.abs(value.hashCode() % colors.size())) : 0;
    }
    
    public String initialsOf(String value) {
        if (!TextUtils.isEmpty(value)) {
            // A space wins over an underscore, and a separator in last position falls back to the
            // first letter, so "Ann " gives "A" while "ann lee" gives "AL"; empty or null gives
            // "--".
            if (value.contains(" ")) {
                int secondIndex = value.indexOf(" ") + 1;
                if (secondIndex < value.length()) {
                    return ("" + value.charAt(0) + value.charAt(secondIndex)).toUpperCase();
                }
            } else if (value.contains("_")) {
                int secondIndex = value.indexOf("_") + 1;
                if (secondIndex < value.length()) {
                    return ("" + value.charAt(0) + value.charAt(secondIndex)).toUpperCase();
                }
            }
        }
        return !TextUtils.isEmpty(value) ? value.substring(0, 1).toUpperCase() : "--";
    }
}
