/*
 * Growable sequence of bits packed into ints. Bit i sits at bit i mod 32 of word i / 32, lowest
 * bit first. Each append first grows storage through ensureCapacity and then writes bits through
 * appendBit. The field size counts the bits in use, while the words array may hold spare zero
 * bits.
 */
package unnamed;

import java.util.Arrays;

public final class BitArray implements Cloneable {
	public int[] words;
	public int size;

	public BitArray() {
		this.size = 0;
		this.words = new int[1];
	}

	/**
	 * Grows only when size exceeds words.length times 32, and then to exactly (size + 31) / 32
	 * words. For example, size 33 with one word gives two words. Old words are copied, so bits
	 * already set are kept.
	 */
	public final void ensureCapacity(int size) {
		if (size > (this.words.length << 5)) {
			int[] newBits = new int[((size + 31) / 32)];
			System.arraycopy(this.words, 0, newBits, 0, this.words.length);
			this.words = newBits;
		}
	}

	public boolean getBit(int i) {
		return (this.words[i / 32] & (1 << (i & 31))) != 0;
	}

	public void appendBit(boolean bit) {
		ensureCapacity(this.size + 1);
		if (bit) {
			int[] iArr = this.words;
			int i = this.size;
			// New words start at zero, so only a true bit needs writing; a false bit just advances
			// size.
			iArr[i / 32] = (1 << (i & 31)) | iArr[i / 32];
		}
		this.size++;
	}

	public void appendBits(int value, int numBits) {
		if (numBits < 0 || numBits > 32) {
			throw new IllegalArgumentException("Num bits must be between 0 and 32");
		}
		ensureCapacity(this.size + numBits);
		// Bits are taken from the most significant of the low numBits first, so appendBits(5, 3)
		// appends 1, 0, 1.
		for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
			boolean bit = true;
			if (((value >> (numBitsLeft - 1)) & 1) != 1) {
				bit = false;
			}
			appendBit(bit);
		}
	}

	public void appendBitArray(BitArray other) {
		int otherSize = other.size;
		ensureCapacity(this.size + otherSize);
		for (int i = 0; i < otherSize; i++) {
			appendBit(other.getBit(i));
		}
	}

	public int getByteLength() {
		return (this.size + 7) / 8;
	}

	public Object clone() throws CloneNotSupportedException {
		return new BitArray(this.words.clone(), this.size);
	}

	public BitArray(int[] bits, int size) {
		this.words = bits;
		this.size = size;
	}

	public boolean equals(Object o) {
		if (!(o instanceof BitArray)) {
			return false;
		}
		BitArray other = (BitArray) o;
		return this.size == other.size && Arrays.equals(this.words, other.words);
	}

	public int hashCode() {
		return (this.size * 31) + Arrays.hashCode(this.words);
	}

	public String toString() {
		StringBuilder result = new StringBuilder((this.size / 8) + this.size + 1);
		for (int i = 0; i < this.size; i++) {
			// A space goes before every group of eight bits, so 9 bits print as a space, eight
			// marks, a space and one mark.
			if ((i & 7) == 0) {
				result.append(' ');
			}
			result.append(getBit(i) ? 'X' : '.');
		}
		return result.toString();
	}
}
