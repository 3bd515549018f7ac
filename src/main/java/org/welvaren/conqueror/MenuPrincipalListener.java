/*
 * Returns to the main menu. It closes any popup, empties the window, stops the current level's
 * animations when one exists, clears the level state, restarts menu music and shows the cached
 * main menu.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MenuPrincipalListener implements ActionListener {

	public MenuPrincipalListener() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Fenetre.getInstance().removePopup();
		Fenetre.getInstance().getContentPane().removeAll();
		
		if(Level.noLevel == false)
			Level.currentLevel.stopAnimations();
		
		Level.currentLevel = null;
		Level.noLevel = true;

		SoundManager.getInstance().startMenu();
		Fenetre.getInstance().add(MenuManager.getInstance().createMenuPrincipal());
		Fenetre.getInstance().repaint();
	}

}
