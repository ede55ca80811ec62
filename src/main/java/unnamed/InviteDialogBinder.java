/*
 * Fills a message bottom sheet with a referrer title, OK and cancel buttons that both get a
 * CancelClickListener for the dialog, and a message naming the current user with the name in bold.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import com.evrovan.erudirereader.R;

import java.util.Objects;

public class InviteDialogBinder extends ReviewOptions.ViewBinder
{
    public final ProfileFragment host;

    public InviteDialogBinder(ProfileFragment host)
    {
        this.host = host;
    }

    @Override
    public void bind(View view, AppDialog dialog)
    {
        BottomsheetMessageLayoutBinding binding = BottomsheetMessageLayoutBinding.bind(view);
        binding.accessoryView.setVisibility(View.VISIBLE);
        binding.title.setText(host.getResources().getString(R.string.referrer));

        binding.positiveButton.setText(host.getResources().getString(R.string.okay));
        binding.positiveButton.setOnClickListener(new CancelClickListener(dialog));
        binding.negativeButton.setText(host.getResources().getString(R.string.cancel));
        binding.negativeButton.setTextColor(dialog.getResources().getColor(R.color.colorAccent));
        binding.negativeButton.setOnClickListener(new CancelClickListener(dialog));

        // The username is read from the current user three times, and only this first read is
        // null-checked, so a missing user throws here.
        SpannableStringBuilder text = new SpannableStringBuilder("You were invited by ")
                .append(Objects.requireNonNull(host.getViewModel().getCurrentUser()).getUsername());
        // The bold span covers the trailing username: for "ann" the text is 20 characters plus 3,
        // so the span runs from 20 to 23, exclusive at both ends so later appends stay plain.
        text.setSpan(new StyleSpan(Typeface.BOLD), text.length() - host.getViewModel()
                .getCurrentUser().getUsername().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(". Follow ").append(host.getViewModel().getCurrentUser().getUsername())
                .append(" ").append("and see what your friend is up to.");
        binding.setMessage(text);
    }
}
