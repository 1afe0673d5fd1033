/*
 * Lists the aggregate kinds a calculated field can use, each with a fixed integer code.
 */
package com.zaldator.core.share.data.group;

public enum GroupType {
   COUNT(-9), MAX(10), MIN(20), SUM(5),AVG(15),FIRST(-5),LAST(-15);
   private int value;

   private GroupType(int value) {
      this.value = value;
   }

   public int getValue() {
      return value;
   }
}
