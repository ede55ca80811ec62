package unnamed;

/** Takes the events it is handed (EmptyListener ignores them all). */
public interface EventHandler {
    void onEvent(Event event);
}
