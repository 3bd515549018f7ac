/*
 * Side panel showing the player's starting items for a level, read from a file of twelve integers:
 * eleven counts, then a flag for a Bolt. Each kind is shown once in the centre panel, and further
 * copies of the same instance only raise its count through addOne. setActiveItem marks the chosen
 * item with a red border and hands it to every case of the current level's board, and setItemSet
 * changes the cursor on all shown items.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Inventaire extends JImageBackground {

	private static final long serialVersionUID = 7245912608915362024L;

	/**
	 * Maps each item to itself so addItem can fetch the instance already held; lookups rely on
	 * Item's equals and hashCode.
	 */
	private Map<Item, Item> items = new HashMap<Item, Item>();
	/**
	 * Starting counts from the file; nothing in this class updates them except the setters.
	 */
	private int nbLapinBoy, nbLapinGirl, nbCuirasse, nbScuba, nbMaillot, nbArrowH, nbArrowD, nbArrowB, nbArrowG,
			nbDoubleArrowH, nbDoubleArrowV;
	private Item activeItem;
	private JPanel centre;

	private static final boolean KEEP_PLACE_BLANK = true, RESERVE_PLACE = false;

	/**
	 * Empty label that addItem keeps as the last child of centre.
	 */
	private final JLabel uncenterize;

	public Inventaire(File level, Grille grille) throws FileNotFoundException {
		super(SpritesManager.getInstance().getInventaire());
		Scanner scan = new Scanner(level);
		this.setLayout(new BorderLayout());
		// Fixed read order: boy, girl, cuirasse, scuba, maillot, up, right, down and left arrows,
		// horizontal and vertical double arrows, then the bolt flag.
		this.nbLapinBoy = scan.nextInt();
		this.nbLapinGirl = scan.nextInt();
		this.nbCuirasse = scan.nextInt();
		this.nbScuba = scan.nextInt();
		this.nbMaillot = scan.nextInt();
		this.nbArrowH = scan.nextInt();
		this.nbArrowD = scan.nextInt();
		this.nbArrowB = scan.nextInt();
		this.nbArrowG = scan.nextInt();
		this.nbDoubleArrowH = scan.nextInt();
		this.nbDoubleArrowV = scan.nextInt();
		boolean hasBolt = scan.nextInt() != 0;
		scan.close();

		this.setPreferredSize(new Dimension(156, 530));

		this.uncenterize = new JLabel();
		this.uncenterize.setPreferredSize(new Dimension(50, 50));

		this.centre = new JImageBackground(SpritesManager.getInstance().getInventaireCentre());
		this.centre.setPreferredSize(new Dimension(132, 420));

		JPanel jp = new JPanel();
		jp.setOpaque(false);
		jp.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		jp.add(this.centre, c);
		this.add(jp, BorderLayout.CENTER);

		JImageBackground jib = new JImageBackground(SpritesManager.getInstance().getInventaireTitre());
		jib.setPreferredSize(new Dimension(156, 62));
		jib.setLayout(new BorderLayout());
		JLabel jl = new JLabel("Objets");
		jl.setForeground(Color.white);
		jl.setFont(SpritesManager.getInstance().getFont());
		jl.setHorizontalAlignment(JLabel.CENTER);
		jib.add(jl, BorderLayout.CENTER);
		this.add(jib, BorderLayout.NORTH);

		// Added before any item so that addItem's remove and re-add always find it in centre.
		this.centre.add(this.uncenterize);

		Item i;

		// The same instance is passed count times: the first call inserts it and each later call
		// takes the containsKey branch and calls addOne; a count of 0 keeps that kind off the
		// panel.
		i = new LapinBoyItem();

		for (int index = 0; index < this.nbLapinBoy; index++) {
			this.addItem(i);
		}

		i = new LapinGirlItem();

		for (int index = 0; index < this.nbLapinGirl; index++) {
			this.addItem(i);
		}

		i = ItemFactory.getInstance().createCuirasse();

		for (int index = 0; index < this.nbCuirasse; index++) {
			this.addItem(i);
		}

		i = ItemFactory.getInstance().createScuba();

		for (int index = 0; index < this.nbScuba; index++) {
			this.addItem(i);
		}

		i = new MaillotItem();

		for (int index = 0; index < this.nbMaillot; index++) {
			this.addItem(i);
		}

		i = ItemFactory.getInstance().createUpArrow();

		for (int index = 0; index < this.nbArrowH; index++) {
			this.addItem(i);
		}

		i = ItemFactory.getInstance().createRightArrow();

		for (int index = 0; index < this.nbArrowD; index++) {
			this.addItem(i);
		}

		i = ItemFactory.getInstance().createDownArrow();

		for (int index = 0; index < this.nbArrowB; index++) {
			this.addItem(i);
		}

		i = ItemFactory.getInstance().createLeftArrow();

		for (int index = 0; index < this.nbArrowG; index++) {
			this.addItem(i);
		}

		i = ItemFactory.getInstance().createHorizontalDoubleArrow();

		for (int index = 0; index < this.nbDoubleArrowH; index++) {
			this.addItem(i);
		}

		i = ItemFactory.getInstance().createVerticalDoubleArrow();

		for (int index = 0; index < this.nbDoubleArrowV; index++) {
			this.addItem(i);
		}
		if (hasBolt) {
			this.addItem(new Bolt());
		}

	}

	private void addPossibleItems(Item... items) {
		for (Item item : items) {
			item.removeOne();
			this.addItem(item);
		}
	}

	public Item getActiveItem() {
		return this.activeItem;
	}

	/**
	 * Only one item carries the red border at a time; passing null clears both the border and
	 * every case's active item.
	 */
	public void setActiveItem(Item item) {
		if (this.activeItem != null) {
			this.activeItem.setBorder(null);
		}
		this.activeItem = item;

		if (item != null) {
			item.setBorder(BorderFactory.createLineBorder(Color.red, 5));
		}
		// i runs over columns and j over rows, matching getCase(x, y).
		for (int i = 0; i < Level.currentLevel.getGrille().getLargeur(); i++) {
			for (int j = 0; j < Level.currentLevel.getGrille().getHauteur(); j++) {
				Level.currentLevel.getGrille().getCase(i, j).setActiveItem(item);
			}
		}
	}

	public void addItem(Item item) {
		if (this.items.containsKey(item)) {
			this.items.get(item).addOne();
		} else {
			this.items.put(item, item);
			// The spacer is removed and re-added so the children end up as item, its own spacer,
			// …, uncenterize; revalidate is needed only when the children change, while repaint
			// always runs so a new count shows.
			this.centre.remove(this.uncenterize);
			this.centre.add(item);
			this.centre.add(item.getUncenterize());
			this.centre.add(this.uncenterize);
			this.revalidate();
		}
		this.repaint();
	}

	public int getNbLapinBoy() {
		return this.nbLapinBoy;
	}

	public void setNbLapinBoy(int nbLapinBoy) {
		this.nbLapinBoy = nbLapinBoy;
	}

	public int getNbLapinGirl() {
		return this.nbLapinGirl;
	}

	public void setNbLapinGirl(int nbLapinGirl) {
		this.nbLapinGirl = nbLapinGirl;
	}

	public int getNbCuirasse() {
		return this.nbCuirasse;
	}

	public void setNbCuirasse(int nbCuirasse) {
		this.nbCuirasse = nbCuirasse;
	}

	public int getNbScuba() {
		return this.nbScuba;
	}

	public void setNbScuba(int nbScuba) {
		this.nbScuba = nbScuba;
	}

	public int getNbArrowH() {
		return this.nbArrowH;
	}

	public void setNbArrowH(int nbArrow) {
		this.nbArrowH = nbArrow;
	}

	public int getNbMaillot() {
		return this.nbMaillot;
	}

	public void setNbMaillot(int nbMaillot) {
		this.nbMaillot = nbMaillot;
	}

	public int getNbDoubleArrowH() {
		return this.nbDoubleArrowH;
	}

	public void setNbDoubleArrowH(int nbDoubleArrow) {
		this.nbDoubleArrowH = nbDoubleArrow;
	}

	public int getNbArrowD() {
		return this.nbArrowD;
	}

	public void setNbArrowD(int nbArrowD) {
		this.nbArrowD = nbArrowD;
	}

	public int getNbArrowB() {
		return this.nbArrowB;
	}

	public void setNbArrowB(int nbArrowB) {
		this.nbArrowB = nbArrowB;
	}

	public int getNbArrowG() {
		return this.nbArrowG;
	}

	public void setNbArrowG(int nbArrowG) {
		this.nbArrowG = nbArrowG;
	}

	public void setItemSet(boolean itemSet) {
		// true selects the SpritesManager cursor and false the hand cursor; only items held in the
		// map receive it.
		Cursor c = itemSet ? SpritesManager.getInstance().getCurseur()
				: Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		for (Item i : this.items.keySet()) {
			i.setCursor(c);
		}
	}
}
