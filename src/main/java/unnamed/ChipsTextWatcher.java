/*
 * Keeps a "count/limit" label in step with the chips field: only afterTextChanged does work, and
 * it reads the chip count from the fragment's binding on every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the insight form's 10 tags are used, as they are typed.
 */
public class ChipsTextWatcher implements TextWatcher {
    public static final int MAX_TAGS = 10;
    public final CreateInsightFragment fragment;

    public ChipsTextWatcher(CreateInsightFragment fragment) {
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
        // With three chip values this sets the label to "3/10".
        fragment.binding.chipCount.setText(fragment.binding.chips.getChipValues().size() + "/" + MAX_TAGS);
    }
}
