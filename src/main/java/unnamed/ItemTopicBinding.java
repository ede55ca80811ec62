/*
 * Binds one topic row. The constructor looks up each child of the row's root by id, and setTopic
 * copies a topic's title, description and category into three of those text views. The container
 * and menu views are also exposed under a second pair of names, so code written against either
 * naming reaches the same objects. A view missing from the layout leaves its field null, and
 * setTopic skips such fields instead of failing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

/**
 * The views of topic_item_layout as TopicViewHolder uses them (the mapper's TopicItemLayoutBinding
 * is this row); they are found by id. The topic variable is the row's insight.
 */
public abstract class ItemTopicBinding extends ViewDataBinding {
    public final View contentLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView categoryText;
    public final TextView authorText;
    public final ImageView pinButton;
    public final ImageView menuButton;
    public final View headerSection;
    public final View footerSection;
    // The same views under the names InsightListFragment gives them.
    public final View itemContainer;
    public final ImageView moreButton;
    public TopicsModel topic;

    public ItemTopicBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        contentLayout = root.findViewById(R.id.contentLayout);
        titleText = root.findViewById(R.id.titleText);
        descriptionText = root.findViewById(R.id.descriptionText);
        categoryText = root.findViewById(R.id.categoryText);
        authorText = root.findViewById(R.id.authorText);
        pinButton = root.findViewById(R.id.pinButton);
        menuButton = root.findViewById(R.id.menuButton);
        headerSection = root.findViewById(R.id.headerSection);
        footerSection = root.findViewById(R.id.footerSection);
        // These are aliases, not new lookups: itemContainer and moreButton are the very objects
        // found for contentLayout and menuButton, so a listener set through one name is set on the
        // other too.
        itemContainer = contentLayout;
        moreButton = menuButton;
    }

    /**
     * The topic is stored before the text is written, so the field already holds the new topic
     * even if a text view is absent.
     */
    public void setTopic(TopicsModel topic) {
        this.topic = topic;
        // A null topic clears the text instead of throwing, so calling setTopic(null) on a
        // recycled row empties it.
        if (titleText != null) titleText.setText(topic == null ? null : topic.getTitle());
        if (descriptionText != null) descriptionText.setText(topic == null ? null : topic.getDescription());
        if (categoryText != null) categoryText.setText(topic == null ? null : topic.getCategory());
    }
}
