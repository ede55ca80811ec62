/*
 * Bottom-sheet dialog that lets the reader pick one of three text sizes and one of three
 * typefaces. The size is kept under key "Font" in its own SharedPreferences file and the face name
 * in PreferenceStore. The static getters turn that stored name into a Typeface or a quote style,
 * falling back to Alegreya. onAttach binds a listener from the parent fragment or the host, and
 * onViewCreated wires the face options and the two step buttons; each change is saved and reported
 * through FontSizeListener. selectFontSize uses prefs and binding, so it only works after
 * onCreateView and onViewCreated have run.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

public class FontSizeBottomSheet extends AppDialogFragment {

    /**
     * Sizes in step order, filled in onViewCreated; selectedIndex points into this list, so 16 is
     * at 0, 20 at 1 and 25 at 2.
     */
    public List<Integer> fontSizes = new ArrayList<>();

    //keep track of control button presses
    public int selectedIndex;
    public TopicFontSizeLayoutBinding binding;
    public SharedPreferences prefs;

    public FontSizeListener listener;

    public FontSizeBottomSheet() {
        // Required empty public constructor
    }

    /**
     * Shows a new sheet under the tag "FontSizeBottomSheet"; the fragment owning this manager or
     * the activity must implement FontSizeListener, or onAttach throws.
     */
    public static void showFontSizeSheet(FragmentManager fragmentManager) {
        FontSizeBottomSheet fontSizeBottomSheet = new FontSizeBottomSheet();
        fontSizeBottomSheet.show(fragmentManager, "FontSizeBottomSheet");
    }

    public static Typeface getDefaultTypeface(Context context) {
        return BindingAdapters.getFont(context, R.font.alegreya_regular);
    }

    public static Typeface getSelectedTypeface(Context context) {

        PreferenceStore preferenceStore = PreferenceStore.from(context);

        String selectedFont = preferenceStore.preferences.getString("com.evrovan.erudirereader.selectedReadFont", null);

        // With no saved choice the result is Alegreya, the same face updateFontOptions highlights
        // by default.
        if (selectedFont == null) {
            return getDefaultTypeface(context);
        }

        if (selectedFont.equals("Alegreya")) {
            return BindingAdapters.getFont(context, R.font.alegreya_regular);
        } else if (selectedFont.equals("Roboto")) {
            return BindingAdapters.getFont(context, R.font.roboto_slab);
        } else {
            // Any stored name other than "Alegreya" or "Roboto", not only "Merriweather", ends up
            // here.
            return BindingAdapters.getFont(context, R.font.merriweather);
        }
    }

    /**
     * Same lookup as getSelectedTypeface, but returns the matching quote style resource, so each
     * face name is paired with one style.
     */
    public static int getSelectedFontStyle(@NonNull Context context) {

        PreferenceStore preferenceStore = PreferenceStore.from(context);

        String selectedFont = preferenceStore.preferences.getString("com.evrovan.erudirereader.selectedReadFont", null);

        if (selectedFont == null) {
            return R.style.BaseEditorStyle_editorQuoteAlegreyaStyle;
        }

        if (selectedFont.equals("Alegreya")) {
            return R.style.BaseEditorStyle_editorQuoteAlegreyaStyle;
        } else if (selectedFont.equals("Roboto")) {
            return R.style.BaseEditorStyle_editorQuoteRobotoSlabStyle;
        } else {
            return R.style.BaseEditorStyle_editorQuoteMerriweatherStyle;
        }
    }

    /**
     * Child i of fontItems is tagged with the i-th name below, so the layout must list the
     * options in this order and hold at most three. The selected option is matched by its text,
     * which must equal the stored name.
     */
    public final void updateFontOptions() {

        PreferenceStore preferenceStore = PreferenceStore.from(getContext());

        // Defaults to "Alegreya" so that, with nothing saved, the highlighted option matches the
        // face getSelectedTypeface falls back to.
        String selectedFont = preferenceStore.preferences.getString("com.evrovan.erudirereader.selectedReadFont", "Alegreya");
        List<String> fonts = new ArrayList<>();

        fonts.add("Alegreya");
        fonts.add("Roboto");
        fonts.add("Merriweather");

        for (int i = 0; i < binding.fontItems.getChildCount(); i++) {
            TextView fontOption = (TextView) binding.fontItems.getChildAt(i);
            fontOption.setTag(fonts.get(i)); //use the font name as the tag
            if (fontOption.getText().equals(selectedFont)) {
                fontOption.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                fontOption.setTextColor(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.textColor));
            }
        }
    }

    /**
     * Applies one of the sizes 16, 20 or 25: it tells the listener the rank 1, 2 or 3, sets the
     * preview padding and saves the size. Any other value matches no case, so padding becomes 0,
     * nothing is saved and selectedIndex becomes -1 because indexOf finds nothing.
     */
    public void selectFontSize(int fontSize) {

        // Stays 0 for size 25, so the padding is 12dp at 16, 8dp at 20 and none at 25.
        int padding = 0;
        SharedPreferences.Editor editor = prefs.edit();

        switch (fontSize) {
            case 16: {

                // send callback before saving font size
                if (listener != null) {
                    listener.onFontSizeChanged(1);
                }

                padding = AppUtils.dpToPx(requireContext(), 12);

                // Only the smallest size touches bigStep's tint, setting it to the theme's vector
                // colour.
                binding.bigStep.setColorFilter(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.vectorColor));

                editor.putInt("Font", 16);

                break;
            }

            case 20: {

                // send callback before saving font size
                if (listener != null) {
                    listener.onFontSizeChanged(2);
                }

                padding = AppUtils.dpToPx(requireContext(), 8);

                editor.putInt("Font", 20);

                break;
            }

            case 25: {

                if (listener != null) {
                    listener.onFontSizeChanged(3);
                }

                editor.putInt("Font", 25);
            }
        }

        // Applied in every case, including 0 for the largest size.
        binding.font.setPadding(padding, padding, padding, padding);

        // apply writes to disk in the background, but later getInt calls already see the new size.
        editor.apply();

        //keep track of the index of the selected font size
        setSelectedIndex(fontSizes.indexOf(fontSize));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Looks for the listener first on the parent fragment, then on the host context. It throws
     * RuntimeException if neither implements FontSizeListener, so the sheet cannot stay attached
     * without one.
     */
    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        boolean callbackLinked = false;

        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof FontSizeListener) {
            listener = (FontSizeListener) parentFragment;
            callbackLinked = true;
        }

        if (!callbackLinked && context instanceof FontSizeListener) {
            listener = (FontSizeListener) context;
            callbackLinked = true;
        }

        if (!callbackLinked) {
            throw new RuntimeException(context.toString() + " must implement " + FontSizeListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because updateFontOptions and selectFontSize reach the views through it;
        // false leaves adding the root to the fragment.
        binding = DataBindingUtil.inflate(inflater, R.layout.topic_font_size_layout, container, false);
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the null checks in the click handlers and in selectFontSize skip
        // callbacks after detach.
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This file holds only the size; the face name is kept in PreferenceStore.
        prefs = requireActivity().getSharedPreferences("com.evrovan.erudirereader.fontPreference", Context.MODE_PRIVATE);

        fontSizes.add(16);
        fontSizes.add(20);
        fontSizes.add(25);

        for (int i = 0; i < binding.fontItems.getChildCount(); i++) {

            TextView fontOption = (TextView) binding.fontItems.getChildAt(i);

            fontOption.setOnClickListener(view_ -> {
                TextView clickedChild = (TextView) view_;

                PreferenceStore preferenceStore = PreferenceStore.from(getContext());

                // The tag holds the face name set by updateFontOptions; the call after this loop
                // sets it before any click can arrive.
                preferenceStore.editor.putString("com.evrovan.erudirereader.selectedReadFont", (String) clickedChild.getTag());
                // Saved before updateFontOptions reads the key back to move the highlight; the
                // listener is told last.
                preferenceStore.editor.commit();

                updateFontOptions();

                if (listener != null) {
                    listener.onFontFaceChanged();
                }
            });
        }

        updateFontOptions();

        // Defaults to 20, the middle step.
        int fontSize = prefs.getInt("Font", 20);

        // Here selectedIndex briefly holds the size itself, for example 20. The selectFontSize
        // call at the end receives it as a size and then resets selectedIndex to its position, 1.
        setSelectedIndex(fontSize);

        binding.smallStep.setOnClickListener(view_ -> {
            // Clamped at 0, so pressing this at 16 applies 16 again.
            selectedIndex = Math.max(selectedIndex - 1, 0);
            selectFontSize(fontSizes.get(selectedIndex));
        });

        binding.bigStep.setOnClickListener(view_ -> {
            // Clamped at the last index, so pressing this at 25 applies 25 again.
            selectedIndex = Math.min(selectedIndex + 1, fontSizes.size() - 1);
            selectFontSize(fontSizes.get(selectedIndex));
        });

        selectFontSize(selectedIndex);
    }

    public interface FontSizeListener {

        /**
         * Receives the rank 1 to 3 of the chosen size, not the size in points.
         */
        void onFontSizeChanged(int size);

        void onFontFaceChanged();
    }

    /**
     * A host whose content is shown again after a font change (the content preview): a new size or
     * face reloads its content. It also hears which comment row was reacted to.
     */
    public interface FontSizeSheetProvider extends FontSizeListener {

        void reloadContent();

        void onCommentReacted(int adapterPosition);

        /**
         * The rank is ignored; any size change simply reloads the content.
         */
        @Override
        default void onFontSizeChanged(int size) {
            reloadContent();
        }

        @Override
        default void onFontFaceChanged() {
            reloadContent();
        }
    }
}
