/*
 * Handles the end-turn action. On a new thread it closes any popup and ends the current level's
 * turn, so this work runs off the Swing event thread that calls actionPerformed.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FinTourListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {

				Fenetre.getInstance().removePopup();
				
				Level.currentLevel.endTurn();

			}
		});
		
		t.start();

	}

}
