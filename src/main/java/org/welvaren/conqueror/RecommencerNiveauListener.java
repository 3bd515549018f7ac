/*
 * Restarts the level LevelManager currently points at: it stops and detaches the old level panel,
 * loads a fresh copy and installs it as the window's content.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;

public class RecommencerNiveauListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		Fenetre.getInstance().removePopup();
		try {
			// Both flags are checked, so a missing or null level is simply skipped.
			if(!Level.noLevel && Level.currentLevel != null) {
				Level.currentLevel.stopAnimations();
				Level.currentLevel.getParent().remove(Level.currentLevel);
			}
			Level.noLevel = false;
			SoundManager.getInstance().startGame();
			Level.currentLevel = LevelManager.getInstance().loadLevel();
			Fenetre.getInstance().getContentPane().removeAll();
			Fenetre.getInstance().add(Level.currentLevel, BorderLayout.CENTER);
			Fenetre.getInstance().setVisible(true);
			Level.currentLevel.applyFocus();
		} catch (FileNotFoundException e1) {
			// If the level file is missing, the old level is already detached but the content pane
			// is left uncleared.
			e1.printStackTrace();
		}
	}
}
