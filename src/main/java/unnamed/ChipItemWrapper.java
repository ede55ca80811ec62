/*
 * Holds a chip item together with its selection state, tag, count, index and editable flag. The
 * first constructor builds a new ChipItemModel from the given model's title, count and image, so
 * changing the wrapper's item leaves the passed model untouched. The second keeps the passed item
 * itself and marks it selected.
 */
package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

public class ChipItemWrapper {

    public boolean selected;

    public String tag;
    public ChipItemModel item;
    public int count = 0, index = 0;
    public boolean editable;

    public ChipItemWrapper(ChipItemModel model, boolean editable, String title, String tag) {

        ChipItemModel model1 = new ChipItemModel(model.getTitle());
        model1.setCount(model.getCount());
        model1.setImage(model.getImage());

        item = model1;
        this.editable = editable;
        this.tag = tag;
    }

    public ChipItemWrapper(ChipItemModel item, int selectedColor, int textSelectedColor, String title, String tag) {
        this.item = item;
        this.selected = true;
        this.count = selectedColor;
        // The two color arguments are stored in count and index respectively.
        this.index = textSelectedColor;
        this.tag = tag;
    }
}
