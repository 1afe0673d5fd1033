/*
 * Keeps one running aggregate (average, count, maximum, minimum or sum), which updateData feeds,
 * getValue reads and reset clears.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.group.GroupType;

import java.io.Serializable;

public class EbiGroupCalculate implements Serializable {
	private static final long serialVersionUID = -2147592272843390818L;
	private GroupType calcType = GroupType.COUNT;
	private double myData = 0.0;
	private int myCount = 0;

	public EbiGroupCalculate(GroupType type) {
		this.calcType = type;
	}

	/**
	 * For AVG the sum is weighted by count, so updates (10,2) and then (4,1) give 24 over 3, which
	 * is 8. For MAX and MIN, myCount equal to count marks the first update, and that update seeds
	 * myData.
	 */
	public void updateData(double data, int count) {
		myCount = myCount + count;

		switch (this.calcType) {
		case AVG:
			myData += data * count;
			break;

		case COUNT:
			myData += data;
			break;

		case MAX:
			myData = (myCount == count) ? data : Math.max(myData, data);
			break;

		case MIN:
			myData = (myCount == count) ? data : Math.min(myData, data);
			break;

		case SUM:
			myData += data;
			break;
		}
	}

	public double getValue() {
		double value = 0.0;

		switch (this.calcType) {
		case AVG:
			// If there have been no updates, 0.0 divided by 0 gives NaN.
			value = myData / myCount;
			break;

		case COUNT:
			value = myData;
			break;

		case MAX:
			value = myData;
			break;

		case MIN:
			value = myData;
			break;

		case SUM:
			value = myData;
			break;
		}

		return value;

	}

	public void reset() {
		myData = 0.0;
		myCount = 0;
	}

}
