package unnamed;

/**
 * The page that a launch intent asks the main screen to open on start (MainActivity opens it when
 * the intent carries an extra named after this class).
 */
public class IntentTargetFragment extends BaseFragment {
}
