/*
 * Builds a level's board panel from a text file and then plays an overlay animation over it. The
 * constructor reads the size, one character row per board line, the hunters and then one item line
 * per chest. It fills a GridLayout whose outer ring holds hunter slots, with an empty ring between
 * those slots and the cells. updateAnimations is ticked repeatedly while startAnimation blocks its
 * caller until that many ticks have passed; the two share onTop, the progress counters and lock,
 * and paint draws the current frame of onTop above the children.
 */
package org.welvaren.conqueror;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Grille extends JPanel {

	private static final long serialVersionUID = 7049447673118785420L;

	private int hauteur;
	private int largeur;
	private Case[][] cases;

	private CaseChasseur[] chasseursHaut, chasseursBas, chasseursGauche, chasseursDroite;

	private final Image tgs;
	private final Level level;
	public static Case currentCase;
	private Animation onTop;
	private JComponent origine;

	/**
	 * Offsets in cell units: nbCell* is where the sprite starts relative to origine, move* is the
	 * distance added for each completed step.
	 */
	private float nbCellBottom, nbCellRight;
	private float moveBottom, moveRight;
	private int iterations;
	/**
	 * iterationAct counts ticks done out of iterations; step is how many ticks make one movement
	 * step.
	 */
	private int iterationAct, step;
	/**
	 * Monitor on which startAnimation waits and which updateAnimations notifies.
	 */
	private final Object lock = new Object();

	public static boolean AUTO_END_TURN = false;

	public Grille(File file, Level level) throws FileNotFoundException {
		this.tgs = SpritesManager.getInstance().getLogoTGS();
		// Case.itemSet and currentCase are static, so they are reset here; otherwise a new board
		// would start with the previous board's selection.
		Case.itemSet = false;
		Grille.currentCase = null;
		this.setOpaque(false);
		this.level = level;
		Scanner scan = new Scanner(file);
		String line = "";
		List<Coffre> listCoffre = new ArrayList<Coffre>();
		// Two header lines are skipped, then height comes before width; the nextLine after them
		// drops the rest of that line so the next read is the first board row.
		scan.nextLine();
		scan.nextLine();
		this.hauteur = scan.nextInt();
		this.largeur = scan.nextInt();
		scan.nextLine();

		this.cases = new Case[this.hauteur][this.largeur];
		this.chasseursGauche = new CaseChasseur[this.hauteur];
		this.chasseursDroite = new CaseChasseur[this.hauteur];
		this.chasseursBas = new CaseChasseur[this.largeur];
		this.chasseursHaut = new CaseChasseur[this.largeur];

		this.setLayout(new GridBagLayout());
		this.setMaximumSize(new Dimension(720, 720));
		this.setMinimumSize(new Dimension(720, 720));
		this.setPreferredSize(new Dimension(720, 720));

		GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		JComponent centerGrid = new JPanel();
		centerGrid.setOpaque(false);
		// Every slot is 60 px and there are two extra rows and columns on each side, e.g. a 5×5
		// board gives a 9×9 grid of 540 px.
		centerGrid.setSize(60 * (this.largeur + 4), 60 * (this.hauteur + 4));
		centerGrid.setMaximumSize(new Dimension(60 * (this.largeur + 4), 60 * (this.hauteur + 4)));
		centerGrid.setLayout(new GridLayout(this.hauteur + 4, this.largeur + 4, 0, 0));
		this.add(centerGrid, c);

		// GridLayout fills row by row, so additions must follow this exact order: two blanks,
		// largeur top hunter slots, then largeur+6 blanks that finish the top row's last two slots
		// and fill the whole empty second row.
		JPanel pan = new JPanel();
		pan.setOpaque(false);
		centerGrid.add(pan);
		pan = new JPanel();
		pan.setOpaque(false);
		centerGrid.add(pan);
		for (int n = 0; n < this.largeur; n++) {
			CaseChasseur jp = new CaseChasseur();
			this.chasseursHaut[n] = jp;
			centerGrid.add(jp);
		}
		for (int n = 0; n < (this.largeur + 6); n++) {
			pan = new JPanel();
			pan.setOpaque(false);
			centerGrid.add(pan);
		}
		// Each board row adds largeur+4 slots: left hunter, blank, the cells, blank, right hunter.
		for (int i = 0; i < this.hauteur; i++) {
			line = scan.nextLine();

			CaseChasseur jp = new CaseChasseur();
			this.chasseursGauche[i] = jp;
			centerGrid.add(jp);

			pan = new JPanel();
			pan.setOpaque(false);
			centerGrid.add(pan);

			for (int j = 0; j < this.largeur; j++) {
				// Case gets (column, row), which is why getCase(x, y) reads cases[y][x].
				this.cases[i][j] = new Case(j, i);

				centerGrid.add(this.cases[i][j]);

				// Characters not listed leave the cell empty; a line shorter than largeur throws
				// StringIndexOutOfBoundsException.
				switch (line.charAt(j)) {
				case 'P':
					this.cases[i][j].setPiege(new Poison());
					break;

				case 'C':
					this.cases[i][j].setPiege(new Collet());
					break;

				case 'M':
					this.cases[i][j].setPiege(new MaillotPiege());
					break;

				case 'G':
					this.cases[i][j].setWinning(new Lapin(false));
					break;

				case 'B':
					this.cases[i][j].setWinning(new Lapin(true));
					break;

				case 'E':
					this.cases[i][j].setPiege(new Eau());
					break;

				case 'R':
					this.cases[i][j].setWinning(new Rocher());
					break;

				case 'K':
					this.cases[i][j].setWinning(new LapinTueur(false));
					break;

				case 'T':
					Coffre coffre = new Coffre();
					listCoffre.add(coffre);
					this.cases[i][j].setPiege(coffre);
					break;

				case 'L':
					this.cases[i][j].setWinning(new Terrier(false));
					break;
				}
			}
			pan = new JPanel();
			pan.setOpaque(false);
			centerGrid.add(pan);

			jp = new CaseChasseur();
			this.chasseursDroite[i] = jp;
			centerGrid.add(jp);
		}
		// Mirror of the top: an empty row plus the first two blanks of the bottom row, then the
		// bottom hunter slots and two closing blanks.
		for (int n = 0; n < (this.largeur + 6); n++) {
			pan = new JPanel();
			pan.setOpaque(false);
			centerGrid.add(pan);
		}
		for (int n = 0; n < this.largeur; n++) {
			CaseChasseur jp = new CaseChasseur();
			this.chasseursBas[n] = jp;
			centerGrid.add(jp);
		}
		pan = new JPanel();
		pan.setOpaque(false);
		centerGrid.add(pan);
		pan = new JPanel();
		pan.setOpaque(false);
		centerGrid.add(pan);

		int nbChasseurs = scan.nextInt();
		// The rest of the count line is dropped only when hunter or chest lines still follow.
		if ((nbChasseurs != 0) || !listCoffre.isEmpty()) {
			scan.nextLine();
		}

		if (nbChasseurs != 0) {
			for (int i = 0; i < nbChasseurs; i++) {
				line = scan.nextLine();
				// The edge letter is at index 0 and the position is a single digit at index 2,
				// e.g. "G 3" puts a hunter in slot 3 of the left column; index 1 is ignored, and
				// other letters consume a line without placing anything.
				switch (line.charAt(0)) {
				case 'G':
					this.addChasseurOnGrille(new Chasseur(Chasseur.Bord.GAUCHE,
							Integer.parseInt(Character.toString(line.charAt(2)))));
					break;

				case 'B':
					this.addChasseurOnGrille(new Chasseur(Chasseur.Bord.BAS,
							Integer.parseInt(Character.toString(line.charAt(2)))));
					break;

				case 'D':
					this.addChasseurOnGrille(new Chasseur(Chasseur.Bord.DROITE,
							Integer.parseInt(Character.toString(line.charAt(2)))));
					break;

				case 'H':
					this.addChasseurOnGrille(new Chasseur(Chasseur.Bord.HAUT,
							Integer.parseInt(Character.toString(line.charAt(2)))));
					break;
				}
			}
		}

		// Chest lines come in the order chests were found, row by row and left to right; each
		// known letter adds one item and others are ignored.
		for (Coffre coffre : listCoffre) {
			line = scan.nextLine();
			for (char lettre : line.toCharArray()) {
				switch (lettre) {
				case 'G':
					coffre.addItem(new LapinGirlItem());
					break;

				case 'B':
					coffre.addItem(new LapinBoyItem());
					break;

				case 'S':
					coffre.addItem(ItemFactory.getInstance().createScuba());
					break;

				case 'C':
					coffre.addItem(ItemFactory.getInstance().createCuirasse());
					break;

				case 'M':
					coffre.addItem(new MaillotItem());
					break;

				case 'H':
					coffre.addItem(ItemFactory.getInstance().createHorizontalDoubleArrow());
					break;

				case 'V':
					coffre.addItem(ItemFactory.getInstance().createVerticalDoubleArrow());
					break;

				case 'U':
					coffre.addItem(ItemFactory.getInstance().createUpArrow());
					break;

				case 'R':
					coffre.addItem(ItemFactory.getInstance().createRightArrow());
					break;

				case 'D':
					coffre.addItem(ItemFactory.getInstance().createDownArrow());
					break;

				case 'L':
					coffre.addItem(ItemFactory.getInstance().createLeftArrow());
					break;
				}
			}
		}
		scan.close();
	}

	public int getHauteur() {
		return this.hauteur;
	}

	public int getLargeur() {
		return this.largeur;
	}

	public Case getCase(int x, int y) {
		return this.cases[y][x];
	}

	public Level getLevel() {
		return this.level;
	}

	public void setCurrentCase(Case currentCase) {
		Grille.currentCase = currentCase;
	}

	/**
	 * The position indexes the slot array of that edge (hauteur slots left and right, largeur top
	 * and bottom); a position out of range throws ArrayIndexOutOfBoundsException.
	 */
	public CaseChasseur getContainerForChasseur(Chasseur ch) {
		CaseChasseur c;
		switch (ch.getBord()) {
		case HAUT:
			c = this.chasseursHaut[ch.getPosition()];
			break;
		case BAS:
			c = this.chasseursBas[ch.getPosition()];
			break;
		case DROITE:
			c = this.chasseursDroite[ch.getPosition()];
			break;
		case GAUCHE:
			c = this.chasseursGauche[ch.getPosition()];
			break;
		default:
			throw new IllegalStateException();
		}
		return c;
	}

	/**
	 * Links both ways, slot to hunter and hunter to slot, before registering the hunter with the
	 * level.
	 */
	public void addChasseurOnGrille(Chasseur ch) {
		CaseChasseur cc = this.getContainerForChasseur(ch);
		cc.setChasseur(ch);
		ch.retainCase(cc);
		this.getLevel().addChasseur(ch);
	}

	@Override
	public void paint(Graphics g) {
		// Children are painted first, so the overlay lands above the cells.
		super.paint(g);
		// Local copy, so a clearAnimation between the null check and its use cannot leave a null
		// here.
		Animation onTop = this.onTop;
		if (onTop != null) {
			Image img = onTop.getImage();
			// Adds the parent's location to move origine's position one level up toward this
			// panel's coordinates.
			Point p = this.origine.getLocation();
			Point p2 = this.origine.getParent().getLocation();
			p.x += p2.x;
			p.y += p2.y;
			int cw = this.cases[0][0].getWidth(), ch = this.cases[0][0].getHeight();
			// iterationAct / step is integer division, so the sprite jumps by whole steps: with
			// step 5 and iterationAct 7 the factor is 1, giving x = origin + (nbCellRight +
			// moveRight) cells. The size scales by cell size / 60. A step of 0 throws
			// ArithmeticException.
			g.drawImage(img, p.x + (int) ((this.nbCellRight + (this.moveRight * (this.iterationAct / this.step))) * cw),
					p.y + (int) ((this.nbCellBottom + (this.moveBottom * (this.iterationAct / this.step))) * ch),
					((img.getWidth(null) * cw) / 60), ((img.getHeight(null) * ch) / 60), null);
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Runs before the children are painted, so the logo sits behind them in a 100 px square at
		// the bottom-right corner.
		g.drawImage(this.tgs, this.getWidth() - 100, this.getHeight() - 100, 100, 100, null);
	}

	public void updateAnimations(int time) {
		if (this.onTop != null) {
			// Advances at most iterations times; after that the last frame keeps being drawn until
			// clearAnimation.
			if (this.iterationAct < this.iterations) {
				this.onTop.update(time);
				this.iterationAct++;
				// Wakes startAnimation exactly when the final tick is counted.
				if (this.iterationAct == this.iterations) {
					synchronized (this.lock) {
						this.lock.notifyAll();
					}
				}
			}
		}
		for (Case[] row : this.cases) {
			for (Case c : row) {
				c.updateAnimations(time);
			}
		}
	}

	/**
	 * Blocks until updateAnimations reaches iterations, so it must run on a thread other than the
	 * one ticking updateAnimations, or it never returns. With iterations of 0 or less it returns
	 * at once; an interrupt is rethrown as RuntimeException.
	 */
	public void startAnimation(Animation a, JComponent origine, float nbCellRight, float nbCellBottom, float moveRight,
			float moveBottom, int iterations, int step) {
		this.onTop = a;
		this.nbCellRight = nbCellRight;
		this.nbCellBottom = nbCellBottom;
		this.moveBottom = moveBottom;
		this.moveRight = moveRight;
		this.iterationAct = 0;
		this.origine = origine;
		this.iterations = iterations;
		this.step = step;
		synchronized (this.lock) {
			try {
				while (this.iterationAct < this.iterations)
					this.lock.wait();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public void clearAnimation() {
		this.onTop = null;
	}

}
