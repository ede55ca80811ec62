/*
 * Builds the header shown above content in immersive mode: one centered TextView holding an
 * optional bold "Creator(s) Thoughts" title with the thoughts text, followed by a smaller, tinted
 * byline with the creator's username and formatted date. All text comes from the fragment's item
 * and is set once when the view is created, so binding does nothing.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;

public class ThoughtsHeaderAdapter implements ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder> {

    public final ImmersiveModeFragment fragment;

    public ThoughtsHeaderAdapter(ImmersiveModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createView(ViewGroup container) {
        TextView itemView = (TextView) fragment.getLayoutInflater().inflate(R.layout.layout_textview,
                container, false);
        itemView.setGravity(Gravity.CENTER);
        itemView.setTextColor(itemView.getResources().getColor(R.color.subTextColor));
        // When thoughts are empty the builder starts empty and the next line adds nothing, so only
        // the byline is shown.
        SpannableStringBuilder ssb = new SpannableStringBuilder(!TextUtils.isEmpty(fragment.item.getThoughts()) ?
                AppUtils.boldSpannable("Creator(s) Thoughts") : "");
        if (!TextUtils.isEmpty(fragment.item.getThoughts())) ssb.append("\n").append(fragment.item.getThoughts()).append("\n");
        // The timestamp is read as seconds, matching the DateUtils helper used elsewhere with
        // second values.
        SpannableStringBuilder byline = new SpannableStringBuilder("By ")
                .append(AppUtils.boldSpannable(fragment.item.getUsername())).append("\n")
                .append(DateUtils.getInstanceAtSeconds(fragment.item.getTimestamp()).getFormattedDate());
        // 14 dp is converted to pixels for the current screen density, and both spans cover the
        // whole byline from index 0 to its length, so the thoughts text above keeps the view's own
        // size and color.
        byline.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(fragment.requireContext(), 14)), 0, byline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        byline.setSpan(new ForegroundColorSpan(HelperMethodUtil.resolveThemeColor(fragment.requireContext(), R.attr.subTextColor)), 0,  byline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(byline);
        itemView.setText(ssb);

        // An empty anonymous subclass wraps the view, since the holder only has to carry the
        // already filled TextView.
        return new ParagraphHolder<ContentItem>(itemView) {
        };
    }

    /**
     * Nothing to rebind: the text never changes after createView.
     */
    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, List<Object> payloads) { }
}
