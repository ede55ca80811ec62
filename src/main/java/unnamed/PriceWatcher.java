package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * Sets the typed price on the edited book; an empty field is a price of 0, and text that is not
 * a number leaves the price as it was.
 */
public class PriceWatcher implements TextWatcher {
    public final CreateBookFragment fragment;

    public PriceWatcher(CreateBookFragment fragment) {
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
        BooksModel book = fragment.getViewModel().getCurrentBook();
        if (book == null) {
            return;
        }
        try {
            book.setPrice(TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.toString().trim()));
        } catch (NumberFormatException ignored) {
            // not a number yet, e.g. a lone "."
        }
    }
}
