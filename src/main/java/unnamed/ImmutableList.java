/*
 * Provides a read-only, index-based list whose subclasses supply size and get, on which every
 * query, iterator, equality check, hash and sublist here is built. The factories reject null
 * elements by position, turn zero-length input into the shared RegularImmutableList.EMPTY, and
 * otherwise wrap an array in a RegularImmutableList. Sublists are views that translate indexes
 * onto the enclosing list rather than copying elements. The index-based mutators all throw
 * UnsupportedOperationException, and serialization goes through SerializedForm, which rebuilds the
 * list with copyOf on reading.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {
   /**
    * Built over RegularImmutableList.EMPTY at position 0 and returned by listIterator whenever the
    * list is empty, so no new iterator is allocated in that case.
    */
   public static final AbstractIndexedListIterator<Object> EMPTY = new ListItr(RegularImmutableList.EMPTY, 0);

   public static <E> ImmutableList<E> asImmutableList(Object[] elements) {
      return asImmutableList(elements, elements.length);
   }

   /**
    * Hands the array itself to RegularImmutableList, with no clone at this level. Only the first
    * length entries count, and a length of zero gives the shared empty list whatever the array
    * holds.
    */
   public static <E> ImmutableList<E> asImmutableList(Object[] elements, int length) {
      switch(length) {
      case 0:
         return (ImmutableList<E>)RegularImmutableList.EMPTY;
      default:
         return new RegularImmutableList(elements, length);
      }
   }

   public static <E> ImmutableList<E> copyOf(E[] elements) {
      ImmutableList result;
      switch(elements.length) {
      case 0:
         result = RegularImmutableList.EMPTY;
         break;
      default:
         // The clone is what gets checked and wrapped, so later writes to the caller's array
         // cannot reach the new list.
         Object[] elementsCopy = (Object[])elements.clone();
         int length = elementsCopy.length;

         for(int index = 0; index < length; ++index) {
            // The index is passed along so that a failure can name the position, for example 2 for
            // a null in [a, b, null].
            Preconditions.checkElementNotNull(elementsCopy[index], index);
         }

         result = asImmutableList(elementsCopy);
      }

      return result;
   }

   /**
    * Unlike copyOf, the varargs array is checked and then used without cloning. A call with no
    * arguments still reaches asImmutableList, which returns EMPTY.
    */
   public static <E> ImmutableList<E> of(Object... elements) {
      int length = elements.length;

      for(int index = 0; index < length; ++index) {
         Preconditions.checkElementNotNull(elements[index], index);
      }

      return asImmutableList(elements);
   }

   @Override
   public Iterator iterator() {
      return this.unmodifiableIterator();
   }

   @Override
   public UnmodifiableIterator<E> unmodifiableIterator() {
      return this.listIterator();
   }

   @Override
   public AbstractIndexedListIterator<E> listIterator() {
      return this.listIterator(0);
   }

   @Override
   public AbstractIndexedListIterator<E> listIterator(int index) {
      int size = this.size();
      // Valid start positions run from 0 to size inclusive, because a list iterator may start past
      // the last element. For size 3, positions 0 to 3 pass, while 4 or -1 throw.
      if (index >= 0 && index <= size) {
         return (AbstractIndexedListIterator)(this.isEmpty() ? EMPTY : new ListItr(this, index));
      } else {
         throw new IndexOutOfBoundsException(Preconditions.formatIndexMessage(index, size, "index"));
      }
   }

   @Override
   public int indexOf(Object object) {
      // A null argument returns -1 without scanning, since the factories above never store nulls.
      // Calling equals on the argument means the argument's own equals decides each match.
      if (object != null) {
         int size = this.size();

         for(int index = 0; index < size; ++index) {
            if (object.equals(this.get(index))) {
               return index;
            }
         }
      }

      return -1;
   }

   @Override
   public int lastIndexOf(Object object) {
      if (object != null) {
         // Scans from the end so that the first match found is the highest index, for example 2
         // for b in [a, b, b].
         for(int index = this.size() - 1; index >= 0; --index) {
            if (object.equals(this.get(index))) {
               return index;
            }
         }
      }

      return -1;
   }

   @Override
   public boolean contains(Object object) {
      return this.indexOf(object) >= 0;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      }

      if (!(object instanceof List)) {
         return false;
      }

      List other = (List)object;
      int size = this.size();
      if (size != other.size()) {
         return false;
      }

      // Random-access lists are compared by index. Other lists are walked with both iterators in
      // step, and the final hasNext check returns false if the other list still has elements left
      // even though the sizes matched.
      if (other instanceof RandomAccess) {
         for(int index = 0; index < size; ++index) {
            if (!Preconditions.equal(this.get(index), other.get(index))) {
               return false;
            }
         }

         return true;
      }

      Iterator iterator = this.iterator();
      Iterator otherIterator = other.iterator();

      while(iterator.hasNext()) {
         if (!otherIterator.hasNext() || !Preconditions.equal(iterator.next(), otherIterator.next())) {
            return false;
         }
      }

      return !otherIterator.hasNext();
   }

   @Override
   public int hashCode() {
      int size = this.size();
      int hashCode = 1;

      for(int index = 0; index < size; ++index) {
         // Uses the List hash formula, so equal lists of other kinds hash alike. For element
         // hashes 1 and 2: 31*1+1=32, then 31*32+2=994.
         hashCode = 31 * hashCode + this.get(index).hashCode();
         hashCode = ~(~hashCode);
      }

      return hashCode;
   }

   @Override
   @Deprecated
   public final boolean addAll(int index, Collection<? extends E> newElements) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final E set(int index, E element) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final void add(int index, E element) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final E remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int copyIntoArray(Object[] dst, int offset) {
      // The caller must size dst to hold size slots from offset. For offset 2 and three elements,
      // slots 2 to 4 are written and 5 is returned as the next free slot.
      int size = this.size();

      for(int index = 0; index < size; ++index) {
         dst[offset + index] = this.get(index);
      }

      return offset + size;
   }

   @Override
   public ImmutableList<E> subList(int fromIndex, int toIndex) {
      // Out-of-range or reversed bounds throw here, before any view is made.
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      // Taking the whole range returns this list and an empty range returns EMPTY, so a SubList is
      // made only for a strict, non-empty part.
      return (ImmutableList)(length == this.size() ? this : (length == 0 ? RegularImmutableList.EMPTY : this.subListRange(fromIndex, toIndex)));
   }

   public ImmutableList<E> subListRange(int fromIndex, int toIndex) {
      // For size 5, subList(1, 4) gives a SubList with offset 1 and length 3 whose get(0) reads
      // the parent's get(1).
      return (ImmutableList)(new ImmutableList.SubList(fromIndex, toIndex - fromIndex));
   }

   private void readObject(ObjectInputStream stream) throws InvalidObjectException {
      // Direct deserialization is refused, so a stream can only yield a list through the
      // SerializedForm that writeReplace substitutes.
      throw new InvalidObjectException("Use SerializedForm");
   }

   @Override
   public Object writeReplace() {
      return new ImmutableList.SerializedForm(this.toArray());
   }

   public static class ListItr<E> extends AbstractIndexedListIterator<E> {
      public final ImmutableList<E> collection;

      public ListItr(ImmutableList<E> list, int start) {
         // The size is captured once here, and the iterator's bounds come from it while each
         // element is read live through get.
         super(list.size(), start);
         this.collection = list;
      }

      @Override
      public E get(int index) {
         return this.collection.get(index);
      }
   }

   public class SubList extends ImmutableList<E> {
      public final transient int length;
      public final transient int offset;

      @Override
      public int size() {
         return this.length;
      }

      @Override
      public E get(int index) {
         // Checks against this view's length rather than the parent's size, so indexes past the
         // view fail even when the parent has more elements.
         Preconditions.checkElementIndex(index, this.length);
         return ImmutableList.this.get(index + this.offset);
      }

      @Override
      public Iterator iterator() {
         return this.listIterator();
      }

      @Override
      public ImmutableList<E> subList(int fromIndex, int toIndex) {
         Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
         ImmutableList<E> parent = ImmutableList.this;
         int offset = this.offset;
         // The bounds are re-based onto the parent, so sublists of sublists do not chain. With
         // offset 1, subList(1, 2) becomes the parent's subList(2, 3).
         return parent.subList(fromIndex + offset, toIndex + offset);
      }

      public SubList(int fromIndex, int length) {
         this.offset = fromIndex;
         this.length = length;
      }

      @Override
      public Object[] internalArray() {
         return ImmutableList.this.internalArray();
      }

      @Override
      public int getOffset() {
         // Adds this view's offset to the parent's offset so that positions refer to the shared
         // internal array. getEndOffset adds the length on top.
         return ImmutableList.this.getOffset() + this.offset;
      }

      @Override
      public int getEndOffset() {
         return ImmutableList.this.getOffset() + this.offset + this.length;
      }
   }

   public static class SerializedForm implements Serializable {
      public final Object[] elements;

      public SerializedForm(Object[] elements) {
         this.elements = elements;
      }

      public Object readResolve() {
         // Goes through copyOf, so a stream holding a null element fails here, and an empty array
         // yields EMPTY.
         return ImmutableList.copyOf(this.elements);
      }
   }
}
