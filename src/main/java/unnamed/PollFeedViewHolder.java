package unnamed;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.feed.remote.PollModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed row of a poll (feed type 777): the author, the question and one choice row
 * (PollItemBinding) a choice. A tap on a choice votes for it: the choice is selected, every
 * choice shows its share of the votes, and the choice document's count goes up by one.
 */
public class PollFeedViewHolder extends BaseBindingHolder<FeedPost> {
    public final PollFeedItemLayoutBinding binding;
    public final LifecycleOwner lifecycleOwner;
    public final AdapterContract<?> adapter;
    public final FeedPostActions actions;
    public FeedPost post;
    /** The choice rows of the bound poll, in the order of its choice items. */
    public final List<PollItemBinding> choiceBindings = new ArrayList<>();

    public PollFeedViewHolder(PollFeedItemLayoutBinding binding, LifecycleOwner lifecycleOwner, AdapterContract<?> adapter, FeedPostActions actions) {
        super(binding.getRoot());
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        this.adapter = adapter;
        this.actions = actions;
    }

    @Override
    public void bind(FeedPost item) {
        post = item;
        PollModel poll = (PollModel) item.getReference();
        binding.titleText.setText(item.getCustomTitle());
        binding.bodyText.setText(item.getBody());
        binding.choicesLayout.removeAllViews();
        choiceBindings.clear();
        LayoutInflater inflater = LayoutInflater.from(binding.choicesLayout.getContext());
        for (PollModel.PollItem choice : poll.getChoiceItems()) {
            PollItemBinding row = DataBindingUtil.inflate(inflater, R.layout.poll_choice_item, binding.choicesLayout, false);
            row.setLifecycleOwner(lifecycleOwner);
            row.setPollItem(choice);
            row.layoutRoot.setOnClickListener(view -> vote(poll, choice));
            binding.choicesLayout.addView(row.getRoot());
            choiceBindings.add(row);
        }
        showResults(poll);
        binding.executePendingBindings();
    }

    /**
     * Counts one vote for the choice, once: after a vote the poll shows its results and a tap
     * changes nothing.
     */
    public void vote(PollModel poll, PollModel.PollItem choice) {
        for (PollModel.PollItem item : poll.getChoiceItems()) {
            if (item.isReveal()) return;
        }
        choice.setCount(choice.getCount() + 1);
        poll.setVotesCount(poll.getVotesCount() + 1);
        post.setVotesCount(post.getVotesCount() + 1);
        choice.setSelected(true);
        for (PollModel.PollItem item : poll.getChoiceItems()) {
            item.setReveal(true);
        }
        showResults(poll);
        poll.getRef().collection(poll.getChoiceCollection()).document(choice.getUid())
                .update(Constant.Counts, FieldValue.increment(1L));
    }

    /** Each choice's share of the votes (text and bar, shown once revealed) and the vote total. */
    public void showResults(PollModel poll) {
        List<PollModel.PollItem> items = poll.getChoiceItems();
        for (int i = 0; i < choiceBindings.size(); i++) {
            int percentage = items.get(i).getPercentage(poll.getVotesCount());
            PollItemBinding row = choiceBindings.get(i);
            row.percentText.setText(percentage + "%");
            row.progressBar.setMax(100);
            row.progressBar.setProgress(percentage);
            row.executePendingBindings();
        }
        binding.votesText.setText(post.formattedCount(post.getVotesCount(), "votes"));
    }
}
