/*
 * Builds a wrapping, draggable chip list in a RecyclerView and keeps the selected chips in a block
 * at the front of it. populateChips puts selected titles first, attaches topic images, optionally
 * appends a "more" chip, and wires a view holder factory, drag callbacks and an ItemTouchHelper.
 * In non-picker mode each ChipViewHolder click toggles a chip, enforces a limit, moves the chip
 * into or out of the selected block, updates selectionCount and posts an EventBus event.
 * selectionCount and touchHelper are shared by populateChips and every holder, so populateChips
 * must run before any click or long press.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChipSelectionState {
  /**
   * Number of selected chips; populateChips seeds it from the selected titles, each accepted click
   * moves it by one, and the click limits compare it with 5 and 10.
   */
  public int selectionCount;
  /**
   * Replaced on every populateChips call; each holder's long-press lambda reads this field when
   * the drag starts, so drags use the most recent helper.
   */
  public ItemTouchHelper touchHelper;

  public void populateChips(
      LifecycleOwner lifecycleOwner,
      final RecyclerView recyclerView,
      final boolean isPicker,
      final ChipPickerSheet.ChipSheetListener chipCallbacks,
      final String tagName,
      final String categoryName) {
    // Selected chips are built with true and available chips with false, and that flag is what
    // canMove and the click handler later test through isSelected.
    List<ChipItemModel> selectedChips =
        ChipInfo.convertToChips(chipCallbacks.getSelectedTitles(), true);
    List<ChipItemModel> availableChips =
        ChipInfo.convertToChips(chipCallbacks.getAvailableTitles(), false);
    List<ChipItemModel> chips = new ArrayList<>(selectedChips);
    // Removes every available chip that equals a selected one by ChipItemModel.equals, so a title
    // in both lists appears once, in the selected block; e.g. selected [A, B] and available [B, C]
    // give [A, B, C].
    availableChips.removeAll(selectedChips);
    chips.addAll(availableChips);
    // Title-to-image map; a repeated topic name keeps its last image, and a chip with no matching
    // topic gets a null image from get.
    HashMap<String, String> stringStringHashMap = new HashMap<>();
    for (RemoteTopic remoteTopic : chipCallbacks.getRemoteTopics()) {
      stringStringHashMap.put(remoteTopic.getName(), remoteTopic.getImage());
    }
    for (ChipItemModel chip : chips) {
      chip.setImage(stringStringHashMap.get(chip.getTitle()));
      // The chip matching getSource() is marked selected where it already sits and is not added to
      // selectionCount, which counts only selectedChips.
      if (chip
          .getTitle()
          .equals(
                  chipCallbacks.getSource())) {
        chip.setSelected(true);
      }
    }
    stringStringHashMap.clear();
    // The "more" chip is appended last only inside MainActivity and outside picker mode;
    // viewTypeProvider later recognises it by this same string.
    if (HelperMethodUtil.getActivity(recyclerView.getContext()) instanceof MainActivity && !isPicker) {
      chips.add(new ChipItemModel(recyclerView.getResources().getString(R.string.more)));
    }
    final LayoutInflater inflater =
        HelperMethodUtil.getActivity(recyclerView.getContext()).getLayoutInflater();
    // Reports the starting count to the listener through setSelectionCount before the adapter
    // exists.
    setSelectionCount(chipCallbacks, selectedChips.size());
    final SimpleRecyclerAdapter<ChipItemModel> adapter;
    // WRAP with ROW lays chips left to right and starts a new row when one fills up.
    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recyclerView.getContext());
    layoutManager.setFlexWrap(FlexWrap.WRAP);
    layoutManager.setFlexDirection(FlexDirection.ROW);

    // View type 0 builds a normal chip holder and any other type builds RequestMoreChipViewHolder,
    // both from the same layout; the drag lambda reads touchHelper only when called, so it reaches
    // the helper created further down.
    final ViewHolderFactory<ChipItemModel> viewHolderFactory =
        (parent, viewType, adapter1) -> {
          if (viewType == 0) {
            ChipListItemLayoutBindingBase binding =
                DataBindingUtil.inflate(inflater, R.layout.chip_list_item_layout, parent, false);
            return new ChipViewHolder(
                binding,
                isPicker,
                (SimpleRecyclerAdapter<ChipItemModel>) adapter1,
                chipCallbacks,
                tagName,
                categoryName,
                holder -> touchHelper.startDrag(holder));
          } else {
            ChipListItemLayoutBindingBase binding2 =
                DataBindingUtil.inflate(inflater, R.layout.chip_list_item_layout, parent, false);
            return new RequestMoreChipViewHolder(this, binding2.getRoot(), binding2, chipCallbacks);
          }
        };

    adapter = new SimpleRecyclerAdapter<>(viewHolderFactory);
    adapter.items = chips;
    if (adapter.items == null) {
      adapter.items = new ArrayList<>();
    }
    adapter.itemCallbacks =
        new ItemCallbacks<ChipItemModel>() {
          // Only selected chips may be dragged; the adapter is read from the RecyclerView at call
          // time, so with no adapter attached nothing can move.
          @Override
          public boolean canMove(int index) {
            SimpleRecyclerAdapter<ChipItemModel> adapter =
                (SimpleRecyclerAdapter<ChipItemModel>) recyclerView.getAdapter();
            if (adapter == null) {
              return false;
            }
            return adapter.items.get(index).isSelected();
          }

          @Override
          public void onItemMoved(
              BaseBindingHolder<ChipItemModel> holder,
              List<ChipItemModel> list,
              int fromPosition,
              int toPosition) {
            // The listener receives the raw from and to positions first; the event carries the
            // item at index 0 together with the same positions, tag and category.
            chipCallbacks.onChipMoved(fromPosition, toPosition);
            SimpleRecyclerAdapter<ChipItemModel> adapter =
                (SimpleRecyclerAdapter<ChipItemModel>) recyclerView.getAdapter();
            if (adapter != null) {
              EventBus.getDefault()
                  .post(
                      new ChipItemWrapper(
                          adapter.items.get(0), fromPosition, toPosition, tagName, categoryName));
            }
          }
        };

    // Any item whose title equals the "more" string gets type 1, including a real chip with that
    // title; all others get type 0.
    adapter.viewTypeProvider =
        (position, provider) ->
            adapter
                    .getItems()
                    .get(position)
                    .getTitle()
                    .equals(recyclerView.getResources().getString(R.string.more))
                ? 1
                : 0;
    adapter.lifecycleOwner = lifecycleOwner;
    adapter.attachTo(layoutManager, recyclerView);
    final DragSwipeCallback dragSwipeCallback = new DragSwipeCallback(adapter);
    // The helper wraps the adapter in DragSwipeCallback and must be attached to the RecyclerView
    // before startDrag from a long press can work.
    touchHelper = new ItemTouchHelper(dragSwipeCallback);
    touchHelper.attachToRecyclerView(recyclerView);
    recyclerView.getAdapter();
  }

  /** The chip picker sheet's name for populateChips. */
  public void attach(
      LifecycleOwner lifecycleOwner,
      RecyclerView recyclerView,
      boolean isPicker,
      ChipPickerSheet.ChipSheetListener chipCallbacks,
      String tagName,
      String categoryName) {
    populateChips(lifecycleOwner, recyclerView, isPicker, chipCallbacks, tagName, categoryName);
  }

  /**
   * Passes the new count to the listener through onChipRemoved before storing it, so the listener
   * sees every change, the initial one included.
   */
  public final void setSelectionCount(ChipPickerSheet.ChipSheetListener chipCallbacks, int selectionCount) {
    chipCallbacks.onChipRemoved(selectionCount);
    this.selectionCount = selectionCount;
  }

  public class ChipViewHolder extends BaseBindingHolder<ChipItemModel> {

    /**
     * Blocks a second drag from another long press until onDragEnded clears it.
     */
    public boolean longPressed;
    public ChipPickerSheet.ChipSheetListener chipCallbacks;
    public final ChipInfo.ChipCounterInfo counterInfo;
    public SimpleRecyclerAdapter<ChipItemModel> adapter;
    public String tagName, categoryName;
    public final ChipListItemLayoutBindingBase binding;

    public ChipViewHolder(
        ChipListItemLayoutBindingBase binding,
        boolean isPicker,
        SimpleRecyclerAdapter<ChipItemModel> recyclerAdapter,
        ChipPickerSheet.ChipSheetListener chipCallbacks,
        String tagName,
        String categoryName,
        DragSwipeCallback.SwipeListener swipeListener) {
      super(binding.getRoot());

      this.binding = binding;
      // Read once per holder and may be null; bind checks before using it.
      counterInfo = chipCallbacks.getCounterInfo();

      this.chipCallbacks = chipCallbacks;
      this.tagName = tagName;
      this.categoryName = categoryName;
      this.adapter = recyclerAdapter;

      this.binding.chipCard.setOnClickListener(
          view -> {
            // Picker mode only hands the bound item to onChipAdded; no selection, count, move or
            // event happens here.
            if (isPicker) {
              chipCallbacks.onChipAdded(ChipViewHolder.this.binding.item);
            } else {
              final ChipItemModel chip =
                  ChipViewHolder.this.binding.item;
              // The selection is flipped before the limit checks, so each rejected add below must
              // set it back to false.
              final boolean isAdd = !chip.isSelected();
              chip.setSelected(isAdd);
              int cPos = getAdapterPosition();
              int lastPosToMove;
              int newPos = 0;
              // The limit of 10 applies to every user and is checked first; non-premium users stop
              // at 5. E.g. a non-premium user with 5 selected is refused, and a premium one is
              // refused only at 10.
              if (isAdd
                  && selectionCount == 10) {
                chip.setSelected(false);
                Toast.makeText(getContext(), "maximum customization reached!", Toast.LENGTH_SHORT)
                    .show();
              } else if (isAdd
                  && !PremiumChecker.getInstance(getContext()).isPremium()
                  && selectionCount == 5) {
                chip.setSelected(false);
                Toast.makeText(
                        getContext(),
                        "Go Premium to add more customization",
                        Toast.LENGTH_SHORT)
                    .show();
              } else {
                // Boundary of the selected chips at the front of the list
                if (isAdd) {
                  // Scans back from the chip's item index minus one to the nearest selected chip,
                  // or 0 if none. E.g. [A*, B*, C, D] and a click on D at 3: start at 2, C is
                  // unselected, B at 1 is selected, so lastPosToMove is 1.
                  lastPosToMove = getAdapterPosition();
                  // The adapter position counts a header row that adapter.items does not, so one
                  // is taken off and floored at 0.
                  if (adapter.hasHeader) {
                    lastPosToMove = lastPosToMove - 1;
                    lastPosToMove =
                        Math.max(
                            lastPosToMove,
                            0);
                  }
                  lastPosToMove--;
                  while (lastPosToMove >= 0
                      && !adapter.items.get(lastPosToMove).isSelected()) {
                    lastPosToMove--;
                  }
                  if (lastPosToMove < 0) {
                    lastPosToMove = 0;
                  }
                } else {
                  // When removing, this becomes one less than the index of the first other
                  // unselected chip, floored at 0: the last slot of the selected block. The chip was
                  // already deselected above, so the scan passes over it as still in the block.
                  lastPosToMove = 0;
                  final int size =
                      adapter.items.size();
                  // E.g. [A*, B*, C*, D] and deselecting B at 1: A gives 1, B is skipped as cPos
                  // and gives 2, C gives 3, and D breaks with max(2, 0), so B later moves from 1
                  // to 2, giving [A*, C*, B, D].
                  for (int i = 0; i < size; i++) {
                    if (!adapter.items.get(i).isSelected() && i != cPos) {
                      lastPosToMove =
                          Math.max(
                              lastPosToMove - 1,
                              0);
                      break;
                    }
                    lastPosToMove++;
                  }
                  // If every other chip is selected the loop never breaks, so this clamps to the
                  // last index.
                  if (lastPosToMove >= adapter.items.size()) {
                    lastPosToMove = adapter.items.size() - 1;
                  }
                }
                int newCount;
                if (isAdd) {
                  final int prevPos =
                      Math.max(
                          cPos - 1,
                          0);
                  // Here the chip already sits just after the selected block or inside it, so it
                  // stays put unless it is now the first selected chip. E.g. [A*, B, C] and a
                  // click on B: lastPosToMove and prevPos are both 0, first selected is A at 0, so
                  // B stays at 1.
                  if (prevPos == lastPosToMove
                      || cPos
                          <= lastPosToMove) {
                    int searchEnd = getAdapterPosition();
                    if (adapter.hasHeader) {
                      searchEnd = searchEnd - 1;
                      searchEnd =
                          Math.max(
                              searchEnd,
                              0);
                    }
                    int firstSelected = 0;
                    for (int i = 0; i <= searchEnd; i++) {
                      if (adapter.items.get(i).isSelected()) {
                        firstSelected = i;
                        break;
                      }
                    }
                    if (prevPos != firstSelected && cPos == firstSelected) {
                      adapter.moveItem(cPos, 0);
                    }
                  } else {
                    // A value of 0 means either a selected chip at index 0 or none before the
                    // clicked one; a count of 1 means only this chip is selected, so it goes to 0.
                    // E.g. [A, B, C] and a click on C: count 1, so C moves from 2 to 0, giving
                    // [C*, A, B].
                    if (lastPosToMove == 0) {
                      int count = 0;
                      for (ChipItemModel item : adapter.items) {
                        if (item.isSelected()) {
                          count++;
                        }
                      }
                      if (count != 1) {
                        newPos = lastPosToMove + 1;
                      }
                    } else {
                      // Places the chip right after the last selected chip found before it.
                      newPos = lastPosToMove + 1;
                    }
                    adapter.moveItem(cPos, newPos);
                  }
                  // On an accepted add the title goes to removeChip, while a removal below sends
                  // it to onChipSelected.
                  ChipViewHolder.this.chipCallbacks.removeChip(chip.getTitle());
                  newCount = selectionCount + 1;
                } else {
                  newCount =
                      Math.max(
                          selectionCount - 1,
                          0);
                  // Moves the deselected chip to the last slot of the selected block only when it
                  // sits before that slot.
                  if (cPos < lastPosToMove) {
                    adapter.moveItem(cPos, lastPosToMove);
                  }
                  ChipViewHolder.this.chipCallbacks.onChipSelected(chip.getTitle());
                }
                // Reached only by accepted clicks: the count is stored and reported, then an event
                // with the chip, isAdd, tag and category is posted.
                setSelectionCount(ChipViewHolder.this.chipCallbacks, newCount);
                EventBus.getDefault()
                    .post(
                        new ChipItemWrapper(
                            chip, isAdd, ChipViewHolder.this.tagName, ChipViewHolder.this.categoryName));
              }
            }
          });
      // Starts a drag only for a selected chip outside picker mode, and only once until
      // onDragEnded; returning true consumes the long press, so no click follows it.
      this.binding.chipCard.setOnLongClickListener(view -> {
            if (!longPressed && !isPicker && binding.item.isSelected()) {
              longPressed = true;
              swipeListener.onItemSelected(this);
            }
            return true;
          });
    }

    @Override
    public void bind(ChipItemModel model) {
      // The count comes from the counter map by title and is set before the item reaches the
      // binding.
      if (counterInfo != null) {
        model.setCount(
            counterInfo.getCounter().get(model.getTitle()));
      }
      binding.setItem(model);
      // A cached bitmap is shown at once with the progress view hidden; otherwise Glide loads the
      // image URL with ChipImageListener and a 300 ms cross-fade.
      if (model.getCacheBitmap(getContext()) != null) {
        binding.chipImage.setImageBitmap(model.getCacheBitmap(getContext()));
        binding.imageProgress.setVisibility(View.GONE);
      } else {
        Glide.with(itemView)
            .asBitmap()
            .load(model.getImage())
            .listener(new ChipImageListener(this, model))
            .transition(BitmapTransitionOptions.withCrossFade(300))
            .into(binding.chipImage);
      }
      // Applies the binding now rather than on the next frame, so a recycled view never shows the
      // previous item.
      binding.executePendingBindings();
    }

    @Override
    public void onDragEnded() {
      // Drops the 8 dp lift from onDragStarted and clears longPressed, so the next long press can
      // start a drag.
      binding.chipCard.setElevation(0.0f);
      longPressed = false;
    }

    @Override
    public void onDragStarted() {
      HelperMethodUtil.performDragFeedback(getContext());
      binding.chipCard.setElevation(AppUtils.dpToPx(getContext(), 8));
    }

    @Override
    public void unbind() {
      // The model's cached bitmap is cleared while binding.item still refers to it; after
      // setItem(null) that model can no longer be reached here.
      binding.item.setCacheBitmap(null);
      AvatarLoader.clear(binding.chipImage);
      binding.chipText.setText(null);
      binding.setItem((ChipItemModel) null);
      binding.executePendingBindings();
    }
  }
}
