/*
 * Runnable that registers an item in its handler owner's registry entries and then adds the same
 * item to the owner's addedItems list, in that order.
 */
package unnamed;

   public class AddItemTask implements Runnable {

        public final ItemController.ItemHandler handler;
        public final Item item;

        public AddItemTask(ItemController.ItemHandler handler, Item item) {
            this.handler = handler;
            this.item = item;
        }

        @Override
        public void run() {
            ItemRegistry.register(this.handler.owner.registry.entries, this.item);
            this.handler.owner.addedItems.add(this.item);
        }
    }
