package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.model.miscellaneous.Constant;

/**
 * The own profile's navigator for its setup tips: a screen of its own (find friends) starts, a
 * page (the profile editor, at the tip's field) opens over the profile. outer is the profile,
 * whose tips block (binding.profileTips) the tips hide once all four are done.
 */
public class ProfileNavigationDelegate implements ProfileTipsAdapterHelper.NavigationCallback {
    public final ProfileFragment outer;

    public ProfileNavigationDelegate(ProfileFragment outer) {
        this.outer = outer;
    }

    @SuppressWarnings("unchecked")
    public void navigate(Class<?> page, Integer field) {
        if (Activity.class.isAssignableFrom(page)) {
            outer.startActivity(new Intent(outer.requireContext(), page));
            return;
        }
        Bundle arguments = new Bundle();
        if (field != null) arguments.putInt(Constant.Type, field);
        outer.getViewModel().navigateTo((Class<? extends BaseFragment>) page, arguments);
    }
}
