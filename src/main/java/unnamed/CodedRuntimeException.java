/*
 * Unchecked exception that carries an integer code next to its message and optional cause.
 */
package unnamed;

public final class CodedRuntimeException extends RuntimeException {
   /**
    * The constructors that take no code set this to -1.
    */
   public final int code;

   public CodedRuntimeException(String message) {
      super(message);
      code = -1;
   }
	
	public CodedRuntimeException(String message, int code) {
      super(message);
      this.code = code;
   }

   public CodedRuntimeException(String message, Exception e) {
      super(message, e);
      code = -1;
   }

   public CodedRuntimeException(String message, Exception e, int code) {
      super(message, e);
      this.code = code;
   }
}
