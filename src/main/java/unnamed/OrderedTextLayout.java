/*
 * Pairs a StaticTextLayout with an order number so that layouts can be sorted by it.
 */
package unnamed;

import android.text.Layout;

public final class OrderedTextLayout extends StaticTextLayout implements Comparable {

    public final int order;

    public OrderedTextLayout(CharSequence text, Layout.Alignment align, float spacingMult, int textStart,
                      int textEnd, float ascent, int ellipsis, float ellipsisWidth, boolean includePad,
                      int maxLines, int order) {
        super(text, align, spacingMult, textStart,
                textEnd, ascent, ellipsis, ellipsisWidth, includePad, maxLines);

        this.order = order;

    }

    // higher order sorts first
    @Override
    public int compareTo(Object o) {
        OrderedTextLayout o2 = (OrderedTextLayout) o;
        // Sorts in reverse: comparing order 5 with order 2 gives -1, so 5 comes first. Any
        // argument of another type throws ClassCastException.
        return o2.order < order ? -1 : (o2.order > order ? 1 : 0);
    }
}
