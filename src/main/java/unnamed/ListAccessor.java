/*
 * Reads, replaces and merges list-valued fields of objects located by raw memory offset through
 * UnsafeFields.memory. The private constructor limits subclasses to the two nested ones, reached
 * through the static instances. The unsafe accessor expects the field to hold a
 * ProtoUtil.ProtobufList with a mutable flag and copies it when the flag is off. The generic
 * accessor checks the list's runtime class (lazy text, unmodifiable wrapper, primitive proto list
 * or anything else) to decide whether a copy is needed. Both write any replacement back into the
 * same field, so callers must use the returned list rather than one they read earlier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Helper for getting, setting, or merging a list field of an object through field offsets. */
public abstract class ListAccessor {

  public static final ListAccessor genericAccessor = new GenericListAccessor();
  public static final ListAccessor unsafeAccessor = new UnsafeListAccessor();

  private ListAccessor() {}

  /** Returns the list in the field, replacing it with a modifiable one first if needed. */
  public abstract <L> List<L> getMutableList(Object target, long offset);

  /** Make the list object immutable */
  public abstract void makeImmutable(Object message, long offset);

  /** merge the list from source to destination */
  public abstract <L> void mergeLists(Object destination, Object source, long offset);

  /** Implementation of list accessor that works on resizable lists directly. */
  public static final class UnsafeListAccessor extends ListAccessor {
    @SuppressWarnings("unchecked")
    public static <E> ProtoUtil.ProtobufList<E> getMutableListField(Object message, long offset) {
      return (ProtoUtil.ProtobufList<E>) UnsafeFields.memory.getObject(message, offset);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void makeImmutable(Object message, long offset) {
      ProtoUtil.ProtobufList<?> list = getMutableListField(message, offset);
      ((MutableMarker) list).mutable = false;
    }

    @Override
    public <L> List<L> getMutableList(Object message, long offset) {
      ProtoUtil.ProtobufList<L> list = getMutableListField(message, offset);

      // A frozen list is replaced by a mutable copy with capacity 10 when empty, otherwise twice
      // its size. For example, 4 elements give capacity 8.
      if (!((MutableMarker) list).mutable) {
        int size = list.size();
        list =
            list.mutableCopyWithCapacity(
                size == 0 ? 10 : size * 2);
        UnsafeFields.memory.putObject(message, offset, list);
      }
      return list;
    }

    @Override
    public <L> void mergeLists(Object destination, Object source, long offset) {
      ProtoUtil.ProtobufList<L> mine = getMutableListField(destination, offset);
      List<L> other = getMutableListField(source, offset);
      int size1 = mine.size();
      int size2 = other.size();
      // Appends only when both lists are non-empty. A frozen destination is first copied with room
      // for both, for example 3 + 2 gives capacity 5.
      if (size1 > 0 && size2 > 0) {
        if (!((MutableMarker) mine).mutable) {
          mine = mine.mutableCopyWithCapacity(size1 + size2);
        }
        mine.addAll(other);
      }
      // If the destination was empty, the source list object itself is stored, so both objects
      // then hold the same list instance. If the source was empty, the destination keeps its own
      // list.
      List<L> merged = size1 > 0 ? mine : other;
      UnsafeFields.memory.putObject(destination, offset, merged);
    }
  }

  /** Implementation of list accessor using generic list operations. */
  @SuppressWarnings("unchecked")
  public static final class GenericListAccessor extends ListAccessor {

    // Class of the lists returned by Collections.unmodifiableList().
    public static final Class<?> unmodifiableListClass =
        Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * Gets the list from the field, replacing it with a modifiable list that has room for the
     * additional capacity if needed.
     */
    public static <L> List<L> reserveListCapacity(Object message, long offset, int additionalCapacity) {
      List<L> list;
      List<L> oldList = (List<L>) UnsafeFields.memory.getObject(message, offset);
      // An empty old list is always replaced with a list of a matching kind: a lazy text list, a
      // copy of a primitive proto list, or an ArrayList. Each is sized to additionalCapacity.
      if (oldList.isEmpty()) {
        if (oldList instanceof LazyTextList) {
          list = (List<L>) new LazyTextArrayList(additionalCapacity);
        } else if (oldList instanceof PrimitiveListMarker
            && oldList instanceof ProtoUtil.ProtobufList) {
          list = ((ProtoUtil.ProtobufList<L>) oldList).mutableCopyWithCapacity(additionalCapacity);
        } else {
          list = new ArrayList<L>(additionalCapacity);
        }
        UnsafeFields.memory.putObject(message, offset, list);
        return list;
      }

      // An unmodifiable wrapper cannot be written to, so its contents are copied into an ArrayList
      // sized for the old elements plus additionalCapacity.
      if (unmodifiableListClass.isAssignableFrom(oldList.getClass())) {
        ArrayList<L> newList = new ArrayList<L>(oldList.size() + additionalCapacity);
        newList.addAll(oldList);
        list = newList;
        UnsafeFields.memory.putObject(message, offset, list);
        return list;
      }

      if (oldList instanceof ReadOnlyLazyTextList) {
        LazyTextArrayList newList =
            new LazyTextArrayList(oldList.size() + additionalCapacity);
        // newList is empty at this point, so inserting at index newList.size() places the old
        // contents at the start.
        newList.addAll(newList.size(), (ReadOnlyLazyTextList) oldList);
        list = (List<L>) newList;
        UnsafeFields.memory.putObject(message, offset, list);
        return list;
      }

      // A primitive proto list whose mutable flag is off is copied with room for the extra
      // elements.
      if (oldList instanceof PrimitiveListMarker
          && oldList instanceof ProtoUtil.ProtobufList
          && !((MutableMarker) oldList).mutable) {
        ProtoUtil.ProtobufList<L> first = ((ProtoUtil.ProtobufList<L>) oldList);
        list = first.mutableCopyWithCapacity(oldList.size() + additionalCapacity);
        UnsafeFields.memory.putObject(message, offset, list);
        return list;
      }
      // Any other list is treated as already modifiable. It is returned as is, with no copy and no
      // write-back.
      return oldList;
    }

    @SuppressWarnings("unchecked")
    public void makeImmutable(Object message, long offset) {
      List<?> list = (List<?>) UnsafeFields.memory.getObject(message, offset);
      List<?> immutable;
      // Lazy text lists are replaced by their unmodifiable view. Unmodifiable wrappers are
      // returned early so they are not wrapped twice. Primitive proto lists are frozen in place
      // through their flag, with no write-back.
      if (list instanceof LazyTextList) {
        immutable = ((LazyTextList) list).getUnmodifiableView();
      } else {
        if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
          return;
        }

        if (list instanceof PrimitiveListMarker
            && list instanceof ProtoUtil.ProtobufList) {
          MutableMarker marker = (MutableMarker) list;
          if (marker.mutable) {
            marker.mutable = false;
          }
          return;
        }
        immutable = Collections.unmodifiableList(list);
      }
      UnsafeFields.memory.putObject(message, offset, immutable);
    }

    @Override
    public <L> List<L> getMutableList(Object message, long offset) {
      // Asks for 10 extra slots, which are used only when a copy has to be made.
      return reserveListCapacity(message, offset, 10);
    }

    @Override
    public <E> void mergeLists(Object destination, Object source, long offset) {
      // In this method mine is the source list and other is the destination, the reverse of the
      // unsafe version. Reserving the source's size lets addAll fit in the copy without growing
      // it.
      List<E> mine = (List<E>) UnsafeFields.memory.getObject(source, offset);
      List<E> other = reserveListCapacity(destination, offset, mine.size());
      int size1 = other.size();
      int size2 = mine.size();
      if (size1 > 0 && size2 > 0) {
        other.addAll(mine);
      }
      // As in the unsafe version, an empty destination ends up holding the source's own list
      // object.
      List<E> merged = size1 > 0 ? other : mine;
      UnsafeFields.memory.putObject(destination, offset, merged);
    }
  }
}
