package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** The tintable radio button that MaterialRadioButton builds on (AppCompat's). */
public class j5 extends AppCompatRadioButton {
    public j5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
