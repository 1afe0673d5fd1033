package com.zaldator.core.share.lib;

import static org.testng.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.Test;

/**
 * Sorting a list of objects by their properties (ListLib.sortObjectList through MacObjectSorter):
 * null comes before a value, and objects equal on one property are ordered by the next.
 */
public class ObjectListSortRuleTest {

  public static class Line {
    private final String group;
    private final int qty;
    final int id;

    Line(String group, int qty, int id) {
      this.group = group;
      this.qty = qty;
      this.id = id;
    }

    public String getGroup() {
      return group;
    }

    public int getQty() {
      return qty;
    }
  }

  @Test
  public void objectsWithoutAGroupAreOrderedByTheNextProperty() {
    List<Line> lines = new ArrayList<>(Arrays.asList(
        new Line(null, 1, 1), new Line(null, 2, 2), new Line("A", 0, 3)));

    ListLib.sortObjectList(lines, Arrays.asList("group", "qty"), Arrays.asList(true, true));

    List<Integer> ids = new ArrayList<>();
    for (Line line : lines) {
      ids.add(line.id);
    }
    assertEquals(ids, Arrays.asList(1, 2, 3));
  }
}
