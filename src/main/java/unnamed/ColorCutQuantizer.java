/*
 * Reduces an image's pixels to a small palette of swatches by median cut. The constructor
 * quantizes each pixel to 15-bit RGB, counts a histogram, and drops colors the filters reject. It
 * then either turns every remaining color into a swatch or keeps splitting the largest-volume
 * ColorBox along its widest channel. Boxes are index ranges into the shared colors array, whose
 * order the splitting rearranges, and they read pixel counts from the shared histogram. Each final
 * box becomes a swatch of its population-weighted mean color.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public final class ColorCutQuantizer {

    /**
     * Distinct quantized colors that survive filtering, built in ascending order; splitting
     * reorders subranges in place, and each ColorBox covers one contiguous slice.
     */
    public final int[] colors;
    /**
     * Pixel count for each 15-bit color; entries for filtered colors are set to zero.
     */
    public final int[] histogram;
    public final List<Palette.Swatch> swatches;
    public final Palette.Filter[] filters;
    /**
     * Scratch HSL buffer reused for every filter check in the constructor, so each conversion
     * overwrites the previous one.
     */
    public final float[] tempHsl = new float[3];

    public ColorCutQuantizer(int[] pixels, int maxColors, Palette.Filter[] filters) {
        this.filters = filters;

        // Colors are quantized to 5 bits per component, packed as RRRRRGGGGGBBBBB
        histogram = new int[32768];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int redQuantized = modifyWordWidth(Color.red(pixel), 8, 5);
            int greenQuantized = modifyWordWidth(Color.green(pixel), 8, 5);
            // Red takes bits 10-14, green 5-9 and blue 0-4; RGB (200, 100, 50) narrows to 25, 12,
            // 6 and packs to 25 << 10 | 12 << 5 | 6 = 25990.
            int quantizedColor = modifyWordWidth(Color.blue(pixel), 8, 5) | (redQuantized << 10 | greenQuantized << 5);
            // The caller's pixel array is overwritten with the quantized values.
            pixels[i] = quantizedColor;
            histogram[quantizedColor]++;
        }

        int distinctColorCount = 0;
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                int rgb = approximateToRgb888(color >> 10 & 0x1f, color >> 5 & 0x1f, color & 0x1f);
                ColorBlender.colorToHsl(rgb, tempHsl);
                // Filters judge the widened 8-bit approximation; a rejected color gets a zero
                // count and is treated as absent from then on.
                if (shouldIgnore(rgb, tempHsl)) {
                    histogram[color] = 0;
                }
            }
            if (histogram[color] > 0) {
                distinctColorCount++;
            }
        }

        colors = new int[distinctColorCount];
        int distinctColorIndex = 0;
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[distinctColorIndex++] = color;
            }
        }

        // With few enough colors, each becomes its own swatch with its exact count, with no
        // averaging and no second filter pass.
        if (distinctColorCount <= maxColors) {
            swatches = new ArrayList<>();
            for (int color : colors) {
                swatches.add(new Palette.Swatch(approximateToRgb888(color >> 10 & 0x1f, color >> 5 & 0x1f, color & 0x1f), histogram[color]));
            }
        } else {
            // VOLUME_COMPARATOR puts the box with the largest RGB volume at the head, so the
            // biggest box is split first.
            PriorityQueue<ColorBox> priorityQueue = new PriorityQueue<>(maxColors, VOLUME_COMPARATOR);

            priorityQueue.offer(new ColorBox(0, colors.length - 1));
            while (priorityQueue.size() < maxColors) {
                ColorBox colorBox = priorityQueue.poll();
                // Splitting stops once the largest box holds a single color, because such a box
                // can't be divided; that polled box is not offered back to the queue.
                if (colorBox == null || colorBox.upperIndex + 1 - colorBox.lowerIndex <= 1) {
                    break;
                }
                if (colorBox.upperIndex + 1 - colorBox.lowerIndex <= 1) {
                    throw new IllegalStateException("Can not split a box with only 1 color");
                }

                int redComponentRange = colorBox.maxRed - colorBox.minRed;
                int greenComponentRange = colorBox.maxGreen - colorBox.minGreen;
                int blueComponentRange = colorBox.maxBlue - colorBox.minBlue;

                // -3: red, -2: green, -1: blue is the longest dimension
                int longestComponent;
                // Ties favour red, then green: ranges of 5, 5 and 3 choose red.
                if (redComponentRange >= greenComponentRange && redComponentRange >= blueComponentRange) {
                    longestComponent = -3;
                } else if (greenComponentRange >= redComponentRange && greenComponentRange >= blueComponentRange) {
                    longestComponent = -2;
                } else {
                    longestComponent = -1;
                }

                // Sort the box's colors by the longest component, then restore the packing
                rotateColors(colors, longestComponent, colorBox.lowerIndex, colorBox.upperIndex);
                Arrays.sort(colors, colorBox.lowerIndex, colorBox.upperIndex + 1);
                // The second rotation has to come before the median scan, because histogram is
                // indexed by the unrotated colors.
                rotateColors(colors, longestComponent, colorBox.lowerIndex, colorBox.upperIndex);

                // The walk adds counts until half the population is reached. Counts 1, 1, 10 give
                // a half of 6, reached at the third entry, and the cap at upperIndex - 1 moves the
                // split back to the second entry so the upper box keeps one color.
                int colorPopulationMidPoint = colorBox.population / 2;
                int sum = 0;
                int index = colorBox.lowerIndex;
                int medianIndex;
                while (true) {
                    if (index > colorBox.upperIndex) {
                        // Fallback when the walk runs past the range without reaching the
                        // midpoint.
                        medianIndex = colorBox.lowerIndex;
                        break;
                    }
                    sum += histogram[colors[index]];
                    if (sum >= colorPopulationMidPoint) {
                        medianIndex = Math.min(colorBox.upperIndex - 1, index);
                        break;
                    }
                    index++;
                }

                // The current box keeps the lower half, a new box takes the upper half
                ColorBox newColorBox = new ColorBox(medianIndex + 1, colorBox.upperIndex);
                // The box is changed only after it has been polled, and fit recomputes its bounds
                // before it is offered again, because its place in the queue depends on its
                // volume.
                colorBox.upperIndex = medianIndex;
                colorBox.fit();

                priorityQueue.offer(newColorBox);
                priorityQueue.offer(colorBox);
            }

            List<Palette.Swatch> colorList = new ArrayList<>(priorityQueue.size());
            // PriorityQueue iteration order is unspecified, so the swatches come out in no
            // particular volume order.
            for (ColorBox colorBox : priorityQueue) {
                int meanR = 0;
                int meanG = 0;
                int meanB = 0;
                int population = 0;

                for (int i = colorBox.lowerIndex; i <= colorBox.upperIndex; i++) {
                    int color = colors[i];
                    int colorPopulation = histogram[color];

                    population += colorPopulation;

                    // Each channel is summed weighted by its pixel count, so frequent colors pull
                    // the mean toward themselves.
                    meanR += (color >> 10 & 0x1f) * colorPopulation;
                    meanG += (color >> 5 & 0x1f) * colorPopulation;
                    meanB += (color & 0x1f) * colorPopulation;
                }

                // Counts of 1 and 3 at red 10 and 20 give 70 / 4 = 17.5, which rounds to 18 before
                // being widened to 8 bits.
                int meanRed = Math.round(((float) meanR) / population);
                int meanGreen = Math.round(((float) meanG) / population);
                int meanBlue = Math.round(((float) meanB) / population);

                Palette.Swatch swatch = new Palette.Swatch(approximateToRgb888(meanRed, meanGreen, meanBlue), population);
                // Averaging can produce a color the filters reject, so the mean color is checked
                // again.
                if ( ! shouldIgnore(swatch.rgb, swatch.getHsl())) {
                    colorList.add(swatch);
                }
            }

            swatches = colorList;
        }
    }

    // Moves the given component (-2: green, -1: blue) into the most significant position
    public static void rotateColors(int[] colors, int quantizationFlags, int start, int end) {
        switch (quantizationFlags) {
            case -3 :
                // red is already the most significant component
                break;
            // Swaps the red and green fields, giving G, R, B from high to low; applying it twice
            // restores R, G, B.
            case -2 :
                for (int i = start; i <= end; i++) {
                    int color = colors[i];
                    colors[i] = color & 0x1f |
                            ((color >> 5 & 0x1f) << 10 |
                            (color >> 10 & 0x1f) << 5);
                }
                break;
            // Swaps the red and blue fields to give B, G, R; like the green case, it is its own
            // inverse.
            case -1 :
                for (int i = start; i <= end ; i++) {
                    int color = colors[i];
                    colors[i] = color >> 10 & 0x1f |
                            ((color & 0x1f) << 10 |
                            (color >> 5 & 0x1f) << 5);
                }
                break;
        }
    }

    /**
     * Returns true as soon as any filter disallows the color; with null or empty filters nothing
     * is ignored.
     */
    public final boolean shouldIgnore(int rgb, float[] hsl) {
        if (filters != null && filters.length > 0) {
            for (Palette.Filter filter : filters) {
                if (!((Palette.FilterAdapter)filter).isAllowed(rgb, hsl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An inclusive index range [lowerIndex, upperIndex] into colors, together with the channel
     * bounds and total pixel count that fit() derives from the enclosing quantizer's arrays.
     */
    public class ColorBox {
        public int minRed;
        public int maxRed;
        public int minGreen;
        public int maxGreen;
        public int  minBlue;
        public int maxBlue;
        public int population;

        public int lowerIndex;
        public int upperIndex;


        public ColorBox(int lowerIndex, int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            fit();
        }

        /**
         * Recomputes bounds and population from scratch, so it must run again whenever lowerIndex
         * or upperIndex changes.
         */
        public final void fit() {
            int minRed = Integer.MAX_VALUE;
            int maxRed = Integer.MIN_VALUE;
            int minGreen = Integer.MAX_VALUE;
            int maxGreen = Integer.MIN_VALUE;
            int minBlue = Integer.MAX_VALUE;
            int maxBlue = Integer.MIN_VALUE;
            int count = 0;

            ColorCutQuantizer me = ColorCutQuantizer.this;
            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = me.colors[i];
                count += me.histogram[color];

                final int red = color >> 10 & 0x1f;
                final int green = color >> 5 & 0x1f;
                final int blue = color & 0x1f;

                if (red > maxRed) {
                    maxRed = red;
                }
                if (red < minRed) {
                    minRed = red;
                }
                if (green > maxGreen) {
                    maxGreen = green;
                }
                if (green < minGreen) {
                    minGreen = green;
                }
                if (blue > maxBlue) {
                    maxBlue = blue;
                }
                if (blue < minBlue) {
                    minBlue = blue;
                }
            }
            this.minRed = minRed;
            this.maxRed = maxRed;
            this.minGreen = minGreen;
            this.maxGreen = maxGreen;
            this.minBlue = minBlue;
            this.maxBlue = maxBlue;
            this.population = count;

        }


        /**
         * Bounds are inclusive, so red 2..5, green 0..0 and blue 1..3 give 4 × 1 × 3 = 12.
         */
        public final int getVolume() {
            return (maxRed - minRed + 1) *
                    (maxGreen - minGreen + 1) *
                    (maxBlue - minBlue + 1);
        }
    }


    /**
     * Narrowing drops low bits and widening shifts left, then the result is masked to the target
     * width. 255 narrowed from 8 to 5 bits is 31, and 31 widened back to 8 bits is 248, so the
     * round trip loses the low three bits.
     */
    public static int modifyWordWidth(int value, int currentWidth, int targetWidth) {
        return (targetWidth > currentWidth ? value << (targetWidth - currentWidth) : value >> (currentWidth - targetWidth)) & ((1 << targetWidth) - 1);
    }

    public static int approximateToRgb888(int r, int g, int b) {
        int red = modifyWordWidth(r, 5, 8);
        int green = modifyWordWidth(g, 5, 8);
        int blue = modifyWordWidth(b, 5, 8);
        return Color.rgb(red, green, blue);
    }

    public static final Comparator<ColorBox> VOLUME_COMPARATOR = new Comparator<ColorBox>() {
        @Override
        public int compare(ColorBox lhs, ColorBox rhs) {
            // Each volume is at most 32 × 32 × 32 = 32768, so the subtraction can't overflow; the
            // larger volume sorts first.
            return rhs.getVolume() - lhs.getVolume();
        }
    };
}
