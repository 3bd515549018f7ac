package org.welvaren.conqueror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

import org.junit.Test;

/**
 * Un niveau ouvert dans la fenêtre : poser les objets, finir les tours, les
 * pièces du niveau, les panneaux de côté.
 */
public class NiveauTest {

	/**
	 * The factory builds the inventory objects that the tests place and look up.
	 */
	private static final ItemFactory F = ItemFactory.getInstance();

	private static Color bordure(int x, int y) {
		// Assumes every cell has a LineBorder. Red marks a pending placement, and black marks a
		// normal cell.
		return ((LineBorder) Jeu.c(x, y).getBorder()).getLineColor();
	}

	private static String tour(Level l) {
		for (JLabel jl : Jeu.composants(l, JLabel.class))
			if (jl.getText() != null && jl.getText().startsWith("TOUR "))
				return jl.getText();
		return null;
	}

	@Test
	public void poserUnObjetPuisLAnnuler() {
		Level l = Jeu.ouvrir(3);
		Item boy = Jeu.objet(new LapinBoyItem());
		boy.mouseClicked(null);
		// A free cell shows the hand cursor. A cell that refuses the item, here a burrow, shows
		// the game's own cursor.
		assertEquals(Cursor.HAND_CURSOR, Jeu.c(0, 0).getCursor().getType());
		assertSame(SpritesManager.getInstance().getCurseur(), Jeu.c(2, 1).getCursor()); // un terrier

		Jeu.c(0, 0).mouseClicked(null);
		assertEquals(Color.red, bordure(0, 0));
		assertFalse(boy.isVisible());
		assertNull(Jeu.c(0, 0).getWinning()); // en attente jusqu'à la fin du tour

		Jeu.bouton(l, CancelActionListener.class).doClick();
		assertEquals(Color.black, bordure(0, 0));
		assertTrue(boy.isVisible());
		// Cancelling also clears the static flag for a pending placement, which would otherwise
		// carry over into later tests.
		assertFalse(Case.itemSet);
	}

	@Test
	public void finDuTourParLeBoutonValider() throws Exception {
		Level l = Jeu.ouvrir(1);
		MenuScore score = Jeu.composants(l, MenuScore.class).get(0);
		JButton valider = Jeu.bouton(l, FinTourListener.class);
		Jeu.poser(new LapinGirlItem(), 1, 1);
		// Three clicks take turn 1 to turn 4. The label is updated asynchronously, so each turn is
		// awaited rather than read at once.
		for (int t = 2; t <= 4; t++) {
			valider.doClick();
			String attendu = "TOUR " + t;
			Jeu.attendre(() -> attendu.equals(tour(l)));
		}
		assertEquals("...\n.g.\n...\n", Jeu.grille());
		// Le niveau 1 donne l'or en 3 tours au plus : au 4e, il ne reste que deux médailles
		assertEquals(2, score.getMedailles());
		// Only medal labels carry an icon, so this counts the medals on display.
		int affichees = 0;
		for (JLabel jl : Jeu.composants(score, JLabel.class))
			if (jl.getIcon() != null)
				affichees++;
		assertEquals(2, affichees);
	}

	@Test
	public void lapinsEtTerrier() {
		Jeu.ouvrir(2);
		// Une fille sur le garçon : un terrier ; le terrier du niveau donne ses lapins
		Jeu.tour(new LapinGirlItem(), 2, 2);
		assertEquals("Rgb.\ngLg.\nbgL.\n...R\n", Jeu.grille());
		// Un garçon sur une case vide ; le nouveau terrier donne ses lapins au tour suivant
		Jeu.tour(new LapinBoyItem(), 3, 0);
		assertEquals("Rgbb\ngLgb\nbgLg\n..gR\n", Jeu.grille());
	}

	@Test
	public void objetsDeTerrier() {
		// Double flèche horizontale sur le terrier : une ligne jusqu'aux bords
		Jeu.ouvrir(5);
		Jeu.tour(F.createHorizontalDoubleArrow(), 1, 1);
		assertEquals(".....\nbLbgb\n..gLg\n..bgb\n", Jeu.grille());
		// The burrow takes the image of the item it now holds.
		assertSame(SpritesManager.getInstance().getTerrierArrowDoubleH(), Jeu.c(1, 1).getWinning().getImage());
		// Le coffre (4,3) a donné ses flèches
		for (Item fleche : new Item[] {F.createUpArrow(), F.createRightArrow(), F.createDownArrow(), F.createLeftArrow()})
			assertNotNull(Jeu.objet(fleche));

		// Cuirasse : les lapins du terrier résistent au collet, pas à l'eau
		Jeu.ouvrir(3);
		Jeu.tour(F.createCuirasse(), 2, 1);
		assertEquals(".bgb\n..Lg\ngbgb\nLg..\n", Jeu.grille());
		assertTrue(Jeu.c(2, 2).getWinning().isResistantTo(Winning.Resistance.TUEUR));
		// Scuba : le lapin vit dans l'eau
		Jeu.tour(new LapinGirlItem(), 1, 0);
		Jeu.tour(F.createScuba(), 1, 0);
		assertEquals("gLgb\nbgLg\ngbgb\nLg..\n", Jeu.grille());
		assertTrue(Jeu.c(1, 1).getWinning().isResistantTo(Winning.Resistance.POISON));
	}

	@Test
	public void maillotDeRugby() {
		Level l = Jeu.ouvrir(4);
		// The hunter nearest to (3, 2). It returns null once every hunter has been tackled.
		assertEquals(Chasseur.Bord.BAS, l.getNearestChasseur(3, 2).getBord());
		// La fille sortie sur le maillot du niveau plaque le chasseur du bas
		Level.currentLevel.endTurn();
		assertEquals(Chasseur.Bord.DROITE, l.getNearestChasseur(3, 2).getBord());
		// Le maillot de l'inventaire, sur un lapin, plaque le dernier
		Jeu.tour(new MaillotItem(), 3, 2);
		assertNull(l.getNearestChasseur(3, 2));
		assertTrue(Jeu.c(3, 2).getWinning() instanceof Lapin);
	}

	@Test
	public void boulonSurLeLapinTueur() {
		Jeu.ouvrir(4);
		Jeu.tour(new Bolt(), 1, 3);
		assertEquals("..bgb\nbKgL.\ngLbgb\nbgb..\n", Jeu.grille());
		Jeu.tour(new Bolt(), 1, 1);
		assertEquals("..bgb\nb..L.\ngLbgb\nbgb..\n", Jeu.grille());
	}

	@Test
	public void piecesDuNiveau() {
		Jeu.ouvrir(3);
		// L'eau (1,1) noie une fille, le collet (2,2) tue l'autre
		Level.currentLevel.endTurn();
		assertEquals(".bgb\n..Lg\ngb.b\nLg..\n", Jeu.grille());
		// La deuxième noyade remplit l'eau, qui porte alors les lapins
		Jeu.tour(new LapinGirlItem(), 1, 1);
		assertNull(Jeu.c(1, 1).getWinning());
		Jeu.tour(new LapinBoyItem(), 1, 1);
		assertTrue(Jeu.c(1, 1).getWinning() instanceof Lapin);
	}

	/**
	 * The timeout makes a turn that waits forever fail the test instead of hanging the build.
	 */
	@Test(timeout = 30000)
	public void animationDejaFinieNeBloquePasLeTour() {
		Level l = Jeu.ouvrir(1);
		// Sans image à montrer, l'animation est finie avant que le tour ne l'attende
		l.getGrille().startAnimation(SpritesManager.getInstance().getBoltAnimation(), Jeu.c(1, 1), 0, 0, 0, 0, 0, 1);
		// This call must return, even though the animation finished before it was waited on.
		l.getGrille().clearAnimation();
	}

	@Test
	public void sansLigneSonLesToursSeJouent() {
		// Une carte son déjà prise : les bruitages manquent, le jeu continue
		CarteSonOccupee.occuper(true);
		try {
			poserUnObjetPuisLAnnuler();
			lapinsEtTerrier();
			objetsDeTerrier();
			boulonSurLeLapinTueur();
		} finally {
			CarteSonOccupee.occuper(false);
		}
	}

	@Test
	public void panneauxDeCote() {
		Level l = Jeu.ouvrir(2);
		assertEquals("TOUR 1", tour(l));
		boolean titre = false;
		for (JLabel jl : Jeu.composants(l, JLabel.class))
			titre |= "LEVEL 2".equals(jl.getText());
		assertTrue(titre);
		// The info panel holds a single text area, and the level must fill it.
		assertFalse(Jeu.composants(Jeu.composants(l, MenuInfo.class).get(0), JTextArea.class).get(0).getText().isEmpty());

		MuteButton muet = Jeu.composants(l, MuteButton.class).get(0);
		muet.doClick();
		assertTrue(SoundManager.getInstance().isMuted());
		muet.doClick();
		assertFalse(SoundManager.getInstance().isMuted());

		MenuReset reset = Jeu.composants(l, MenuReset.class).get(0);
		Jeu.bouton(reset, RecommencerNiveauListener.class).doClick();
		// Restarting builds a new Level rather than resetting the one on screen.
		assertNotSame(l, Jeu.ecran());
		assertTrue(Jeu.ecran() instanceof Level);
		Jeu.bouton((Level) Jeu.ecran(), MenuPrincipalListener.class).doClick();
		assertTrue(Jeu.ecran() instanceof MenuPrincipal);
	}
}
