package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * A row of the profile's setup tips (set_up_profile_item): the tip's icon, title and description,
 * and its action, which does the tip; a done tip shows its tick.
 */
public class TipViewHolder extends BaseBindingHolder<UserModel> {
    public final BaseItemBinding binding;

    public TipViewHolder(BaseItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** A tip, as an item of the tips list. */
    public static UserModel create(String title, String description, String action, Drawable icon, boolean done, Runnable onAction) {
        return new Tip(title, description, action, icon, done, onAction);
    }

    @Override
    public void bind(UserModel item) {
        Tip tip = (Tip) item;
        binding.titleText.setText(tip.title);
        binding.subtitleText.setText(tip.description);
        binding.iconImage.setImageDrawable(tip.icon);
        binding.dateText.setText(tip.action);
        binding.dateText.setOnClickListener(v -> tip.onAction.run());
        binding.badgeImage.setVisibility(tip.done ? View.VISIBLE : View.GONE);
    }

    public static class Tip extends UserModel {
        public final String title;
        public final String description;
        public final String action;
        public final Drawable icon;
        public final boolean done;
        public final Runnable onAction;

        public Tip(String title, String description, String action, Drawable icon, boolean done, Runnable onAction) {
            this.title = title;
            this.description = description;
            this.action = action;
            this.icon = icon;
            this.done = done;
            this.onAction = onAction;
        }
    }
}
