/*
 * A table model listener that exposes the model it wraps and maps an index through it.
 */
package com.valtarex.lib.gui.components;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public interface InterfaceTableModelWrapper extends TableModelListener
{
  TableModel getNestedModel();

  int mapIndex(int index);
}
