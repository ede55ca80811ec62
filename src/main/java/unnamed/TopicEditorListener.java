/*
 * Builds and fills the header row of a topic page's content list from the fragment's view model.
 * createView makes a vertical LinearLayout with two TextViews as its children. bindView reads the
 * current topic on every bind and writes its category into the first line and its description into
 * the second, hiding each line whose text is null or empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

import java.util.List;

/**
 * The header row of a topic page's content list (the page's adapter has a header): the topic's
 * category and its description, above the content. A topic with neither shows an empty row.
 */
public class TopicEditorListener implements ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder> {
    public final TopicDetailFragment fragment;

    public TopicEditorListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createView(ViewGroup parent) {
        // 16 dp in pixels: at density 2.0 this is 32, giving 32 px side padding and 16 px top and
        // bottom.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding / 2, padding, padding / 2);
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(new TextView(parent.getContext()));
        column.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(column) {
        };
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The topic is read at bind time, so rebinding the header shows the newest topic; payloads
        // are not used, and a null topic hides both lines.
        TopicsModel topic = fragment.getViewModel().getCurrentTopic();
        LinearLayout column = (LinearLayout) holder.itemView;
        bindLine((TextView) column.getChildAt(0), topic == null ? null : topic.getCategory());
        bindLine((TextView) column.getChildAt(1), topic == null ? null : topic.getDescription());
    }

    private void bindLine(TextView line, String text) {
        line.setText(text);
        // GONE rather than INVISIBLE, so an empty line takes no space and a topic with neither
        // text leaves only the padding.
        line.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
