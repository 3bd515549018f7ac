/*
 * Keeps the ordered list of levels read from media/levels/levels, one level id per line. Each
 * level's best turn count, best medal count and unlock flag are persisted with Java Preferences
 * under scores/<idName>. A singleton created on first use holds the current level, which loadLevel
 * turns into a Level. registerScore updates the saved bests and running totals for that level and
 * unlocks the next one.
 */
package org.welvaren.conqueror;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.prefs.Preferences;

public class LevelManager {
	public class Score {
		private String idName;
		private String name;
		private int numero;
		private int medailles;
		private int tours;
		private boolean unlocked;

		/**
		 * numero is 1-based. Stored values default to locked, 0 turns and 0 medals when nothing
		 * was saved yet.
		 */
		public Score(String idName, int numero) {
			this.idName = idName;
			this.numero = numero;
			name = "LEVEL " + numero;
			Preferences pref = Preferences.userNodeForPackage(Score.class).node("scores").node(idName);
			unlocked = pref.getBoolean("unlocked", false);
			tours = pref.getInt("tours", 0);
			medailles = pref.getInt("medailles", 0);

		}

		/**
		 * Writes to Preferences only on the first unlock; later calls do nothing.
		 */
		private void unlock(){
			if(!unlocked) {
				unlocked = true;
				Preferences.userNodeForPackage(Score.class).node("scores").node(idName).putBoolean("unlocked", true);
			}
		}

		public boolean isLocked() {
			return !unlocked;
		}

		public int getMedailles() {
			return medailles;
		}

		public String getName() {
			return name;
		}

		public int getNumero() {
			return numero;
		}
	}

	private int totalTours = 0;
	private int totalMedailles = 0;
	
	private Score currentLevel;

	private List<Score> scores = new ArrayList<Score>();

	private static LevelManager instance;

	private LevelManager() {
		try {
			Scanner scan = new Scanner(new File("media/levels/levels"));
			int i = 0;
			while(scan.hasNextLine()) {
				// On ajoute le level 'levelName' dans la liste des levels,
				// avec pour numero la taille actuelle de la liste plus un
				scores.add(new Score(scan.nextLine(), ++i));
			}
			scan.close();
			// The first level is always unlocked. An empty levels file makes get(0) throw
			// IndexOutOfBoundsException.
			scores.get(0).unlock();
			for(Score s : scores) {
				totalTours += s.tours;
				totalMedailles += s.medailles;
			}
			currentLevel = scores.get(0);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e); // Impossible de continuer dans ce cas
		}
	}

	public static LevelManager getInstance() {
		if(instance == null)
			instance = new LevelManager();
		return instance;
	}
	
	public Iterable<Score> getScores() {
		return scores;
	}

	public Level loadLevel() throws FileNotFoundException {
		return new Level(new File("media/levels/" + currentLevel.idName));
	}

	public Score getNextLevel() {
		if(!isLastLevel()) {
			// For example, the current level numero 3 sits at index 2, so get(3) returns level 4.
			return scores.get(currentLevel.numero); // le numero du niveau courant donne l'indice du niveau suivant
		}
		else
			return currentLevel;
	}

	public Score getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(Score currentLevel) {
		this.currentLevel = currentLevel;
	}

	public boolean isLastLevel()	
	{
		// True when the current numero equals the list size, i.e. the last line of the levels
		// file.
		return (currentLevel != null && currentLevel.numero == scores.size());
	}
	
	public void registerScore(int tours, int medailles) {
		// A stored value of 0 means no turns recorded yet; otherwise only a lower turn count is
		// kept. The total moves by the difference: a stored 12 replaced by 9 lowers totalTours by
		// 3.
		if(currentLevel.tours == 0 || currentLevel.tours > tours) {
			totalTours += tours - currentLevel.tours;
			currentLevel.tours = tours;
			Preferences.userNodeForPackage(Score.class).node("scores").node(currentLevel.idName).putInt("tours", tours);
		}
		// Medals are kept only when they increase, and totalMedailles grows by the gain.
		if(currentLevel.medailles < medailles) {
			totalMedailles += medailles - currentLevel.medailles;
			currentLevel.medailles = medailles;
			Preferences.userNodeForPackage(Score.class).node("scores").node(currentLevel.idName).putInt("medailles", medailles);
		}
		// On the last level getNextLevel returns the current level, which is already unlocked, so
		// nothing changes.
		getNextLevel().unlock();
	}

	public int getTotalTours() {
		return totalTours;
	}

	public int getTotalMedailles() {
		return totalMedailles;
	}

	public int getNombreLevels() {
		return scores.size();
	}

}
