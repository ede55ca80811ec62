package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the characters of the poll's question as it is typed (CreatePollFragment's title field
 * into its titleCount label).
 */
public class PollTitleWatcher implements TextWatcher {
    public final CreatePollFragment fragment;

    public PollTitleWatcher(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.binding.titleCount.setText(String.valueOf(s.length()));
    }
}
