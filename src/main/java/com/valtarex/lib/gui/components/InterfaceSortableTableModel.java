/*
 * Table model contract: sort on a column, then report that column and its direction.
 */
package com.valtarex.lib.gui.components;

public interface InterfaceSortableTableModel
{
  void sort(int column);

  int getSortColumn();

  boolean isAscending();
}
