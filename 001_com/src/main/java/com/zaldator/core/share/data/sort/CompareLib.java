/*
 * Static helpers that return a signed comparison of two values under a direction flag. With
 * ascending 1 the natural order is kept, and in the numeric and boolean methods any other value
 * reverses it. The String and Object versions check for null first, rank null lowest, and multiply
 * the compareTo result by ascending.
 */
package com.zaldator.core.share.data.sort;

public class CompareLib {

	public static int compareLong(long src, long tar, int ascending) {
		if (src == tar) {
			return 0;
		} else if (src > tar) {
			if (ascending == 1) {
				return 1;
			} else {
				return -1;
			}
		} else if (src < tar) {
			if (ascending == 1) {
				return -1;
			} else {
				return 1;
			}
		}
		return 0;
	}

	public static int compareInt(int src, int tar, int ascending) {
		if (src == tar) {
			return 0;
		} else if (src > tar) {
			if (ascending == 1) {
				return 1;
			} else {
				return -1;
			}
		} else if (src < tar) {
			if (ascending == 1) {
				return -1;
			} else {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * NaN compares neither greater nor less, so it reaches the final return 0 and ties with any
	 * value.
	 */
	public static int compareDouble(double src, double tar, int ascending) {
		if (src == tar) {
			return 0;
		} else if (src > tar) {
			if (ascending == 1) {
				return 1;
			} else {
				return -1;
			}
		} else if (src < tar) {
			if (ascending == 1) {
				return -1;
			} else {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * true ranks above false: compareBoolean(true, false, 1) is 1 and compareBoolean(true, false,
	 * -1) is -1.
	 */
	public static int compareBoolean(boolean src, boolean tar, int ascending) {
		if (src == tar) {
			return 0;
		} else if (src) {
			if (ascending == 1) {
				return 1;
			} else {
				return -1;
			}
		} else {
			if (ascending == 1) {
				return -1;
			} else {
				return 1;
			}
		}
	}

	public static int compareString(String src, String tar, int ascending) {
		if (src == null && tar == null)
			return 0;
		else if (src == null)
			return -1 * ascending;
		else if (tar == null)
			return ascending;
		int result = src.compareTo(tar);
		if (result != 0) {
			return result * ascending;
		}
		return 0;
	}

	public static int compareObject(Object src, Object tar, int ascending) {
		if (src == null && tar == null)
			return 0;
		else if (src == null)
			return -1 * ascending;
		else if (tar == null)
			return ascending;
		int result = 0;
		// Objects that are not Comparable fall back to their toString text, so two distinct
		// objects with the same text compare equal.
		if (src instanceof Comparable) {
			result = ((Comparable) src).compareTo(tar);
		} else {
			result = src.toString().compareTo(tar.toString());
		}

		if (result != 0) {
			return result * ascending;
		}
		return 0;
	}
}
