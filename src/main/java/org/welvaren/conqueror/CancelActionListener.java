/*
 * Cancels a pending placement: when Case.itemSet is true, the item waiting on Grille.currentCase
 * returns to the inventory.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CancelActionListener implements ActionListener {
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    	if(Case.itemSet)
    		Grille.currentCase.removeItem();
    }
}
