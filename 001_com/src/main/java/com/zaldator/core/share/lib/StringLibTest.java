/*
 * Pins the exact behaviour of StringLib's static helpers, with one TestNG method per helper that
 * feeds literal inputs and asserts the exact output. Most methods begin with null and empty-string
 * inputs before moving on to ordinary and boundary values. The tests share no state, so their
 * order does not matter.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners(CawTestMethodInvokedImpl.class)
public class StringLibTest {

  /**
   * applyHTMLStyle must pass null and empty input straight through.
   */
  @Test
  public void applyHTMLStyle() {
    Assert.assertNull(StringLib.applyHTMLStyle(null));
    Assert.assertEquals(StringLib.applyHTMLStyle(""), "");
  }

  /**
   * The generated key is only checked to read as a decimal number: an optional minus sign, digits,
   * and an optional fraction; uniqueness is not tested.
   */
  @Test
  public void genUqKey() {
    // Only real-number is permitted.
    Pattern digitalPP = Pattern.compile("^(-?\\d+)(\\.\\d+)?$");

    String UqKey = StringLib.genUqKey();
    Assert.assertTrue(digitalPP.matcher(UqKey).matches());
  }

  /**
   * getCollectionString joins items with ", " and wraps strings and booleans in single quotes but
   * leaves numbers bare, so a mixed list gives 'a', 1, 'b', 'true' while a Long list gives 0, 1,
   * 2, 3.
   */
  @Test
  public void getCollectionString() {
    List<Object> list = new ArrayList<>();
    list.add("a");
    list.add(1);
    list.add("b");
    list.add(true);

    Assert.assertEquals(StringLib.getCollectionString(list), "'a', 1, 'b', 'true'");

    List<Long> listLong = new ArrayList<>();
    listLong.add(0L);
    listLong.add(1L);
    listLong.add(2L);
    listLong.add(3L);

    Assert.assertEquals(StringLib.getCollectionString(listLong), "0, 1, 2, 3");
  }

  /**
   * Takes a byte count and a unit matched case-insensitively, with null giving KB; 1048576 bytes
   * is 1048576 / 1024 / 1024 = 1 MB, or 1048576 / 1024 = 1,024 KB, shown with a thousands
   * separator and no decimals.
   */
  @Test
  public void getFileSizeStr() {
    Assert.assertEquals(StringLib.getFileSizeStr(0.0,null), "0 KB");
    Assert.assertEquals(StringLib.getFileSizeStr(1048576.0,"mb"), "1 MB");
    Assert.assertEquals(StringLib.getFileSizeStr(1048576.0,"MB"), "1 MB");
    Assert.assertEquals(StringLib.getFileSizeStr(1048576.0,"Kb"), "1,024 KB");
    Assert.assertEquals(StringLib.getFileSizeStr(1048576.0,"KB"), "1,024 KB");
  }

  /**
   * getLastName returns the text after the last separator; a null source gives null and an empty
   * one stays empty, and "^" is expected to be taken literally even though it is a regex
   * metacharacter.
   */
  @Test
  public void getLastName() {
    Assert.assertNull(StringLib.getLastName(null, null));
    Assert.assertNull(StringLib.getLastName(null, ""));

    Assert.assertEquals(StringLib.getLastName("", null), "");
    Assert.assertEquals(StringLib.getLastName("a^b^c", "^"), "c");
  }

  /**
   * getRegex doubles each backslash and puts a backslash before each regex metacharacter, so the
   * two characters \. become the four characters \\\. ; the Java literals here double every
   * backslash again.
   */
  @Test
  public void getRegex() {
    Assert.assertEquals(StringLib.getRegex(null), null);
    Assert.assertEquals(StringLib.getRegex(""), "");
    Assert.assertEquals(StringLib.getRegex("\\"), "\\\\");
    Assert.assertEquals(StringLib.getRegex("\\\\"), "\\\\\\\\");
    Assert.assertEquals(StringLib.getRegex("\\."), "\\\\\\.");
    Assert.assertEquals(StringLib.getRegex("\\*"), "\\\\\\*");
    Assert.assertEquals(StringLib.getRegex("\\?"), "\\\\\\?");
    Assert.assertEquals(StringLib.getRegex("\\("), "\\\\\\(");
    Assert.assertEquals(StringLib.getRegex("\\)"), "\\\\\\)");
    Assert.assertEquals(StringLib.getRegex("\\+"), "\\\\\\+");
    Assert.assertEquals(StringLib.getRegex("\\^"), "\\\\\\^");
    Assert.assertEquals(StringLib.getRegex("\\["), "\\\\\\[");
    Assert.assertEquals(StringLib.getRegex("\\]"), "\\\\\\]");
    Assert.assertEquals(StringLib.getRegex("\\{"), "\\\\\\{");
    Assert.assertEquals(StringLib.getRegex("\\}"), "\\\\\\}");
  }

  /**
   * Both null and the empty string count as empty.
   */
  @Test
  public void isEmpty() {
    Assert.assertTrue(StringLib.isEmpty(null));
    Assert.assertTrue(StringLib.isEmpty(""));
    Assert.assertFalse(StringLib.isEmpty("abc"));
  }

  /**
   * Two nulls are equal, but null never equals "", and no trimming is done, so " " differs from
   * "".
   */
  @Test
  public void isEqual() {
    Assert.assertTrue(StringLib.isEqual(null, null));
    Assert.assertTrue(StringLib.isEqual("", ""));
    Assert.assertFalse(StringLib.isEqual(null, ""));
    Assert.assertFalse(StringLib.isEqual("", null));
    Assert.assertTrue(StringLib.isEqual("abc", "abc"));
    Assert.assertFalse(StringLib.isEqual(" ", ""));
    Assert.assertFalse(StringLib.isEqual("abc", "a"));
  }

  /**
   * left returns at most n leading characters: a count past the length returns the whole string,
   * and a negative count returns "".
   */
  @Test
  public void left() {
    Assert.assertNull(StringLib.left(null, 2));

    Assert.assertEquals(StringLib.left("abc", 5), "abc");
    Assert.assertEquals(StringLib.left("abc", 2), "ab");
    Assert.assertEquals(StringLib.left("abc", -2), "");
  }

  /**
   * leftAdd prepends the pad string n times rather than padding to a width, so "abc" with a space
   * and 3 becomes six characters; a negative count adds nothing.
   */
  @Test
  public void leftAdd() {
    Assert.assertNull(StringLib.leftAdd(null, null, 2));

    Assert.assertEquals(StringLib.leftAdd("","",5), "");
    Assert.assertEquals(StringLib.leftAdd("abc", " ", 3), "   abc");
    Assert.assertEquals(StringLib.leftAdd("abc", " ", -3), "abc");
    Assert.assertEquals(StringLib.leftAdd("a", "-", 2), "--a");
    Assert.assertEquals(StringLib.leftAdd("", "a", 2), "aa");
  }

  /**
   * objToString maps null to "" and otherwise gives the same text as each boxed type's toString,
   * including extreme and infinite values, so Double 1 prints as 1.0 and Integer 1 as 1.
   */
  @Test
  public void objToString() {
    Assert.assertEquals(StringLib.objToString(null), "");
    Assert.assertEquals(StringLib.objToString(Double.valueOf(1)), "1.0");
    Assert.assertEquals(StringLib.objToString(Integer.valueOf(1)), "1");
    Assert.assertEquals(StringLib.objToString(Long.valueOf(1)), "1");
    Assert.assertEquals(StringLib.objToString(Float.valueOf(1)), "1.0");
    Assert.assertEquals(StringLib.objToString(Short.valueOf((short) 1)), "1");

    Assert.assertEquals(StringLib.objToString("abc"), "abc");
    Assert.assertEquals(StringLib.objToString(new StringBuffer().append("abc")), "abc");

    Assert.assertEquals(StringLib.objToString(Long.valueOf(Long.MAX_VALUE)), "9223372036854775807");
    Assert.assertEquals(StringLib.objToString(Long.valueOf(Long.MIN_VALUE)), "-9223372036854775808");

    Assert.assertEquals(StringLib.objToString(Integer.valueOf(Integer.MAX_VALUE)), "2147483647");
    Assert.assertEquals(StringLib.objToString(Integer.valueOf(Integer.MIN_VALUE)), "-2147483648");

    Assert.assertEquals(StringLib.objToString(Short.valueOf(Short.MAX_VALUE)), "32767");
    Assert.assertEquals(StringLib.objToString(Short.valueOf(Short.MIN_VALUE)), "-32768");

    Assert.assertEquals(StringLib.objToString(Float.valueOf(Float.MAX_VALUE)), "3.4028235E38");
    Assert.assertEquals(StringLib.objToString(Float.valueOf(Float.MIN_VALUE)), "1.4E-45");

    Assert.assertEquals(StringLib.objToString(Double.valueOf(Double.MAX_VALUE)), "1.7976931348623157E308");
    Assert.assertEquals(StringLib.objToString(Double.valueOf(Double.MIN_VALUE)), "4.9E-324");

    Assert.assertEquals(StringLib.objToString(Double.valueOf(Double.POSITIVE_INFINITY)), "Infinity");
    Assert.assertEquals(StringLib.objToString(Double.valueOf(Double.NEGATIVE_INFINITY)), "-Infinity");

    Assert.assertEquals(StringLib.objToString(Float.valueOf(Float.POSITIVE_INFINITY)), "Infinity");
    Assert.assertEquals(StringLib.objToString(Float.valueOf(Float.NEGATIVE_INFINITY)), "-Infinity");

    Assert.assertEquals(StringLib.objToString(Character.valueOf('z')), "z");

  }

  /**
   * padl pads on the left to a total width with the given character, so "abc" at width 5 gives
   * "ttabc"; a width at or below the length leaves the string unchanged.
   */
  @Test
  public void padl() {
    Assert.assertNull(StringLib.padl(null, 2, '0'));

    Assert.assertEquals(StringLib.padl("", 5, '0'), "00000");
    Assert.assertEquals(StringLib.padl("abc", 3, 't'), "abc");
    Assert.assertEquals(StringLib.padl("abc", 5, 't'), "ttabc");
    Assert.assertEquals(StringLib.padl("a", 0, '0'), "a");
  }

  /**
   * padr mirrors padl and adds the fill on the right.
   */
  @Test
  public void padr() {
    Assert.assertNull(StringLib.padr(null, 2, '0'));

    Assert.assertEquals(StringLib.padr("", 5, '0'), "00000");
    Assert.assertEquals(StringLib.padr("abc", 3, 't'), "abc");
    Assert.assertEquals(StringLib.padr("abc", 5, 't'), "abctt");
    Assert.assertEquals(StringLib.padr("a", 0, '0'), "a");
  }

  /**
   * right keeps the trailing n characters, with the same bounds rules as left.
   */
  @Test
  public void right() {
    Assert.assertNull(StringLib.right(null, 2));

    Assert.assertEquals(StringLib.right("abc", 5), "abc");
    Assert.assertEquals(StringLib.right("abc", 2), "bc");
    Assert.assertEquals(StringLib.right("abc", -2), "");
  }

  /**
   * rightAdd appends the pad string n times, mirroring leftAdd.
   */
  @Test
  public void rightAdd() {
    Assert.assertNull(StringLib.rightAdd(null, null, 2));

    Assert.assertEquals(StringLib.rightAdd("","",5), "");
    Assert.assertEquals(StringLib.rightAdd("abc", " ", 3), "abc   ");
    Assert.assertEquals(StringLib.rightAdd("abc", " ", -3), "abc");
    Assert.assertEquals(StringLib.rightAdd("a", "-", 2), "a--");
    Assert.assertEquals(StringLib.rightAdd("", "a", 2), "aa");
  }

  /**
   * Only a leading letter changes case; a leading digit or an already lower-case first letter
   * leaves the string as it was.
   */
  @Test
  public void setFirstCharToLowerCase() {
    Assert.assertNull(StringLib.setFirstCharToLowerCase(null));

    Assert.assertEquals(StringLib.setFirstCharToLowerCase(""), "");
    Assert.assertEquals(StringLib.setFirstCharToLowerCase("abc"), "abc");
    Assert.assertEquals(StringLib.setFirstCharToLowerCase("1s"), "1s");
    Assert.assertEquals(StringLib.setFirstCharToLowerCase("Abc"), "abc");
  }

  @Test
  public void setFirstCharToUpperCase() {
    Assert.assertNull(StringLib.setFirstCharToUpperCase(null));

    Assert.assertEquals(StringLib.setFirstCharToUpperCase(""), "");
    Assert.assertEquals(StringLib.setFirstCharToUpperCase("abc"), "Abc");
    Assert.assertEquals(StringLib.setFirstCharToUpperCase("1s"), "1s");
    Assert.assertEquals(StringLib.setFirstCharToUpperCase("Abc"), "Abc");
  }

  /**
   * subString counts the start from 1, so (1, 3) gives "abc", and a range running past the end is
   * clipped, so (3, 20) gives everything from "c" on.
   */
  @Test
  public void subString() {
    Assert.assertNull(StringLib.subString(null, 0, 1));
    Assert.assertEquals(StringLib.subString("", 0, 1), "");

    String str = "abcdefghijklmn";
    Assert.assertEquals(StringLib.subString(str, 1, 3), "abc");
    Assert.assertEquals(StringLib.subString(str, 3, 20), "cdefghijklmn");
  }

  /**
   * tran rounds to the given number of decimals and pads with zeros, and mode 1 adds thousands
   * separators where mode 2 does not, so 123456.0123789 to 6 places gives 123,456.012379;
   * Double.MIN_VALUE rounds to all zeros, and infinities and NaN come back as MathLib's sign
   * strings.
   */
  @Test
  public void tran() {
    Assert.assertEquals(StringLib.tran(123456.0123789,6,1), "123,456.012379");
    Assert.assertEquals(StringLib.tran(123456.0123789,6,2), "123456.012379");
    Assert.assertEquals(StringLib.tran(123456.0123789,9,1), "123,456.012378900");
    Assert.assertEquals(StringLib.tran(123456.0123789,9,2), "123456.012378900");
    Assert.assertEquals(StringLib.tran(Double.MIN_VALUE,8,2), "0.00000000");

    Assert.assertEquals(StringLib.tran(Double.POSITIVE_INFINITY,8,1), MathLib.SignPositiveInfinity);
    Assert.assertEquals(StringLib.tran(Double.POSITIVE_INFINITY,8,2), MathLib.SignPositiveInfinity);
    Assert.assertEquals(StringLib.tran(Double.NEGATIVE_INFINITY,8,2), MathLib.SignNegativeInfinity);
    Assert.assertEquals(StringLib.tran(Double.NaN,8,1), MathLib.SignNaN);
    Assert.assertEquals(StringLib.tran(Double.NaN,8,2), MathLib.SignNaN);
  }
}
