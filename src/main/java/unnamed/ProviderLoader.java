package unnamed;

/**
 * Holds the shared descriptor factory. An implementation loaded by class name is preferred; the
 * base factory is used when it cannot be loaded.
 */
public class ProviderLoader {
  public static final DescriptorFactory factory;

  static {
    // Class lookup, cast and instantiation failures all fall back to the base factory; any other
    // exception from the constructor propagates out of class initialisation.
    DescriptorFactory tmpFactory = null;
    try {
      @SuppressWarnings("unchecked")
      Class<? extends DescriptorFactory> aClass =
          (Class<? extends DescriptorFactory>) Class.forName("px8");
      tmpFactory = aClass.newInstance();
    } catch (ClassCastException e) {
      tmpFactory = null;
    } catch (ClassNotFoundException e) {
      tmpFactory = null;
    } catch (InstantiationException e) {
      tmpFactory = null;
    } catch (IllegalAccessException e) {
      tmpFactory = null;
    }

    if (tmpFactory == null) {
      tmpFactory = new DescriptorFactory();
    }
    // Assigned once here, so every lookup for the life of the class loader uses the same factory.
    factory = tmpFactory;
  }

  /**
   * Returns the factory's descriptor for {@code clazz}.
   *
   * @param clazz the class to describe
   * @return descriptor created by the factory
   */
  public static ClassDescriptor lookupByClass(Class clazz) {
    return factory.classDescriptor(clazz);
  }

  /**
   * Returns the factory's descriptor for {@code annotationType}.
   *
   * @param annotationType the member reference to describe
   * @return descriptor created by the factory
   */
  public static MemberDescriptor lookupByMember(MemberReference annotationType) {
    return factory.memberDescriptor(annotationType);
  }

  /**
   * Returns the factory's descriptor for {@code annotationClass}.
   *
   * @param annotationClass the callable reference to describe
   * @return descriptor created by the factory
   */
  public static CallableDescriptor lookupByCallable(CallableReference annotationClass) {
    return factory.callableDescriptor(annotationClass);
  }
}
