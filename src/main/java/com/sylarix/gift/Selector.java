package com.sylarix.gift;

/**
 * Returns the set bits of a selector one by one, from the lowest upward.
 */
public class Selector {
    private int bit = 1;
    private final int selector;

    public Selector(final int selector) {
        this.selector = selector;
    }

    public Selector(final String selector) {
        // The text form is hexadecimal.
        this(Integer.valueOf(selector, 16));
    }

    /**
     * For example, 0x0A yields 2, then 8, then -1. After bit 30, bit overflows to a negative
     * value, and -1 is returned from then on.
     */
    public int next() {
        if (bit <= 0 || bit > selector) {
            return -1;
        }
        while ((bit & selector) == 0) {
            bit <<= 1;
        }
        int result = bit;
        bit <<= 1;
        return result;
    }
}
