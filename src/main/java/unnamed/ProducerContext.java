package unnamed;

/**
 * The context a producer runs a request in; producers cast it to the kind of context they need.
 */
public class ProducerContext {
}
