package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the book editor's tags in step with the chips in the tags field.
 */
public class TagsWatcher implements TextWatcher {
    public final CreateBookFragment fragment;

    public TagsWatcher(CreateBookFragment fragment) {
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
        java.util.List<String> chips = fragment.binding.tagsInput.getChipValues();
        // The binding writes the tags into the field; writing them back unchanged would rebind it again.
        if (!chips.equals(fragment.getViewModel().getTags().getValue())) fragment.getViewModel().setTags(chips);
    }
}
