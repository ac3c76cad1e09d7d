/*
 * Read-only ListModel over a string array that keeps no listeners, so lists using it aren't told
 * when items change or clear runs.
 */
package com.tf.common.dlg;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class StringListModel implements ListModel {
   
    String[] items;
    private final ListOwner owner;
    
    public StringListModel(ListOwner owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }
    
    public int getSize() {
        if (items != null)
            return items.length;
        else
            return 0;
    }
    
    public Object getElementAt(int index) {
        // With no array or an index past the end, this gives null; a negative index throws.
        if (items != null && items.length > index)
            return items[index];
        else
            return null;
    }
    
    public void addListDataListener(ListDataListener l) {
//not implemented
    }
    
    public void removeListDataListener(ListDataListener l) {
//not implemented
    }
    
    public void clear() {
        // After this getSize returns 0 and every index gives null.
        items = null;
    }
}
