/*
 * A configurable alert dialog fragment. Callers fill an InfoDialogBuilder with texts, listeners,
 * icons and colours, then attach it through build, showInfo or one of the static setters.
 * onViewCreated copies those values onto the inflated data-bound layout and makes a button visible
 * when its listener is set. onDismiss passes the context to the dismiss listener. The nested
 * DialogPrefs and Keys build per-user preference keys for dialogs and read whether a dialog was
 * recorded as shown. ClickListener, ButtonListener and Builder add no members.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;

public class InfoDialog extends AppDialogFragment implements DismissibleDialog {
    /**
     * Null until a setter, build or showInfo assigns it. onViewCreated closes a dialog that still
     * has none.
     */
    public InfoDialogBuilder params;
    /**
     * Set in onCreateView and read in onViewCreated, which the fragment runs afterwards.
     */
    public FragmentCustomAlertDialogBinding binding;
    
    /** Gives a new dialog its title, message and buttons. */
    public static void setBuilder(InfoDialog dialog, InfoDialogBuilder builder) {
        dialog.params = builder;
    }

    /** Gives the dialog the builder it shows. */
    public static void setParams(InfoDialog dialog, InfoDialogBuilder params) {
        dialog.params = params;
    }

    public interface PromoButtonListener {
        void onClick(InfoDialog dialog);
    }
    /**
     * The same listener under the name the builder callers use.
     */
    public interface ClickListener extends PromoButtonListener {
    }
    /** The button listener under the name the settings screen uses. */
    public interface ButtonListener extends PromoButtonListener {
    }
    public interface DismissListener {
        void onDismissed(Context context);
    }
    /**
     * A plain mutable holder. By default the message is centred, the icon is 70% opaque and the
     * dialog is cancelable. The message, positive and neutral texts have defaults, while title and
     * negative text are null.
     */
    public static class InfoDialogBuilder {
        public boolean centerMessage = true;
        /**
         * Used only when iconId is non-zero.
         */
        public float iconAlpha = 0.7F;
        /**
         * Matters only when both iconEndId and buttonColor are non-zero. It then tints the end
         * icon white.
         */
        public boolean useWhiteText = true;
        public CharSequence title;
        public CharSequence message = "Message Here";
        public CharSequence positiveText = "action One";
        public CharSequence negativeText;
        public CharSequence neutralText = "action Two";
        /**
         * Zero keeps the layout's positive button look. A non-zero colour tints its background,
         * sets white text and a wheat drawable tint.
         */
        public int buttonColor;
        /**
         * A non-zero id shows the icon, gives the content an 8 dp top margin and puts a background
         * behind the content.
         */
        public int iconId;
        /**
         * Applied to the title view through setDrawableEndVectorId.
         */
        public int iconStartId;
        public int iconEndId;
        /** A drawable for the dialog's content behind an icon (set by the narrator upsell). */
        public int background;
        /**
         * Only showInfo applies this. onViewCreated also forces the dialog cancelable when there
         * is no positive listener.
         */
        public boolean cancelable = true;
    
        public PromoButtonListener positiveListener, neutralListener, negativeListener;
        public DismissListener dismissListener;
        /**
         * When set, the dialog dismisses itself after the positive listener ran.
         */
        public boolean autoDismiss;
        /**
         * A non-zero colour is applied to the message text.
         */
        public int textColor;
        /** A long message scrolls inside the dialog instead of growing past half the screen. */
        public boolean scrollable;

        public static void setMessage(InfoDialogBuilder builder, CharSequence message) {
            builder.message = message;
        }

        public static boolean isCancelable(InfoDialogBuilder builder) {
            return builder.cancelable;
        }

        /** The message, set in a chain (PanelClickListener builds its dialog this way). */
        public InfoDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** A dialog showing this builder's title, message and buttons. */
        public InfoDialog build() {
            InfoDialog dialog = new InfoDialog();
            dialog.params = this;
            return dialog;
        }
    }

    /**
     * The builder under the name most callers use.
     */
    public static class Builder extends InfoDialogBuilder {
    }

    /**
     * The builder under the name the selector sheet's info button uses: the info text is the
     * message.
     */
    public static class Params extends InfoDialogBuilder {
        /**
         * The info text simply replaces message.
         */
        public static void setInfo(InfoDialogBuilder params, CharSequence info) {
            params.message = info;
        }
    }

    /**
     * Like setParams, this only assigns params. A view that is already created is not redrawn.
     */
    public static void applyBuilder(InfoDialog dialog, InfoDialogBuilder builder) {
        setParams(dialog, builder);
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.fragment_custom_alert_dialog, container, false);
        return binding.getRoot();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // params may be null for a dialog shown without a builder. requireContext throws if the
        // fragment no longer has a context. The listener runs before the superclass handles the
        // dismissal.
        if(params != null && params.dismissListener != null){
            params.dismissListener.onDismissed(requireContext());
        }
        super.onDismiss(dialog);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(params == null) {
            // The binding already exists here, so the movement method at the end still runs for a
            // dialog with no params.
            dismiss();
        } else {
            binding.titleText.setText(params.title);
            // TextUtils.isEmpty treats null and "" alike, so either hides the title.
            binding.titleText.setVisibility(TextUtils.isEmpty(params.title) ? View.GONE : View.VISIBLE);
            binding.messageText.setText(params.message);
            // Zero means unset, so fully transparent black (0x00000000) cannot be chosen as a
            // message colour.
            if (params.textColor != 0) binding.messageText.setTextColor(params.textColor);
            if (params.scrollable) {
                // On a display 1920 pixels high, for example, the message is capped at 960 pixels
                // and scrolls beyond that.
                binding.messageText.setMaxHeight(getResources().getDisplayMetrics().heightPixels / 2);
                binding.messageText.setVerticalScrollBarEnabled(true);
            }
        
            if (params.positiveListener != null) {
                binding.positiveButton.setVisibility(View.VISIBLE);
                binding.positiveButton.setText(params.positiveText);
                // With autoDismiss the listener runs first, then the dialog closes. Without it the
                // listener must close the dialog itself.
                binding.positiveButton.setOnClickListener(v -> {
                    params.positiveListener.onClick(InfoDialog.this);
                    if (params.autoDismiss) dismiss();
                });
            }else{
                binding.positiveButton.setVisibility(View.GONE);
                // Without a positive button the dialog becomes cancelable whatever the builder
                // says, so back or an outside touch can still close it.
                setCancelable(true);
            }
            if (params.centerMessage) {
                binding.messageText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }else{
                binding.messageText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
        
            // The negative and neutral buttons are only ever made visible here. Without a listener
            // their visibility stays as the layout sets it.
            if (params.negativeListener != null) {
                binding.negativeButton.setVisibility(View.VISIBLE);
                binding.negativeButton.setText(params.negativeText);
                binding.negativeButton.setOnClickListener(v -> params.negativeListener.onClick(InfoDialog.this));
            }
        
            if (params.neutralListener != null) {
                binding.neutralButton.setVisibility(View.VISIBLE);
                binding.neutralButton.setText(params.neutralText);
                binding.neutralButton.setOnClickListener(v -> params.neutralListener.onClick(InfoDialog.this));
            }
        
            if (params.iconId != 0) {
                binding.iconImage.setVisibility(View.VISIBLE);
                binding.iconImage.setImageResource(params.iconId);
                binding.iconImage.setAlpha(params.iconAlpha);
            
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
                // 8 dp is converted for the screen density, for example 16 px at density 2.
                layoutParams.topMargin = AppUtils.dpToPx(requireContext(), 8);
                binding.contentLayout.setLayoutParams(layoutParams);
            
                // A background of 0 falls back to ic_balance_background.
                binding.contentLayout.setBackground(BindingAdapters.getDrawable(getResources(), params.background != 0 ? params.background : R.drawable.ic_balance_background, requireActivity().getTheme()));
            }
            if (params.iconStartId != 0) {
                binding.titleText.setDrawableEndVectorId(params.iconStartId);
            }
        
            if (params.buttonColor != 0) {
                binding.positiveButton.setBackgroundTintList(ColorStateList.valueOf(params.buttonColor));
                binding.positiveButton.setDrawableTint(getResources().getColor(R.color.wheat), true);
                binding.positiveButton.setTextColor(getResources().getColor(R.color.white));
            }
        
            if (params.iconEndId != 0) {
                // When a button colour is set and useWhiteText holds, this white tint replaces the
                // wheat tint applied above.
                if (params.buttonColor != 0 && params.useWhiteText) {
                    binding.positiveButton.setDrawableTint(getResources().getColor(R.color.white), false);
                }
                binding.positiveButton.setDrawableEndVectorId(params.iconEndId);
            }
        }
    
        // Runs in both branches, so links in the message text respond to taps.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /** DialogPrefs under the names the editor uses: a dialog's per-user key, and whether it was seen. */
    public static class Keys {
        public static String key(String dialog) {
            return DialogPrefs.getDialogKey(dialog);
        }

        public static boolean isSeen(String dialog) {
            return DialogPrefs.wasDialogShown(dialog);
        }
    }

    public static void attachBuilder(InfoDialog dialog, InfoDialogBuilder builder) {
        // Like setBuilder, this only assigns params.
        setBuilder(dialog, builder);
    }

    public static class DialogPrefs {
        public static String getDialogKey(String dialog) {
            // The key combines the current user id, an underscore, the name and "dialog", with no
            // separator before "dialog". For example, user 42 and "intro" give "42_introdialog".
            return Erudire.getCurrentUserId() + "_" + dialog + "dialog";
        }

        public static boolean wasDialogShown(String dialogName) {
                // The lookup is per user because the key embeds the current user id.
                return PreferenceStore.getInstance(Erudire.getInstance()).getBoolean(getDialogKey(dialogName));
        }
    }

    /** Shows this dialog with the builder's title, message and buttons; returns it. */
    public InfoDialog showInfo(androidx.fragment.app.FragmentManager fragmentManager, InfoDialogBuilder builder) {
        // params is set before show so that onViewCreated finds it. getTag() is passed as the tag,
        // and a dialog not yet added has none.
        params = builder;
        setCancelable(builder.cancelable);
        show(fragmentManager, getTag());
        return this;
    }
}
