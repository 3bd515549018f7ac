package org.welvaren.conqueror;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.swing.JButton;

/**
 * Aide des tests : ouvre les niveaux livrés, pose les objets comme le joueur,
 * et lit ce que l'écran montre.
 */
final class Jeu {

	static {
		// Chaque JVM de test part de scores vierges (sous target/, voir le pom)
		try {
			// If the scores cannot be cleared, class initialisation fails, so no test runs against
			// leftover scores.
			Preferences.userNodeForPackage(LevelManager.class).node("scores").removeNode();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void demarrer() throws Exception {
		Main.main(new String[0]);
	}

	/**
	 * If no score carries this number, the current level is left as it was, and the restart below
	 * reopens that level.
	 */
	static Level ouvrir(int numero) {
		for (LevelManager.Score s : LevelManager.getInstance().getScores())
			if (s.getNumero() == numero)
				LevelManager.getInstance().setCurrentLevel(s);
		new RecommencerNiveauListener().actionPerformed(null);
		Fenetre.getInstance().removePopup(); // le tutoriel
		return Level.currentLevel;
	}

	static Case c(int x, int y) {
		return Level.currentLevel.getGrille().getCase(x, y);
	}

	/** L'objet visible de l'inventaire qui vaut le modèle, ou null */
	static Item objet(Item modele) {
		// Placed items are hidden, so only the objects still available can match. The search walks
		// the whole inventory tree and returns the first match.
		for (Item i : composants(Level.currentLevel.getInventaire(), Item.class))
			if (i.equals(modele) && i.isVisible())
				return i;
		return null;
	}

	/** Un clic sur l'objet de l'inventaire, puis un clic sur la case */
	static void poser(Item modele, int x, int y) {
		// Throws NullPointerException if the inventory has no visible item equal to the model.
		objet(modele).mouseClicked(null);
		c(x, y).mouseClicked(null);
	}

	/** Pose l'objet et termine le tour */
	static void tour(Item modele, int x, int y) {
		poser(modele, x, y);
		Level.currentLevel.endTurn();
	}

	/** La grille, une ligne par rangée : b g lapins, K tueur, L terrier, R rocher */
	static String grille() {
		Grille g = Level.currentLevel.getGrille();
		StringBuilder sb = new StringBuilder();
		// Rows go from top to bottom, with x inside each row. In "...\n.g.\n...\n", the g is cell
		// (1, 1).
		for (int y = 0; y < g.getHauteur(); y++) {
			for (int x = 0; x < g.getLargeur(); x++) {
				Winning w = g.getCase(x, y).getWinning();
				// LapinTueur is tested before Lapin, so the killer prints K even though it also
				// passes the Lapin test. Any other non-null piece prints R.
				sb.append(w == null ? '.' : w instanceof LapinTueur ? 'K' : w instanceof Lapin
						? (w.canReproduceWithLapin(true) ? 'g' : 'b') : w instanceof Terrier ? 'L' : 'R');
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	static <T> List<T> composants(Container parent, Class<T> classe) {
		List<T> liste = new ArrayList<T>();
		for (Component c : parent.getComponents()) {
			// Depth-first, with a parent listed before its children. A matching component is still
			// searched for matches inside it.
			if (classe.isInstance(c))
				liste.add(classe.cast(c));
			if (c instanceof Container)
				liste.addAll(composants((Container) c, classe));
		}
		return liste;
	}

	/** Le premier bouton qui porte un écouteur de cette classe */
	static JButton bouton(Container parent, Class<? extends ActionListener> classe) {
		for (JButton b : composants(parent, JButton.class))
			for (ActionListener al : b.getActionListeners())
				if (classe.isInstance(al))
					return b;
		return null;
	}

	static Component ecran() {
		// The screen being shown is always the first child of the content pane.
		return Fenetre.getInstance().getContentPane().getComponent(0);
	}

	static void attendre(BooleanSupplier condition) throws InterruptedException {
		// Waits at most 200 × 50 ms = 10 s, then fails if the condition still does not hold.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}
}
