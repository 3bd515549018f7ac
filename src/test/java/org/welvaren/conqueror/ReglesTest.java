package org.welvaren.conqueror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Les règles dont dépendent les tours de jeu, sur la grille vide (3x3) du
 * niveau 1.
 */
public class ReglesTest {

	/**
	 * One shared factory supplies the arrow, diving-suit and armour items used below.
	 */
	private static final ItemFactory F = ItemFactory.getInstance();

	private static Level vide() {
		return Jeu.ouvrir(1);
	}

	@Test
	public void motifDuTerrier() {
		vide();
		Jeu.c(1, 0).setWinning(new Rocher());
		Terrier t = new Terrier();
		Jeu.c(1, 1).setWinning(t);
		// Only the second call fills the eight neighbours: boys on the corners, girls on the
		// sides. The rock at (1,0) is left in place.
		t.popLapins(); // le premier appel ne fait que préparer
		assertEquals(".R.\n.L.\n...\n", Jeu.grille());
		t.popLapins();
		assertEquals("bRb\ngLg\nbgb\n", Jeu.grille());
		assertTrue(t.hasPoped());
		// A burrow that has already released its rabbits refuses arrows.
		assertFalse(F.createUpArrow().canBePutOn(Jeu.c(1, 1)));
	}

	@Test
	public void flechesArreteesParLeBordOuUnRocher() {
		vide();
		Jeu.c(2, 1).setWinning(new Rocher());
		Jeu.c(0, 1).setWinning(new Terrier(false));
		F.createHorizontalDoubleArrow().putOnCase(Jeu.c(0, 1));
		Jeu.c(1, 2).setWinning(new Terrier(false));
		F.createVerticalDoubleArrow().putOnCase(Jeu.c(1, 2));
		Level.currentLevel.popLapins();
		// The row is cut off at the rock at (2,1), and the column at the top edge. Cell (1,1) lies
		// on both lines and ends up holding a boy.
		assertEquals(".g.\nLbR\n.L.\n", Jeu.grille());
	}

	@Test
	public void objetsPosablesSelonLaCase() {
		vide();
		Case vide = Jeu.c(0, 0), fille = Jeu.c(1, 0), garcon = Jeu.c(2, 0), terrier = Jeu.c(0, 1),
				tueur = Jeu.c(1, 1), rocher = Jeu.c(2, 1), epuise = Jeu.c(0, 2);
		fille.setWinning(new Lapin(false));
		garcon.setWinning(new Lapin(true));
		terrier.setWinning(new Terrier(false));
		tueur.setWinning(new LapinTueur());
		rocher.setWinning(new Rocher());
		Terrier t = new Terrier(false);
		epuise.setWinning(t);
		t.popLapins();

		Item[] objets = {new LapinBoyItem(), new LapinGirlItem(), new MaillotItem(), new Bolt(), F.createCuirasse(),
				F.createScuba(), F.createLeftArrow()};
		// une ligne par objet : vide, fille, garçon, terrier, tueur, rocher, terrier épuisé
		String[] attendu = {"TTFFFFF", "TFTFFFF", "FTTFFFF", "FFFFTFF", "FFFTFFF", "FFFTFFF", "FFFTFFF"};
		Case[] cases = {vide, fille, garcon, terrier, tueur, rocher, epuise};
		for (int i = 0; i < objets.length; i++) {
			StringBuilder sb = new StringBuilder();
			for (Case c : cases)
				sb.append(objets[i].canBePutOn(c) ? 'T' : 'F');
			assertEquals(objets[i].getClass().getSimpleName(), attendu[i], sb.toString());
		}
	}

	@Test
	public void ligneDuChasseur() {
		Level l = vide();
		// A gauche de la rangée 1 : le terrier laisse passer, le lapin le plus proche est tué
		Chasseur ch = new Chasseur(Chasseur.Bord.GAUCHE, 1);
		l.getGrille().addChasseurOnGrille(ch);
		Jeu.c(0, 1).setWinning(new Terrier(false));
		Jeu.c(1, 1).setWinning(new Lapin(true));
		Jeu.c(2, 1).setWinning(new Lapin(false));
		// En haut de la colonne 0 : le rocher arrête la balle
		Chasseur bloque = new Chasseur(Chasseur.Bord.HAUT, 0);
		l.getGrille().addChasseurOnGrille(bloque);
		Jeu.c(0, 0).setWinning(new Rocher());
		Jeu.c(0, 2).setWinning(new Lapin(true));

		// prepareEndTurn is what lets a hunter fire again. The second activerChasseurs call does
		// nothing without it.
		l.prepareEndTurn();
		l.activerChasseurs();
		l.activerChasseurs(); // un seul tir par tour
		assertEquals("R..\nL.g\nb..\n", Jeu.grille());
		// ch spent one bullet on the boy, and bloque, whose line ends on the rock, still reports
		// 2.
		assertEquals(1, ch.getBalles());
		assertEquals(2, bloque.getBalles());

		l.prepareEndTurn();
		l.activerChasseurs();
		assertEquals("R..\nL..\nb..\n", Jeu.grille());
		assertSame(bloque, l.getNearestChasseur(0, 1)); // l'autre est parti, sans balle
	}

	@Test
	public void eauEtScuba() {
		Level l = vide();
		Jeu.c(1, 1).setPiege(new Eau());
		Lapin scuba = new Lapin(true);
		scuba.setResistantTo(Winning.Resistance.EAU);
		Jeu.c(1, 1).setWinning(scuba);
		l.itsATrap();
		l.itsATrap();
		assertSame(scuba, Jeu.c(1, 1).getWinning());

		// Each pass puts a fresh girl on the water before springing the trap.
		for (int noyes = 0; noyes < 3; noyes++) {
			Jeu.c(1, 1).setWinning(new Lapin(false));
			l.itsATrap();
		}
		// deux noyades, puis l'eau pleine porte le troisième
		assertTrue(Jeu.c(1, 1).getWinning() instanceof Lapin);
	}

	@Test
	public void colletEtCuirasse() {
		Level l = vide();
		Jeu.c(0, 0).setPiege(new Collet());
		Lapin cuirasse = new Lapin(false);
		cuirasse.setResistantTo(Winning.Resistance.COLLET);
		Jeu.c(0, 0).setWinning(cuirasse);
		l.itsATrap();
		assertSame(cuirasse, Jeu.c(0, 0).getWinning());

		Jeu.c(1, 0).setPiege(new Collet());
		Jeu.c(1, 0).setWinning(new Lapin(true));
		l.itsATrap();
		assertNull(Jeu.c(1, 0).getWinning());
		Jeu.c(1, 0).setWinning(new Lapin(true)); // le collet a servi
		l.itsATrap();
		assertTrue(Jeu.c(1, 0).getWinning() instanceof Lapin);
	}

	@Test
	public void poisonPuisLapinTueur() {
		Level l = vide();
		// Le poison (2,0) change la fille en tueur, qui attend un tour
		Jeu.c(2, 0).setPiege(new Poison());
		Jeu.c(2, 0).setWinning(new Lapin(false));
		Jeu.c(1, 0).setWinning(new Lapin(true));
		l.itsATrap();
		assertEquals(".bK\n...\n...\n", Jeu.grille());
		// A turn always moves the killers first and then resolves kills.
		l.deplacerTueurs();
		l.tuer();
		assertEquals(".bK\n...\n...\n", Jeu.grille());

		// Puis il va à gauche en tuant, tourne vers le bas, la droite, le haut
		String[] attendu = {".K.\n...\n...\n", "...\n.K.\n...\n", "...\n..K\n...\n", "..K\n...\n...\n"};
		for (String grille : attendu) {
			l.deplacerTueurs();
			l.tuer();
			assertEquals(grille, Jeu.grille());
		}

		// Un lapin cuirassé l'arrête : il reste sur place
		Lapin cuirasse = new Lapin(true);
		cuirasse.setResistantTo(Winning.Resistance.TUEUR);
		Jeu.c(1, 0).setWinning(cuirasse);
		l.deplacerTueurs();
		l.tuer();
		assertEquals(".bK\n...\n...\n", Jeu.grille());
	}
}
