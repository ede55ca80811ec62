/*
 * Supplies the footer row of the topic detail editor list. createView inflates
 * insight_detail_footer and wraps it in an InsightDetailViewHolder wired to the fragment's view
 * model, holder callback, view lifecycle owner and comment builder. bindView pushes the fragment's
 * current detail config into the holder and then resets its views.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;

import java.util.List;
import androidx.databinding.DataBindingUtil;

public class InsightFooterAdapterDelegate implements ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder> {

    public final TopicDetailFragment fragment;

    public InsightFooterAdapterDelegate(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder createView(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        InsightDetailBindingBase binding =
                (InsightDetailBindingBase) DataBindingUtil.inflate(fragment.getLayoutInflater(), R.layout.insight_detail_footer,
                        parent, false);
        return new InsightDetailViewHolder(
                fragment.getViewModel(),
                binding,
                fragment.getHolderCallback(),
                fragment.getViewLifecycleOwner(),
                fragment.commentBuilder);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
        // This runs on every bind, so a recycled footer picks up the config current at that moment
        // before its views are reset.
        if (holder instanceof BaseBindingHolder) {
            ((BaseBindingHolder) holder).setConfig(fragment.detailState.config);
            ((InsightDetailViewHolder) holder).resetViews();
        }
    }
}
