/*
 * Replaces the whole window content with a new Credits screen, then gives it keyboard focus once
 * the frame is visible.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CreditsListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		Fenetre.getInstance().getContentPane().removeAll();
		Credits c = new Credits();
		Fenetre.getInstance().add(c);
		
		Fenetre.getInstance().setVisible(true);
		
		c.requestFocusInWindow();
		
	}

}
