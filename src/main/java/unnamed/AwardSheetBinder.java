package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Fills the award sheet (award_bottom_sheet) with the award list of the user (and model) that the
 * bundle names (AppUtils.showAwardSheet).
 */
public class AwardSheetBinder extends ReviewOptions.ViewBinder {
    public final Bundle arguments;

    public AwardSheetBinder(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void bind(View view, AppDialog dialog) {
        if (view.getId() == View.NO_ID) view.setId(View.generateViewId());
        AwardListFragment fragment = new AwardListFragment();
        fragment.setArguments(arguments);
        dialog.getChildFragmentManager().beginTransaction().replace(view.getId(), fragment).commit();
    }
}
