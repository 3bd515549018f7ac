/*
 * Checks the end of a won level: a level is opened through the Jeu helper, turns are played, and
 * ending the turn raises a popup on the window's glass pane, whose labels and buttons are then
 * inspected. Medals, turn counts and unlocking are read back both from LevelManager scores and
 * from the user Preferences where they persist. The tests go through shared singletons, so the
 * totals test measures its changes against values it reads first.
 */
package org.welvaren.conqueror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * La victoire : la popup, le score gardé, le niveau suivant.
 */
public class VictoireTest {

	/**
	 * Linear search by level number; returns null when no score matches, so a caller that
	 * dereferences the result would throw.
	 */
	private static LevelManager.Score niveau(int numero) {
		for (LevelManager.Score s : LevelManager.getInstance().getScores())
			if (s.getNumero() == numero)
				return s;
		return null;
	}

	/**
	 * Medal labels have no text, so they appear in this list as null entries.
	 */
	private static List<String> popup() {
		List<String> textes = new ArrayList<String>();
		for (JLabel jl : Jeu.composants((JPanel) Fenetre.getInstance().getGlassPane(), JLabel.class))
			textes.add(jl.getText());
		return textes;
	}

	@Test
	public void gagnerLeNiveau1() {
		Level l = Jeu.ouvrir(1);
		Jeu.tour(new LapinGirlItem(), 1, 1);
		Jeu.tour(new LapinBoyItem(), 1, 1);
		assertNull(Jeu.objet(new LapinBoyItem()));
		Level.currentLevel.endTurn();
		assertEquals("bgb\ngLg\nbgb\n", Jeu.grille());
		// Le terrier a rendu un garçon et une fille
		assertNotNull(Jeu.objet(new LapinBoyItem()));
		assertNotNull(Jeu.objet(new LapinGirlItem()));

		// La popup : le titre et trois médailles (sans texte), Suivant, Recommencer, Menu
		assertTrue(popup().contains("Niveau termine !"));
		// Three null texts mean the three medals were earned.
		assertEquals(3, Collections.frequency(popup(), null));
		JPanel calque = (JPanel) Fenetre.getInstance().getGlassPane();
		assertNotNull(Jeu.bouton(calque, RecommencerNiveauListener.class));
		assertNotNull(Jeu.bouton(calque, MenuPrincipalListener.class));

		// Le score est gardé, le niveau 2 ouvert, d'une exécution à l'autre
		assertEquals(3, niveau(1).getMedailles());
		assertFalse(niveau(2).isLocked());
		// Scores persist under the "scores" node, one child node per level name; level 1's node
		// holds its 3 turns and level 2's node holds its unlocked flag.
		Preferences scores = Preferences.userNodeForPackage(LevelManager.class).node("scores");
		assertEquals(3, scores.node("premiers_lapins").getInt("tours", 0));
		assertTrue(scores.node("fleches").getBoolean("unlocked", false));

		Jeu.bouton(calque, NiveauSuivantListener.class).doClick();
		assertFalse(calque.isVisible());
		assertTrue(Jeu.ecran() != l && Jeu.ecran() instanceof Level);
		assertEquals(2, LevelManager.getInstance().getCurrentLevel().getNumero());
	}

	@Test
	public void gagnerLeDernierNiveau() {
		Jeu.ouvrir(5);
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 4; y++)
				if (!Jeu.c(x, y).isWinning())
					Jeu.c(x, y).setWinning(new Rocher());
		Level.currentLevel.endTurn();
		List<String> textes = popup();
		assertEquals("Jeu termine ! Bravo !", textes.get(0));
		assertTrue(textes.contains(LevelManager.getInstance().getTotalTours() + " TOURS"));
		assertTrue(textes.contains(LevelManager.getInstance().getTotalMedailles() + "/15"));
	}

	@Test
	public void scoresEnregistres() {
		LevelManager lm = LevelManager.getInstance();
		lm.setCurrentLevel(niveau(3));
		int tours = lm.getTotalTours(), medailles = lm.getTotalMedailles();
		// Worked trace: 9 turns with 1 medal sets the score; 12 with 0 is worse and ignored; 7
		// with 1 lowers the turns to 7; 8 with 2 raises the medals to 2 while the turns stay at 7.
		lm.registerScore(9, 1);
		lm.registerScore(12, 0); // moins bien : rien ne change
		assertEquals(tours + 9, lm.getTotalTours());
		lm.registerScore(7, 1); // moins de tours
		lm.registerScore(8, 2); // plus de médailles
		assertEquals(tours + 7, lm.getTotalTours());
		assertEquals(medailles + 2, lm.getTotalMedailles());
		assertEquals(2, niveau(3).getMedailles());
		assertFalse(niveau(4).isLocked());
	}

	@Test
	public void medaillesPerduesAuxLimites() {
		// With limits of 2, 3 and 5 turns, a medal is kept on the limit turn itself: three at turn
		// 2, two at 3, one at 4 and 5, none from 6.
		MenuScore score = new MenuScore("LEVEL", 2, 3, 5); // or, argent, bronze
		int[] attendu = {3, 2, 1, 1, 0, 0}; // aux tours 2 à 7
		for (int medailles : attendu) {
			score.endTurn();
			assertEquals(medailles, score.getMedailles());
		}
	}
}
