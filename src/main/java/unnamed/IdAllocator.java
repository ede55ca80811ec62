/*
 * Hands out IDs whose lowest bit equals a one-bit generator ID. Generators 0 and 1 therefore draw
 * from disjoint even and odd sequences.
 */
package unnamed;

public class IdAllocator {
   public int generatorId;
   public int targetId;

   public IdAllocator(int generatorId, int targetId) {
      ArgumentChecks.checkArgument((1 & generatorId) == generatorId, "Generator ID %d contains more than %d reserved bits", new Object[]{generatorId, 1});
      this.generatorId = generatorId;
      ArgumentChecks.checkArgument((1 & targetId) == this.generatorId, "Cannot supply target ID from different generator ID", new Object[0]);
      this.targetId = targetId;
   }

   public int allocateId() {
      int id = this.targetId;
      // A step of 2 keeps the low bit fixed. For example, generator 1 starting at 3 yields 3, 5,
      // 7.
      this.targetId += 2;
      return id;
   }
}
