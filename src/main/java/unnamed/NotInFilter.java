/*
 * Filter that rejects any entry whose segment appears among the values parsed from the argument
 * with the NOT_IN operator.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NotInFilter extends FieldFilter
{
    public final List<Segment> excludedItems = new ArrayList<>();

    public NotInFilter(FilterTarget dashboardSource, FilterArgument serverInfo)
    {
        super(dashboardSource, FilterRule.Operator.NOT_IN, serverInfo);

        excludedItems.addAll(FilterValues.parse(FilterRule.Operator.NOT_IN, serverInfo));
    }

    @Override
    public boolean accepts(@NonNull FilterSubject book)
    {
        // Subjects passed in must be FieldEntry instances, or the cast fails.
        FieldEntry item = (FieldEntry) book;

        return !excludedItems.contains(item.segment);
    }
}
