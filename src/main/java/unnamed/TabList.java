package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages a pager starts with, in order; a ModelTransformer fills it.
 */
public class TabList {
    public final List<TabInfo> tabs = new ArrayList<>();
}
