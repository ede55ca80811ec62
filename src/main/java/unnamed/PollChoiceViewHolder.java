package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * One choice of the poll being written (CreatePollFragment): its text goes into the choice's
 * title as it is typed, and the remove button hands the choice to the fragment. The first two
 * choices of a poll can't be removed.
 */
public class PollChoiceViewHolder extends BaseBindingHolder<BaseFirestoreModel> {

    /** The remove button of a choice was tapped. */
    public interface RemoveListener {
        void onRemove(PollChoiceViewHolder holder, int index, BaseFirestoreModel model);
    }

    public final PollChoiceItemEditBinding binding;
    public final SimpleRecyclerAdapter<BaseFirestoreModel> adapter;
    public BaseFirestoreModel model;

    public PollChoiceViewHolder(PollChoiceItemEditBinding binding, SimpleRecyclerAdapter<BaseFirestoreModel> adapter, RemoveListener removeListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
        binding.choiceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (model != null) model.setTitle(s.toString());
            }
        });
        binding.removeButton.setOnClickListener(v -> {
            int index = getAdapterPosition();
            if (index != -1 && model != null) removeListener.onRemove(this, index, model);
        });
    }

    @Override
    public void bind(BaseFirestoreModel item) {
        model = null;
        binding.choiceInput.setText(item.getTitle());
        binding.choiceInput.setHint("Choice " + (getAdapterPosition() + 1));
        binding.removeButton.setVisibility(getAdapterPosition() < 2 ? View.GONE : View.VISIBLE);
        model = item;
    }
}
