/*
 * Mutable pair of a counter and a status, starting at zero and SUCCESS.
 */
package unnamed;

public class PinState {
   public int count;
   public PinStatus status;

   public PinState() {
      this.count = 0;
      this.status = PinStatus.SUCCESS;
   }
}
