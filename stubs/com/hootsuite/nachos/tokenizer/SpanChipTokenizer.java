// Stand-in for com.hootsuite.nachos.tokenizer.SpanChipTokenizer (nachos, not served): chips are
// ChipSpans over their text; every other run of text is a token that is not yet a chip.
package com.hootsuite.nachos.tokenizer;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import com.hootsuite.nachos.chip.ChipSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SpanChipTokenizer implements ChipTokenizer {

    /** The chips of the text, in order. */
    public ChipSpan[] findAllChips(CharSequence text) {
        if (!(text instanceof Spanned)) {
            return new ChipSpan[0];
        }
        final Spanned spanned = (Spanned) text;
        ChipSpan[] chips = spanned.getSpans(0, text.length(), ChipSpan.class);
        Arrays.sort(chips, Comparator.comparingInt(spanned::getSpanStart));
        return chips;
    }

    @Override
    public List<Pair<Integer, Integer>> findAllTokens(CharSequence text) {
        List<Pair<Integer, Integer>> tokens = new ArrayList<>();
        int position = 0;
        for (ChipSpan chip : findAllChips(text)) {
            int start = ((Spanned) text).getSpanStart(chip);
            addToken(text, position, start, tokens);
            position = ((Spanned) text).getSpanEnd(chip);
        }
        addToken(text, position, text.length(), tokens);
        return tokens;
    }

    private static void addToken(CharSequence text, int start, int end, List<Pair<Integer, Integer>> tokens) {
        if (end > start && text.subSequence(start, end).toString().trim().length() > 0) {
            tokens.add(new Pair<>(start, end));
        }
    }

    @Override
    public CharSequence terminateAllTokens(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        List<Pair<Integer, Integer>> tokens = findAllTokens(builder);
        for (int i = tokens.size() - 1; i >= 0; i--) {
            terminateToken(builder, tokens.get(i).first, tokens.get(i).second);
        }
        return builder;
    }

    /** Makes the text in [start, end) of {@code text} one chip (its trimmed text); blank text is removed. */
    public void terminateToken(Spannable text, int start, int end) {
        if (!(text instanceof android.text.Editable)) {
            return;
        }
        android.text.Editable editable = (android.text.Editable) text;
        String value = editable.subSequence(start, end).toString().trim();
        editable.replace(start, end, value);
        if (!value.isEmpty()) {
            editable.setSpan(new ChipSpan(value), start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
