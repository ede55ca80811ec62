// Stand-in for com.hootsuite.nachos.NachoTextView (nachos, not served): a text field that turns
// typed words into chips. A terminator character (addChipTerminator) ends a chip; picking a
// suggestion from the adapter makes it a chip; losing focus lets the validator fix the text.
package com.hootsuite.nachos;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.MultiAutoCompleteTextView;

import com.hootsuite.nachos.chip.ChipSpan;
import com.hootsuite.nachos.tokenizer.SpanChipTokenizer;
import com.hootsuite.nachos.validator.NachoValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * nachos also offers chip click and chip removal listeners, illegal characters and chip icons,
 * none of which exist in this stub.
 */
public class NachoTextView extends MultiAutoCompleteTextView {
    /** Terminator behaviour: every token becomes a chip. */
    public static final int BEHAVIOR_CHIPIFY_ALL = 0;
    /** Terminator behaviour: the token the terminator ends becomes a chip. */
    public static final int BEHAVIOR_CHIPIFY_CURRENT_TOKEN = 1;
    /** Terminator behaviour: the text before the terminator, back to the previous chip, becomes a chip. */
    public static final int BEHAVIOR_CHIPIFY_TO_TERMINATOR = 2;

    private final Map<Character, Integer> chipTerminators = new HashMap<>();
    private final SpanChipTokenizer chipTokenizer = new SpanChipTokenizer();
    private NachoValidator nachoValidator;
    private boolean changing;
    private int insertedStart;
    private int insertedCount;

    public NachoTextView(Context context) {
        super(context);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Suggestions are looked up for the token being typed (the text after the last chip); a
        // chip that ends at the cursor is the token there, so validation moves back past it.
        setTokenizer(new Tokenizer() {
            @Override
            public int findTokenStart(CharSequence text, int cursor) {
                int start = 0;
                for (ChipSpan chip : chipTokenizer.findAllChips(text)) {
                    int end = ((Spanned) text).getSpanEnd(chip);
                    if (end <= cursor) {
                        start = end < cursor ? end : ((Spanned) text).getSpanStart(chip);
                    }
                }
                return start;
            }

            @Override
            public int findTokenEnd(CharSequence text, int cursor) {
                return text.length();
            }

            @Override
            public CharSequence terminateToken(CharSequence text) {
                return text;
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                insertedStart = start;
                insertedCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!changing && insertedCount > 0) {
                    handleTerminators(s, insertedStart, insertedStart + insertedCount);
                }
            }
        });
    }

    public void addChipTerminator(char terminator, int behavior) {
        chipTerminators.put(terminator, behavior);
    }

    public void setNachoValidator(NachoValidator validator) {
        nachoValidator = validator;
        if (validator == null) {
            setValidator(null);
            return;
        }
        setValidator(new Validator() {
            @Override
            public boolean isValid(CharSequence text) {
                return validator.isValid(chipTokenizer, text);
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                return validator.fixText(chipTokenizer, invalidText);
            }
        });
    }

    public NachoValidator getNachoValidator() {
        return nachoValidator;
    }

    /** Makes every piece of typed text that is not yet a chip a chip. */
    public void chipifyAllUnterminatedTokens() {
        Editable text = getText();
        changing = true;
        try {
            List<Pair<Integer, Integer>> tokens = chipTokenizer.findAllTokens(text);
            for (int i = tokens.size() - 1; i >= 0; i--) {
                chipTokenizer.terminateToken(text, tokens.get(i).first, tokens.get(i).second);
            }
        } finally {
            changing = false;
        }
    }

    /** The texts of the chips, in order. */
    public List<String> getChipValues() {
        List<String> values = new ArrayList<>();
        for (ChipSpan chip : chipTokenizer.findAllChips(getText())) {
            values.add(chip.getText().toString());
        }
        return values;
    }

    /** Shows the given values as chips, replacing the text. */
    public void setText(List<String> chipValues) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (chipValues != null) {
            for (String value : chipValues) {
                if (value == null || value.trim().isEmpty()) {
                    continue;
                }
                String chipText = value.trim();
                int start = builder.length();
                builder.append(chipText);
                builder.setSpan(new ChipSpan(chipText), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        changing = true;
        try {
            setText(builder);
            setSelection(getText().length());
        } finally {
            changing = false;
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        // A picked suggestion replaces the token being typed and becomes a chip.
        Editable editable = getText();
        int end = getSelectionEnd() < 0 ? editable.length() : getSelectionEnd();
        int start = 0;
        for (ChipSpan chip : chipTokenizer.findAllChips(editable)) {
            int chipEnd = editable.getSpanEnd(chip);
            if (chipEnd <= end) {
                start = chipEnd;
            }
        }
        changing = true;
        try {
            editable.replace(start, end, text);
            chipTokenizer.terminateToken(editable, start, start + text.length());
            setSelection(editable.length());
        } finally {
            changing = false;
        }
    }

    private void handleTerminators(Editable text, int start, int end) {
        changing = true;
        try {
            for (int i = Math.min(end, text.length()) - 1; i >= start; i--) {
                Integer behavior = chipTerminators.get(text.charAt(i));
                if (behavior == null || text.getSpans(i, i + 1, ChipSpan.class).length > 0) {
                    continue;
                }
                text.delete(i, i + 1);
                if (behavior == BEHAVIOR_CHIPIFY_ALL) {
                    List<Pair<Integer, Integer>> tokens = chipTokenizer.findAllTokens(text);
                    for (int t = tokens.size() - 1; t >= 0; t--) {
                        chipTokenizer.terminateToken(text, tokens.get(t).first, tokens.get(t).second);
                    }
                } else {
                    // Both BEHAVIOR_CHIPIFY_CURRENT_TOKEN and BEHAVIOR_CHIPIFY_TO_TERMINATOR come
                    // here, so each makes a chip only of the text from the previous chip up to the
                    // removed terminator; in nachos, CHIPIFY_CURRENT_TOKEN makes a chip of the
                    // whole token that holds the terminator, text after it included.
                    chipifyTokenEndingAt(text, i);
                }
            }
        } finally {
            changing = false;
        }
    }

    private void chipifyTokenEndingAt(Editable text, int end) {
        int start = 0;
        for (ChipSpan chip : chipTokenizer.findAllChips(text)) {
            int chipEnd = text.getSpanEnd(chip);
            if (chipEnd <= end) {
                start = chipEnd;
            }
        }
        if (end > start) {
            chipTokenizer.terminateToken(text, start, end);
        }
    }
}
