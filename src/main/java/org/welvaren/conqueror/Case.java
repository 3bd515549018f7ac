package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * La classe Case defini une case au sein du plateau de jeu {@link Grille}.
 * Elle accueil les différents objet de jeu : les {@link Piege} et {@link Winning}.
 * La case peux aussi contenir un {@link Item} en attente de validation.
 * On lui attribue le droit de déclarer le cursor actif.
 *
 *
 */
public class Case extends JComponent implements MouseListener {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1234925170817255526L;

    /**
     * Retourne un son de dépôt adapté à l'item.
     *
     * @param i l'item déposé
     * @return the drop sound data
     */
    private static Sound.SoundData getDropSoundData(Item i) {
    	// The random index is 0 to 4, so every case is reachable; items of other types fall
    	// through to DROP_ITEM.
    	if(i instanceof LapinGirlItem) {
    		switch((int)(Math.random()*5)) {
    			case 0: return SoundManager.DROP_FEMALE_1;
    			case 1: return SoundManager.DROP_FEMALE_2;
    			case 2: return SoundManager.DROP_FEMALE_3;
    			case 3: return SoundManager.DROP_FEMALE_4;
    			case 4: return SoundManager.DROP_FEMALE_5;
    		}
    	}

    	if(i instanceof LapinBoyItem) {
    		switch((int)(Math.random()*5)) {
    			case 0: return SoundManager.DROP_MALE_1;
    			case 1: return SoundManager.DROP_MALE_2;
    			case 2: return SoundManager.DROP_MALE_3;
    			case 3: return SoundManager.DROP_MALE_4;
    			case 4: return SoundManager.DROP_MALE_5;
    		}
    	}
		return SoundManager.DROP_ITEM;
	}

	/** The th. */
    private static final TransferHandler th = new TransferHandler() {

        /** The Constant serialVersionUID. */
        private static final long serialVersionUID = -8403263914107621834L;

        /* (non-Javadoc)
         * @see javax.swing.TransferHandler#canImport(javax.swing.TransferHandler.TransferSupport)
         */
        @Override
        public boolean canImport(final TransferSupport support) {
            // Accepts only a single flavor holding a JVM-local reference to an Item, so only drags
            // inside this VM are taken.
            final DataFlavor[] df = support.getDataFlavors();
            if (df.length != 1) {
                return false;
            }
            if (!(DataFlavor.javaJVMLocalObjectMimeType + ";class="
                    + Item.class.getCanonicalName()).equals(df[0].getMimeType())) {
                return false;
            }
            try {
                final Object o = support.getTransferable().getTransferData(df[0]);
                if (o == null) {
                    return false;
                }
                if (!(o instanceof Item)) {
                    return false;
                }
                // The item decides; the component is always a Case since this handler is private
                // to Case and installed in its constructor.
                return ((Item) o).canBePutOn((Case) support.getComponent());
            } catch (final UnsupportedFlavorException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }

            // Reached only when the data could not be read, which rejects the drop.
            return false;
        }

        /* (non-Javadoc)
         * @see javax.swing.TransferHandler#importData(javax.swing.JComponent, java.awt.datatransfer.Transferable)
         */
        @Override
        public boolean importData(final JComponent comp, final Transferable t) {
            // Récupère l'objet déplacé
            try {
            // Relies on canImport having checked that the first flavor carries an Item.
            final Item i = (Item) t.getTransferData(t.getTransferDataFlavors()[0]);
            ((Case) comp).setItem(i);
            SoundManager.getInstance().createSound(getDropSoundData(i)).play();
            } catch (UnsupportedFlavorException e) {
            e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (UnsupportedAudioFileException e) {
            e.printStackTrace();
            } catch (LineUnavailableException e) {
            e.printStackTrace();
            }

            return true;
        }
    };

    /** The winning. */
    private Winning winning;

    /** The piege. */
    private Piege piege;

    /** The item. */
    private Item item;

    /** The blood. */
    private Image blood;

    /** The x. */
    private int x;

    /** The y. */
    private int y;

    /** The item set. */
    public static boolean itemSet;

    /** The draw winning. */
    private boolean drawWinning = true;

    /**
     * Créer une nouvelle case a x,y sur la grille.
     *
     * @param x le x
     * @param y le y
     */
    public Case(final int x, final int y) {
        this.x = x;
        this.y = y;

        // 60 pixels is the reference cell size that drawImage scales against.
        setPreferredSize(new Dimension(60, 60));// 1024/17 = environ 60
        setMinimumSize(new Dimension(60, 60));
        setSize(60, 60);

        // Transparent so the grid background shows through.
        setOpaque(false);// invisibilité des cases = transparentes

        this.setTransferHandler(th);

        setLayout(new BorderLayout());
        addMouseListener(this);

        setBorder(BorderFactory.createLineBorder(Color.black));

    }

    /**
     * Retourne la grille sur laquelle est créée la case.
     *
     * @return la grille
     */
    public Grille getGrille() {
        // A case sits two containers below its Grille and must already be added, or getParent() is
        // null.
        return (Grille) getParent().getParent();
    }

    /**
     * Retourne la position en x.
     *
     * @return int x
     */
    public int getPosX() {
        return x;
    }

    /**
     * Retourne la position en y.
     *
     * @return int y
     */
    public int getPosY() {
        return y;
    }

    /**
     * Ajoute une tache de sang à l'endroit de la case.
     */
    public void addBlood() {
        blood = SpritesManager.getInstance().getBlood();
    }

    /**
     *
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(final Graphics g) {
        // Paint order: blood, then trap, then winning, with the pending item on top.
        super.paintComponent(g);
        if (blood != null) {
            drawImage(blood, g);
        }
        if (piege != null) {
            drawImage(piege.getImage(), g);
        }
        if (winning != null && drawWinning) {
            drawImage(winning.getImage(), g);
        }
        if (item != null) {
            // Inset by 1/12 and scaled to 5/6: in a 60x60 cell the item is drawn at (5,5), 50x50.
            g.drawImage(item.getImage(), getWidth() / 12, getHeight() / 12,
                    getWidth() * 5 / 6, getHeight() * 5 / 6, null);
        }
    }

    /**
     * Dessine l'image centrée dans la case, à l'échelle de la case.
     *
     * @param img l'image
     * @param g le graphics
     */
    private void drawImage(final Image img, final Graphics g) {
        // Sizes are relative to a 60-pixel cell and centred: a 40x40 image gives ws = 20, drawn at
        // 20*60/120 = 10, 40 wide; in a 120-wide cell at 20, 80 wide.
        final int w = img.getWidth(null);
        final int h = img.getHeight(null);
        final int ws = 60 - w;
        final int hs = 60 - h;
        g.drawImage(img, ws * getWidth() / 120,
                hs * getHeight() / 120, getWidth() * w
                / 60, getHeight() * h / 60, null);
    }

    /**
     * (non-Javadoc)
     * @see javax.swing.JComponent#paintChildren(java.awt.Graphics)
     */
    @Override
    protected void paintChildren(final Graphics g) {
        super.paintChildren(g);
    }

    /**
     * Retourne le winning contenu dans la case.
     *
     * @return le winning, null si absent
     */
    public Winning getWinning() {
        return winning;
    }

    /**
     * Si un winning est contenu dans la case.
     *
     * @return true, si winning
     */
    public boolean isWinning() {
        if (winning != null) {
            return true;
        }
        return false;
    }

    /**
     * Place l'item passe en parametre sur la case.
     * @param item
     *            objet a ajouter
     */
    public void setItem(final Item item) {
        // itemSet is static, one flag shared by every case.
        itemSet = true;
        this.getGrille().getLevel().getInventaire().setItemSet(true);
        this.getGrille().setCurrentCase(this);
        this.item = item;
        // The item leaves the inventory now; removeItem gives it back, validateItem does not.
        this.item.removeOne();
        setBorder(BorderFactory.createLineBorder(Color.red, 5));
        // Clearing the active item stops a further click from placing another copy.
        this.getGrille().getLevel().getInventaire().setActiveItem(null);//Vide le molette
        repaint();
    }

    /**
     * Retire un item sur la case.
     */
    public void removeItem() {
        remove(item);
        item.addOne();//retour a l'inventaire
        this.effacerNotreAmour();
    }

    /**
     * Methode permet au bouton de valider son item sur la map.
     */
    public void validateItem() {
        // Kept in a local because effacerNotreAmour nulls the field; the pending state is cleared
        // before the item acts on the case.
        final Item i = item;
        this.effacerNotreAmour();
        i.putOnCase(this);
    }

    /**
     * On efface les dernieres traces de notre amour.
     */
    private void effacerNotreAmour() {
        // Must undo everything setItem set: field, border, static flag, inventory flag and the
        // grid's current case.
        item = null;
        this.setBorder(BorderFactory.createLineBorder(Color.black));
        itemSet = false;
        this.getGrille().getLevel().getInventaire().setItemSet(false);
        this.getGrille().setCurrentCase(null);
        repaint();
    }

    // Piege
    /**
     * Place un piege p sur la case.
     *
     * @param p
     *            le piege
     */
    public void setPiege(final Piege p) {
        // The replaced trap is unregistered so the level's trap list matches the cases.
        if (piege != null) {
            getGrille().getLevel().removePiege(piege);
        }
        piege = p;
        getGrille().getLevel().addPiege(piege);

        // p must not be null.
        piege.retainCase(this);
        repaint();
    }

    /**
     * Retire un piege de la case.
     */
    public void removePiege() {
        if (piege == null) {
            return;
        }
        getGrille().getLevel().removePiege(piege);
        piege = null;
        this.repaint();
    }

    // Winning
    /**
     * Place le winning w sur la case, les multiple appel sont géré de façon
     * naturel.
     *
     * @param winning
     *            the winning
     */
    public void setWinning(final Winning winning) {
        // The old winning dies before the new one lives; setting the same winning again kills it
        // and then revives it.
        removeWinning();
        this.winning = winning;
        this.winning.retainCase(this);
        this.winning.live();
        repaint();
    }

    /**
     * Retire le winning de la case.
     */
    public void removeWinning() {
        if (winning == null) {
            return;
        }
        winning.die();
        winning = null;
        repaint();
    }

    /**
     * Tue le winning sur la case,
     * Lui rajoute une tache de sang.
     */
    public void killWinning() {
        // The blood mark stays after the winning is gone.
        removeWinning();
        addBlood();
    }

    /**
     * Retire le winning spécifié de la case, s'il est sur la case.
     *
     * @param w
     *            le winning a retirer
     */
    public void removeWinning(final Winning w) {
        // Identity comparison, not equals.
        if (winning == w) {
            removeWinning();
        }
    }

    /**
     * Deplace le winning de sa case a cette case.
     *
     * @param w
     *            le winning a deplacer
     */
    public void moveWinningToThisCase(final Winning w) {
        // The source case is cleared without die(), so the moved winning stays alive; whatever was
        // already here is killed. w must already have a case.
        w.getCase().winning = null;
        w.getCase().repaint();

        removeWinning();
        winning = w;
        winning.retainCase(this);
        this.repaint();
    }

    /**
     * Met a jour le piege et le winning de la case.
     *
     * @param elapsed
     *            le temps en ms ecoule
     */
    public void updateAnimations(final int elapsed) {
        // Trap updates before winning.
        if (piege != null) {
            piege.updateAnimations(elapsed);
        }
        if (winning != null) {
            winning.updateAnimations(elapsed);
        }
    }

    /**
     * Active ou cache l'affichage du winning sur la case.
     *
     * @param visible
     *            l'etat du winning
     */
    public void setDrawWinning(final boolean visible) {
        this.drawWinning = visible;
    }

    /**
     * Defini le display du cursor de souris a l'aide d'un item.
     *
     * @param active the active
     */
    public void setActiveItem(final Item active) {
        // Hand cursor if the active item fits here, the custom cursor if it does not, default if
        // none is active.
        if (active != null && active.canBePutOn(this)) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else if (active != null) {
            setCursor(SpritesManager.getInstance().getCurseur());
        } else {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     *
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(final MouseEvent e) {
        // This local shadows the item field.
        final Item item = getGrille().getLevel().getInventaire().getActiveItem();
        if(item != null && item.canBePutOn(this)) {
            // setItem clears the inventory's active item, so the local reference is still needed
            // for the sound.
            setItem(item);

            try {
                SoundManager.getInstance().createSound(getDropSoundData(item)).play();
            } catch (UnsupportedAudioFileException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (LineUnavailableException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     *
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(final MouseEvent e) {

    }

    /**
     *
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(final MouseEvent e) {
    }

    /**
     *  @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(final MouseEvent e) {
    }

    /**
     *
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(final MouseEvent e) {
    }
}
