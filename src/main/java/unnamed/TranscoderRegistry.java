package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A class for storing and retrieving {@link ResourceTransformation}s. */
public class TranscoderRegistry {
  /**
   * The methods below synchronize on this instance.
   */
  public final List<RegistryEntry<?, ?>> entries = new ArrayList<>();

  /**
   * Register a new resource transcoder for the given data class and transcode class.
   *
   * @param dataClass The data class the transcoder can accept.
   * @param transcodeClass The resource class the transcoder will produce.
   * @param transcoder The transcoder to register.
   * @param <Z> The {@link Class} of resource that will be provided to the transcoder.
   * @param <R> The {@link Class} of resource that will be returned by the transcoder.
   */
  public synchronized <Z, R> void register(
      Class<Z> dataClass,
      Class<R> transcodeClass,
      ResourceTransformation<Z, R> transcoder) {
    // Duplicates are allowed. get() returns the first matching entry in registration order.
    entries.add(new RegistryEntry<Z, R>(dataClass, transcodeClass, transcoder));
  }

  /**
   * See {@link #register(Class, Class, ResourceTransformation)}.
   * Returns a list of transcode classes this registry can provide to transcode from
   * dataClass to the requested class.
   */
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass, Class<R> requestedClass) {
    List<Class<R>> transcoders = new ArrayList<Class<R>>();
    // When the data is already of the requested type, only that class is returned and entries are
    // skipped.
    if (requestedClass.isAssignableFrom(dataClass)) {
      transcoders.add(requestedClass);
      return transcoders;
    }
    for (RegistryEntry<?, ?> entry : entries) {
      if (entry.matches(dataClass, requestedClass)) {
        // Each matching entry adds requestedClass again, so two matches give the same class twice.
        // An empty list means no transcoder is registered.
        transcoders.add(requestedClass);
      }
    }

    return transcoders;
  }

  /**
   * See {@link #register(Class, Class, ResourceTransformation)}
   * Returns the transcoder that can be used to transcode from dataClass to transcodeClasses.
   *
   * @throws IllegalArgumentException if no transcoder is registered for the given data and resource class.
   */
  public synchronized <Z, R> ResourceTransformation<Z, R> get(
      Class<Z> dataClass, Class<R> transcodeClasses) {
    // When no conversion is needed the identity transcoder is returned; the cast is unchecked.
    if (transcodeClasses.isAssignableFrom(dataClass)) {
      return (ResourceTransformation<Z, R>) IdentityResourceTransformation.IDENTITY;
    }

    for (RegistryEntry<?, ?> entry : entries) {
      if (entry.matches(dataClass, transcodeClasses)) {
        return (ResourceTransformation<Z, R>) entry.transcoder;
      }
    }

    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + dataClass + " to " + transcodeClasses);
  }

  public static final class RegistryEntry<Z, R> {
    public final Class<Z> fromClass;

    public final Class<R> toClass;

    public final ResourceTransformation<Z, R> transcoder;

    public RegistryEntry(
        Class<Z> fromClass,
        Class<R> toClass,
        ResourceTransformation<Z, R> transcoder) {
      this.fromClass = fromClass;
      this.toClass = toClass;
      this.transcoder = transcoder;
    }

    public boolean matches(Class<?> dataClass, Class<?> requestedClass) {
      // An entry matches when it accepts the data class or one of its supertypes, and produces a
      // subtype of the requested class. For example, an Object-to-String entry matches Integer to
      // CharSequence.
      return fromClass.isAssignableFrom(dataClass) && requestedClass.isAssignableFrom(toClass);
    }
  }
}
