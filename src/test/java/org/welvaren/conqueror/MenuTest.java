/*
 * Drives the real window through its singletons to check startup, the main menu buttons, level
 * selection, credits, quitting and the cheat code. The game starts once for the class. After every
 * test the main menu listener puts the menu back, so each test begins on the menu. State held by
 * LevelManager, such as a registered score, carries over between tests in the same JVM.
 */
package org.welvaren.conqueror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Le démarrage, le menu principal et ses écrans, le cheat code.
 */
public class MenuTest {

	/**
	 * Ten key codes, in the order the game must see them; tests type the code whole, or cut it
	 * with copyOfRange to break it midway.
	 */
	private static final int[] CODE = {KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN,
			KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_B, KeyEvent.VK_A};

	@BeforeClass
	public static void demarrer() throws Exception {
		Jeu.demarrer();
	}

	@After
	public void retourMenu() {
		new MenuPrincipalListener().actionPerformed(null);
	}

	private static MenuPrincipal menu() {
		return MenuManager.getInstance().getMainMenu();
	}

	/**
	 * Gathers the text of every JLabel at any depth under the screen, null texts included.
	 */
	private static List<String> textes(Object ecran) {
		List<String> textes = new ArrayList<String>();
		for (JLabel jl : Jeu.composants((Container) ecran, JLabel.class))
			textes.add(jl.getText());
		return textes;
	}

	/**
	 * The main menu must be component 0 of the content pane, which is the component Jeu.ecran
	 * reads.
	 */
	@Test
	public void demarrageOuvreLeMenuPrincipal() {
		Fenetre f = Fenetre.getInstance();
		assertTrue(f.isVisible());
		assertEquals(new Dimension(1024, 768), f.getSize());
		assertEquals(3, f.getIconImages().size());
		assertSame(menu(), Jeu.ecran());
	}

	@Test
	public void jouerOuvreLeNiveau1EtSonTutoriel() {
		menu().getCommencerPartie().doClick();
		assertTrue(Jeu.ecran() instanceof Level);
		assertEquals(1, LevelManager.getInstance().getCurrentLevel().getNumero());

		// Deux pages de tutoriel, chacune fermée par son bouton
		JPanel popup = (JPanel) Fenetre.getInstance().getGlassPane();
		for (int page = 1; page <= 2; page++) {
			assertTrue(popup.isVisible());
			assertEquals(1, popup.getComponentCount());
			Jeu.composants(popup, JButton.class).get(0).doClick();
		}
		assertFalse(popup.isVisible());
	}

	/**
	 * registerScore feeds what the selection screen shows, so the test expects the labels 4 TOURS
	 * and 2/15. Of the six buttons, the first five are checked for a SelectNiveauListener;
	 * clicking the third, which has none, leaves the same screen shown.
	 */
	@Test
	public void choisirUnNiveau() {
		LevelManager.getInstance().registerScore(4, 2); // niveau 1 gagné : 2 médailles en 4 tours
		menu().getChoisirLevel().doClick();
		SelectionNiveau sn = (SelectionNiveau) Jeu.ecran();
		assertTrue(textes(sn).contains("4 TOURS"));
		assertTrue(textes(sn).contains("2/15"));

		// Les niveaux 1 et 2 sont ouverts, les trois suivants verrouillés
		List<JButton> boutons = Jeu.composants(sn, JButton.class);
		assertEquals(6, boutons.size());
		for (int i = 0; i < 5; i++)
			assertEquals(i < 2, Arrays.stream(boutons.get(i).getActionListeners()).anyMatch(SelectNiveauListener.class::isInstance));
		boutons.get(2).doClick();
		assertSame(sn, Jeu.ecran());

		// Les médailles du niveau 1 remplissent la largeur de son bouton
		JButton niveau1 = boutons.get(0);
		// Paints the button into an off-screen image and compares the pixel one column in from the
		// left edge, at mid height, with the top-left pixel of the two-medal picture. The cast
		// holds because charger returns a BufferedImage.
		BufferedImage img = new BufferedImage(niveau1.getWidth(), niveau1.getHeight(), BufferedImage.TYPE_INT_RGB);
		niveau1.paint(img.getGraphics());
		int medailles = ((BufferedImage) SpritesManager.getInstance().getMedailleLevel2()).getRGB(0, 0);
		assertEquals(medailles, img.getRGB(1, niveau1.getHeight() / 2));

		Jeu.bouton(sn, MenuPrincipalListener.class).doClick();
		assertSame(menu(), Jeu.ecran());

		menu().getChoisirLevel().doClick();
		Jeu.bouton((SelectionNiveau) Jeu.ecran(), SelectNiveauListener.class).doClick();
		assertTrue(Jeu.ecran() instanceof Level);
		assertEquals(1, LevelManager.getInstance().getCurrentLevel().getNumero());
	}

	@Test
	public void creditsEtRetour() {
		menu().getCredits().doClick();
		Credits credits = (Credits) Jeu.ecran();
		Jeu.bouton(credits, MenuPrincipalListener.class).doClick();
		assertSame(menu(), Jeu.ecran());
	}

	/** Le bouton Quitter du menu, dans une JVM à part */
	public static final class Quitter {
		public static void main(String[] args) {
			MenuManager.getInstance().createMenuPrincipal().getQuitter().doClick();
		}
	}

	@Test
	public void quitterTermineLeProgramme() throws Exception {
		// Quitting ends its process with code 42, so it runs in a child JVM launched from the same
		// java.home and classpath. Passing userRoot keeps the child's preferences where the test
		// JVM keeps its own. The test fails if the child takes longer than 60 seconds.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.util.prefs.userRoot=" + System.getProperty("java.util.prefs.userRoot"), "-cp",
				System.getProperty("java.class.path"), Quitter.class.getName()).inheritIO().start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(42, p.exitValue());
	}

	/**
	 * Sends one key event straight to the focus manager, with the window as source, no modifiers
	 * and no character, so no real keyboard focus is needed.
	 */
	private static void touche(int code, int type) {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(new KeyEvent(Fenetre.getInstance(), type,
				System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	private static void taper(int... codes) {
		for (int code : codes) {
			touche(code, KeyEvent.KEY_PRESSED);
			touche(code, KeyEvent.KEY_RELEASED);
		}
	}

	@Test
	public void cheatCodeMontreEtCacheLImage() {
		JPanel calque = (JPanel) Fenetre.getInstance().getGlassPane();
		taper(CODE);
		assertTrue(Main.isCheatEnabled());
		assertTrue(calque.isVisible());
		taper(CODE);
		assertFalse(Main.isCheatEnabled());
		assertFalse(calque.isVisible());
	}

	@Test
	public void cheatCodeRompuParUneToucheTenueOuFausse() {
		// Une touche maintenue enfoncée
		touche(KeyEvent.VK_UP, KeyEvent.KEY_PRESSED);
		// A second press before any release stands for a held key; followed by the rest of the
		// code, it must not enable the cheat.
		touche(KeyEvent.VK_UP, KeyEvent.KEY_PRESSED);
		touche(KeyEvent.VK_UP, KeyEvent.KEY_RELEASED);
		taper(Arrays.copyOfRange(CODE, 1, CODE.length));
		assertFalse(Main.isCheatEnabled());

		// Une fausse touche au milieu
		taper(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_X);
		// UP UP, then X, then the code from its third key: the X between them breaks the sequence.
		taper(Arrays.copyOfRange(CODE, 2, CODE.length));
		assertFalse(Main.isCheatEnabled());

		// Une fausse touche, puis le code en entier : il reprend
		taper(KeyEvent.VK_X);
		taper(CODE);
		assertTrue(Main.isCheatEnabled());
		// Typing the code again turns the cheat back off, so the glass pane is hidden for the
		// tests that follow.
		taper(CODE);
	}
}
