/*
 * Static three-way comparison helpers in which the ascending argument sets the direction: 1 keeps
 * natural order, and in the numeric methods any other value reverses it. compareString and
 * compareObj instead multiply the raw compareTo result by ascending, so their result can be larger
 * than 1 in magnitude.
 */
package com.zaldator.core.share.data.isg;

public class ReportStLib {
    /**
     * Returns 0 when the values are equal, otherwise 1 or -1. For example, compareLong(5, 3, 1)
     * gives 1 and compareLong(5, 3, -1) gives -1. Any ascending value other than 1 behaves as
     * descending.
     */
    public static int compareLong(long src, long tag, int ascending) {
        if (src == tag) {
            return 0;
        } else if (src > tag) {
            if (ascending == 1) {
                return 1;
            } else {
                return -1;
            }
        } else if (src < tag) {
            if (ascending == 1) {
                return -1;
            } else {
                return 1;
            }
        }
        return 0;
    }

    public static int compareInt(int src, int tag, int ascending) {
        if (src == tag) {
            return 0;
        } else if (src > tag) {
            if (ascending == 1) {
                return 1;
            } else {
                return -1;
            }
        } else if (src < tag) {
            if (ascending == 1) {
                return -1;
            } else {
                return 1;
            }
        }
        return 0;
    }

    /**
     * NaN is neither equal to, greater than nor less than any value, so a NaN on either side
     * reaches the final return 0 and ties with everything.
     */
    public static int compareDouble(double src, double tag, int ascending) {
        if (src == tag) {
            return 0;
        } else if (src > tag) {
            if (ascending == 1) {
                return 1;
            } else {
                return -1;
            }
        } else if (src < tag) {
            if (ascending == 1) {
                return -1;
            } else {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Null ranks lowest: compareString(null, "a", 1) gives -1, and with ascending -1 it gives 1.
     * Because ascending is a multiplier here, values other than 1 and -1 scale the result, and 0
     * makes every pair equal.
     */
    public static int compareString(String src, String tag, int ascending) {
        if (src == null && tag == null) {
            return 0;
        } else if (src == null) {
            return -1 * ascending;
        } else if (tag == null) {
            return ascending;
        }

        int result = src.compareTo(tag);
        if (result != 0) {
            // For "apple" against "banana", compareTo is negative; multiplied by -1 it turns
            // positive, which reverses the order.
            return result * ascending;
        }
        return 0;
    }

    public static int compareObj(Object src, Object tag, int ascending) {
        if (src == null && tag == null) {
            return 0;
        } else if (src == null) {
            return -1 * ascending;
        } else if (tag == null) {
            return ascending;
        }
        int result = 0;
        // A Comparable source uses its own compareTo against tag, which can throw
        // ClassCastException when tag is an incompatible type. Any other object is compared by its
        // toString text.
        if (src instanceof Comparable) {
            result = ((Comparable) src).compareTo(tag);
        } else {
            result = src.toString().compareTo(tag.toString());
        }

        if (result != 0) {
            return result * ascending;
        }
        return 0;
    }
}
