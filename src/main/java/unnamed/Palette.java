package unnamed;

/**
 * The prominent colours of an image, as found by {@link ColorCutQuantizer}.
 */
public final class Palette {
    private Palette() {}

    /** One colour of the image and the number of pixels that have it. */
    public static final class Swatch {
        public final int rgb;
        public final int population;
        public float[] hsl;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        /** The colour as hue, saturation and lightness, worked out on first use. */
        public float[] getHsl() {
            if (hsl == null) {
                hsl = new float[3];
                ColorBlender.colorToHsl(rgb, hsl);
            }
            return hsl;
        }
    }

    /** Decides which colours may be in a palette. */
    public interface Filter {
    }

    /** A filter that is asked about each colour. */
    public abstract static class FilterAdapter implements Filter {
        /** Whether the colour, given as RGB and as hue, saturation and lightness, is allowed. */
        public abstract boolean isAllowed(int rgb, float[] hsl);
    }
}
