/*
 * Moves the game on to the next level: closes the popup, stops the running level's animations,
 * clears the window and loads the level after the current one.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;

public class NiveauSuivantListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent event) {
		Fenetre.getInstance().removePopup();
		try {
			// noLevel guards the stop call, and currentLevel is used here without a null check.
			if(!Level.noLevel) Level.currentLevel.stopAnimations();
			Level.noLevel = false;
			SoundManager.getInstance().startGame();
			Fenetre.getInstance().getContentPane().removeAll();
			// Advancing the level before loadLevel is what makes this open the next level rather
			// than restart the current one.
			LevelManager.getInstance().setCurrentLevel(LevelManager.getInstance().getNextLevel());
			Level.currentLevel = LevelManager.getInstance().loadLevel();
			Fenetre.getInstance().add(Level.currentLevel, BorderLayout.CENTER);
			Fenetre.getInstance().setVisible(true);
			Level.currentLevel.applyFocus();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
