/*
 * Holds an update mode and a sequence style, each with a default when unset. It also computes the
 * next value of a version sequence, either as an incremented integer or as letters that carry from
 * right to left like an odometer.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;
import java.util.Arrays;

public class VersionType implements Serializable {
  private static final long serialVersionUID = -6017518561076978632L;

  public static final String NotUpdate = "NotUpdate";
  public static final String AutoUpdate = "AutoUpdate";
  public static final String ManualUpdate = "ManualUpdate";

  private String type;

  public static final String NumSequence = "NumSequence";
  public static final String CharSequence = "CharSequence";

  private String sequence;

  /**
   * A null or empty type reads as AutoUpdate. A null or empty sequence likewise reads as
   * NumSequence.
   */
  public String getType() {
    if (StringLib.isEmpty(type)) {
      return AutoUpdate;
    }
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getSequence() {
    if (StringLib.isEmpty(sequence)) {
      return NumSequence;
    }
    return sequence;
  }

  public void setSequence(String sequence) {
    this.sequence = sequence;
  }

  /**
   * Only CharSequence selects the letter path; any other seqType, null included, goes to the
   * integer path. Letters are upper-cased first, and any non-letter becomes 'A' and carries. For
   * example, "az" gives "BA", "C" gives "D" and "" gives "A".
   */
  public static String getNextSequence(String thisSeq, String seqType) {
    if (CharSequence.equals(seqType)) {
      if (StringLib.isEmpty(thisSeq)) {
        return "A";
      }
      thisSeq = thisSeq.toUpperCase();
      char[] charArray = thisSeq.toCharArray();
      int size = charArray.length;
      boolean belowIsZ = false;
      for (int i = size - 1; i >= 0; i--) {
        // The flag is reset on each position, so after the loop it is true only when the leftmost
        // position also wrapped.
        belowIsZ = false;
        char myChar = charArray[i];
        if (myChar >= 'A' && myChar <= 'Z') {
          if (myChar == 'Z') {
            belowIsZ = true;
            charArray[i] = 'A';
          } else {
            charArray[i] = (char) (myChar + 1);
          }
        } else {
          belowIsZ = true;
          charArray[i] = 'A';
        }
        if (!belowIsZ) {
          break;
        }
      }
      // A carry out of the leftmost position appends 'A' at the end, so "ZZ" becomes "AAA".
      if (belowIsZ) {
        charArray = Arrays.copyOf(charArray, size + 1);
        charArray[size] = 'A';
      }
      return new String(charArray);
    }
    // On the integer path "7" becomes "8".
    int seqNum = ConvertLib.toInteger(thisSeq);
    seqNum++;
    return String.valueOf(seqNum);
  }
}
