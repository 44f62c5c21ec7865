/*
 * Growable bit set kept as a linked chain of 64-bit words; index i lives in word i/64, reached by
 * recursing and subtracting 64 per link. insertBit and removeBit shift every higher bit by one,
 * carrying the boundary bit between words, so bit positions track a list that gains or loses an
 * element.
 */
package unnamed;

// Bit set made of chained 64-bit words; a set bit marks a hidden child.
class Bucket {
    final static int BITS_PER_WORD = 64;
    final static long LAST_BIT = 1L << (BITS_PER_WORD - 1);

    long bits=0;

    Bucket next;

    Bucket() {
    }

    
    /**
     * getBit, setBit, insertBit and removeBit call this for indexes of 64 or more, so even a read
     * past the end adds a word.
     */
    private void ensureNext() {
        if (next == null) {
            next = new Bucket();
        }
    }

    
    void clearBits(){
        bits = 0;
        if(next != null){
            next.clearBits();
        }
    }

    void setBit(int index) {
        if (index >= BITS_PER_WORD) {
            ensureNext();
            next.setBit(index - BITS_PER_WORD);
        } else {
            bits |= 1L << index;
        }
    }

    void insertBit(int index, boolean value) {
        if (index >= BITS_PER_WORD) {
            ensureNext();
            next.insertBit(index - BITS_PER_WORD, value);
        } else {
            final boolean lastBit = (bits & LAST_BIT) != 0;
            final long mask = (1L << index) - 1;
            final long before = bits & mask;
            // Example: with bits 0b1011 and index 1, before is 0b1 and after is 0b10100, giving
            // 0b10101 before bit 1 is written.
            final long after = ((bits & ~mask)) << 1;
            bits = before | after;
            if (value) {
                setBit(index);
            } else {
                clearBit(index);
            }
            // Bit 63 pushed out becomes bit 0 of the next word; an existing next word is always
            // shifted, even when the carry is zero.
            if (lastBit || next != null) {
                ensureNext();
                next.insertBit(0, lastBit);
            }
        }
    }


    void clearBit(int index) {
        if (index >= BITS_PER_WORD) {
            if (next != null) {
                next.clearBit(index - BITS_PER_WORD);
            }
        } else {
            bits &= ~(1L << index);
        }
    }


    boolean getBit(int index) {
        if (index >= BITS_PER_WORD) {
            ensureNext();
            return next.getBit(index - BITS_PER_WORD);
        } else {
            return (bits & (1L << index)) != 0;
        }
    }


    boolean removeBit(int index) {
        if (index >= BITS_PER_WORD) {
            ensureNext();
            return next.removeBit(index - BITS_PER_WORD);
        } else {
            final long mask = 1L << index;
            final boolean value = (bits & mask) != 0;
            bits &= ~mask;
            final long before = bits & (mask - 1);
            // Bit 0 of this part is zero, so rotating right by one acts as a right shift that
            // leaves bit 63 empty.
            final long after = Long.rotateRight(bits & ~(mask - 1), 1);
            bits = before | after;
            if (next != null) {
                // Moves the next word's bit 0 into bit 63, then removes it there so the whole
                // chain shifts down.
                if (next.getBit(0)) {
                    setBit(BITS_PER_WORD - 1);
                }
                next.removeBit(0);
            }
            return value;
        }
    }

    /**
     * Whole words before the one holding index count fully; only that word is masked.
     */
    int countBitsBefore(int index) {
        if (next == null) {
            return index >= BITS_PER_WORD ? Long.bitCount(bits) :
                    Long.bitCount(bits & ((1L << index) - 1));
        }
        if (index < BITS_PER_WORD) {
            return Long.bitCount(bits & ((1L << index) - 1));
        } else {
            return next.countBitsBefore(index - BITS_PER_WORD) + Long.bitCount(bits);
        }
    }

    @Override
    public String toString() {
        return next == null ? Long.toBinaryString(bits) : next.toString() + "xx" + Long.toBinaryString(bits);
    }
}
