/*
 * Mutable width and height pair with value equality, a hash over both fields, and a "WxH" text
 * form.
 */
package unnamed;

public final class ImageSize {
    public int width;
    public int height;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageSize) {
            ImageSize other = (ImageSize) obj;
            return this.width == other.width && this.height == other.height;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: a 2x3 size hashes to 2 * 32713 + 3 = 65429.
        return this.width * 32713 + this.height;
    }

    @Override
    public String toString() {
        int width = this.width;
        int height = this.height;
        // The capacity is exact: 640 and 480 give 3 + 1 + 3 = 7 characters for "640x480".
        int length = (String.valueOf(width).length() + 1) + String.valueOf(height).length();
        StringBuilder sb = new StringBuilder(length);
        sb.append(width);
        sb.append("x");
        sb.append(height);
        String builder = sb.toString();

        return builder;
    }
}
