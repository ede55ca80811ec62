package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;

/**
 * The views of the chip list's quick-access sheet (chip_quickaccess_bottom_sheet), looked up in a
 * shown sheet's view.
 */
public class ReviewOptionsBinding {
    public final View root;
    public final Button button;
    public final TextView marqueeText;
    public final RecyclerView recyclerView;

    public ReviewOptionsBinding(View root) {
        this.root = root;
        this.button = root.findViewById(R.id.button);
        this.marqueeText = root.findViewById(R.id.marqueeText);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ReviewOptionsBinding bind(View root) {
        return new ReviewOptionsBinding(root);
    }
}
