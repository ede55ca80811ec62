package unnamed;

/**
 * A screen that keeps one loading dialog while it works.
 */
public abstract class LoadingFragment extends BaseFragment {
    public LoadingDialog dialog;
}
