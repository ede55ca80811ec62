package unnamed;

/**
 * Creates {@link Metadata} from an input buffer.
 */
public interface ExtractorFactory2 {

  /**
   * @param fieldDefine Input
   * @return a new {@link Metadata} instance
   */
  Metadata create(MetadataBuffer fieldDefine);

}
