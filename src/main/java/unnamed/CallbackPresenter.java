package unnamed;

/** Hands values to the view it presents to (DelayedCallbackRunnable posts one later). */
public class CallbackPresenter {
    public View view;

    public CallbackPresenter(View view) {
        this.view = view;
    }

    /** The presenter's view, which shows the values it is handed. */
    public interface View {
        void update(int value);
    }
}
