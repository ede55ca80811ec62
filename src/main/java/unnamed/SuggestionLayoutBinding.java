package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;

/**
 * The views of insight_suggestion_layout (a section row of the insights home), found by id; the
 * mapper's InsightSuggestionLayoutBinding extends this.
 */
public abstract class SuggestionLayoutBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView seeAllButton;
    public final RecyclerView topicsList;

    public SuggestionLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        titleView = root.findViewById(R.id.titleView);
        descriptionView = root.findViewById(R.id.descriptionView);
        seeAllButton = root.findViewById(R.id.seeAllButton);
        topicsList = root.findViewById(R.id.topicsList);
    }
}
