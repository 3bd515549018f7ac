/*
 * Replaces the window's content with a newly built level-select screen, so its buttons and totals
 * reflect the current scores.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelectionNiveauListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent event) {
		Fenetre.getInstance().getContentPane().removeAll();
		Fenetre.getInstance().add(new SelectionNiveau());
		Fenetre.getInstance().setVisible(true);
	}
}
