/*
 * Drives a list row that offers audio narration of a content item, in one of two modes fixed at
 * construction by hasNarrator. In the narrator mode the row stays expanded, and a tap either shows
 * a premium upsell, asks the callback to generate a narration once the content has minWords words,
 * or starts playback, while a second button stops it. In the other mode a tap only plays.
 * updateState reads the narrator and player from the callback to set labels, icons and visibility,
 * and bindPayloads reruns it through bind when a Narrator payload arrives. In the other mode
 * updateState also shows a low-energy notice and collapses the row to 1dp when there is no
 * narrator.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.users.utils.UserEnergy;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Objects;

public class NarratorViewHolder extends ParagraphHolder<ContentItem> {
    public ItemLayoutBinding binding;
    public NarratorViewHolder.NarratorCallback callback;
    public boolean hasNarrator;
    /**
     * Minimum word count before a narration may be generated; it also appears in the subtitle and
     * the toast.
     */
    public int minWords = 300;

    public interface NarratorCallback {
        void play();

        boolean canListen();

        ExoMediaPlayerService.PlayerBinder getPlayer();

        void stop();

        void generate();

        long getWordCount();

        Narrator getNarrator();
    }

    public NarratorViewHolder(ItemLayoutBinding binding, NarratorCallback callback, boolean hasNarrator) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
        this.hasNarrator = hasNarrator;
        if (hasNarrator) {
            setExpanded(true);
            binding.containerLayout.setOnClickListener(v -> {
                // Generation is offered only when there is no narrator and canListen is true, and
                // playback only when there is a narrator and canListen is false. A narrator with
                // canListen true matches neither branch; in that state updateState shows the stop
                // button instead.
                if (callback.getNarrator() == null && callback.canListen()) {
                    if (!PremiumChecker.getInstance(getContext()).isPremium()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                        builder.title = ("Narrator");
                        builder.iconId = (R.drawable.ic_sound_bars);
                        builder.background = (R.drawable.ic_narrator_background);
                        InfoDialog.InfoDialogBuilder.setMessage(builder, new SpannableStringBuilder("Go Premium and transform your content to speech"));
                        InfoDialog.PromoButtonListener listener = dialog -> {
                            PremiumLauncher.launch(getActivity().getSupportFragmentManager(), getActivity());
                            dialog.dismiss();
                        };
                        builder.positiveText = ("Go Premium");
                        builder.positiveListener = (listener);
                        builder.buttonColor = (getContext().getResources().getColor(R.color.GoldBadges));
                        InfoDialog infoDialog = StringUtils2.createDialog(builder);
                        infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));

                        // A failure to show the dialog is swallowed, so the tap then has no
                        // visible effect.
                        try {
                            infoDialog.show(fragmentManager, infoDialog.getTag());
                        } catch (Exception e2) {

                        }
                    } else {
                        // With minWords at 300, a count of 299 shows "Require at least 300 words",
                        // while 300 starts generation.
                        if (callback.getWordCount() >= minWords) {
                            callback.generate();
                        } else {
                            Toast.makeText(getContext(), String.format("Require at least %s words", minWords), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (callback.getNarrator() != null && !callback.canListen()) {
                    callback.play();
                }
            });
            binding.imageThird.setOnClickListener(v -> {
                // Refreshes right after stopping so the labels and buttons reflect the stopped
                // state.
                callback.stop();
                updateState();
            });
        } else {
            binding.containerLayout.setOnClickListener(v -> {
                callback.play();
            });
        }

        Drawable mIcon = BindingAdapters.getDrawable(getContext().getResources(), R.drawable.ic_narrator_background, getActivity().getTheme());
        ImageLoaders req = ImageLoaders.Companion
                .load(Objects.requireNonNull(mIcon));
        req.into(binding.imageFirst);

        // Lets clickable spans in the energy notice respond to taps.
        binding.textThird.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The narrator row lives in the app's activities (the upsell needs one). */
    @Override
    public com.evrovan.erudirereader.base.BaseActivity getActivity() {
        return super.getActivity();
    }

    /** Shows the narration's current state (= updateState). */
    public void bind() {
        updateState();
    }

    public void updateState() {
        if (hasNarrator) {
            Narrator model = callback.getNarrator();
            // Counts as playing only when a player exists and is playing this narrator's URL; a
            // different URL counts as not playing.
            boolean playing = model != null && callback.getPlayer() != null && callback.getPlayer().isPlayingUrl(model.getUrl());

            binding.textFirst.setText(model == null ? "Add a narrator" : playing ? "Stop Listening" : "Listen");
            binding.textSecond.setText(model == null ? String.format("Required at least %s words", minWords) : DurationFormatter.format(callback.getNarrator().getDuration()));
            binding.imageSecond.setImageResource(model == null ? R.drawable.ic_plus_24dp : !playing ? R.drawable.ic_play_media : R.drawable.ic_crop_square_24dp);
            // With a narrator that is not playing and canListen true, the stop button is shown and
            // the play button hidden. In every other case the stop button is hidden and the add,
            // play or square icon is shown.
            binding.imageThird.setVisibility(model != null && !playing && callback.canListen() ? View.VISIBLE : View.GONE);
            binding.imageSecond.setVisibility(playing || model == null || !callback.canListen() ? View.VISIBLE : View.GONE);
        } else {
            int remainder = UserEnergy.getRemaining();
            // Shown when the remainder is at most 5 but not 0. For example, 3 gives "You have 3
            // remaining read energy left…", while 0 or 6 hides the notice.
            if (remainder <= 5 && remainder != 0) {
                binding.textThird.setVisibility(View.VISIBLE);
                binding.textThird.setText(new SpannableStringBuilder("You have ").append(AppUtils.boldSpannable(remainder + " remaining")).append(" read energy left. Get more energy to continue reading. "));
            } else {
                binding.textThird.setVisibility(View.GONE);
            }

            // The notice visibility must be set before setExpanded, because setExpanded reads it
            // to decide whether the row may collapse.
            if (callback.getNarrator() == null) {
                setExpanded(false);
            } else {
                boolean playing = callback.getPlayer() != null && callback.getPlayer().isPlayingUrl(callback.getNarrator().getUrl());

                binding.textFirst.setText(!playing ? "Listen Now" : "Stop Listening");
                binding.textSecond.setText(DurationFormatter.format(callback.getNarrator().getDuration()));
                binding.imageSecond.setImageResource(!playing ? R.drawable.ic_play_media : R.drawable.ic_crop_square_24dp);
                setExpanded(true);
            }
        }
    }

    public final void setExpanded(boolean expand) {
        // The row keeps its full height while the energy notice is visible so the notice is never
        // collapsed; only the action button is hidden.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

        layoutParams.height = expand || binding.textThird.getVisibility() == View.VISIBLE ? ViewGroup.LayoutParams.WRAP_CONTENT : AppUtils.dpToPx(getContext(), 1);
        itemView.setLayoutParams(layoutParams);
        binding.containerLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindPayloads(List<?> items) {
        // Each Narrator payload triggers a full rebind, so several of them rebind several times;
        // payloads of other types are ignored.
        for (Object item : items) {
            if (item instanceof Narrator) {
                bind();
            }
        }
    }

}
