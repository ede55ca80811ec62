// Stand-in for com.algolia.instantsearch.utils.LayoutViews (instantsearch-android, not served):
// finds the views under a view group by class or by tag.
package com.algolia.instantsearch.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LayoutViews {
    private LayoutViews() {
    }

    /** Every view under {@code root} (depth first, root excluded) that is an instance of {@code classType}. */
    public static <T extends View> List<T> findByClass(ViewGroup root, Class<T> classType) {
        List<T> found = new ArrayList<>();
        collect(root, found, classType, null);
        return found;
    }

    /** Every view under {@code root} (depth first, root excluded). */
    public static List<View> findAny(ViewGroup root) {
        return findByClass(root, View.class);
    }

    /** Every view under {@code root} (depth first, root excluded) whose tag equals {@code tag}. */
    public static List<View> findByTag(ViewGroup root, Object tag) {
        List<View> found = new ArrayList<>();
        collect(root, found, View.class, tag);
        return found;
    }

    private static <T extends View> void collect(ViewGroup group, List<T> found, Class<T> classType, Object tag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean tagMatches = tag == null || tag.equals(child.getTag());
            if (classType.isInstance(child) && tagMatches) {
                found.add(classType.cast(child));
            }
            if (child instanceof ViewGroup) {
                collect((ViewGroup) child, found, classType, tag);
            }
        }
    }
}
