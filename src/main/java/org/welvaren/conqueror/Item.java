package org.welvaren.conqueror;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import javax.activation.DataHandler;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

/**
 * An {@link Item} is a drag-n-dropable object to put on the grid, such as an
 * arrow or an object to be put on a given case.
 */
public abstract class Item extends JPanel implements MouseListener {
    /**
     * Serialization version for this panel; change it only if the serialized form changes.
     */
    private static final long serialVersionUID = 1158596329378646984L;

    /** The quantity of this item. */
    private int quantite = 1;

    /** The image. */
    private final Image img;

    /**
     * An overlay invisible JLabel that represents what will be visible on the
     * screen instead of the panel itself. Visual hint for the user.
     */
    private final JLabel uncenterize;

    /** The item's mouse motion listener. */
    private static final MouseMotionListener ma = new MouseMotionAdapter() {

        // A drag starts only while no item is set on a case. A failed sound is printed and does
        // not stop the drag.
        public void mouseDragged(MouseEvent e) {
            if (!Case.itemSet) {

                ((Item) e.getComponent()).getTransferHandler().exportAsDrag(
                        (Item) e.getComponent(), e, TransferHandler.MOVE);

                try {
                    SoundManager.getInstance().createSound(SoundManager.DRAG_ITEM)
                            .play();
                } catch (UnsupportedAudioFileException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (LineUnavailableException e1) {
                    e1.printStackTrace();
                }
            }
        }

    };

    /** The transfer handler used */
    private static final TransferHandler th = new TransferHandler() {

        private static final long serialVersionUID = -4946345259727150862L;

        @Override
        public int getSourceActions(JComponent c) {
            // Offering no source action while an item is set makes Swing refuse the drag, matching
            // the check in mouseDragged.
            return Case.itemSet ? NONE : MOVE;
        }

        @Override
        protected Transferable createTransferable(JComponent c) {
            // The transferable wraps this very component under a JVM-local object flavour for
            // Item, so a drop target in the same JVM gets this Item instance.
            return new DataHandler(c, DataFlavor.javaJVMLocalObjectMimeType + ";class="
                    + Item.class.getCanonicalName());
        }

        // A finished MOVE leaves quantite untouched here.
        @Override
        protected void exportDone(JComponent c, Transferable t, int action) {
            // does nothing
        }
    };

    /**
     * Creates a new {@link Item}.
     * 
     * @param img
     *            The image this item will represent.
     */
    public Item(Image img) {
        // set the default size
        setPreferredSize(new Dimension(50, 50));
        // Both the preferred and the actual size are set, so the panel is 50x50 even before a
        // layout manager runs.
        setSize(50, 50);
        setTransferHandler(th);
        addMouseListener(this);
        addMouseMotionListener(ma);
        setBackground(Color.black);
        this.img = img;
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        // The placeholder has the same 50x50 size, so swapping it in keeps the layout slot. It
        // starts hidden because quantite starts at 1.
        uncenterize = new JLabel();
        uncenterize.setPreferredSize(new Dimension(50, 50));
        uncenterize.setVisible(false);
    }

    /**
     * Removes one occurrence (unless it's infinite) of this item.
     */
    public void removeOne() {
        // Infinite items never change count or visibility.
        if (isInfinite())
            return;
        // Only the step from 1 to 0 swaps this panel for the placeholder. Counts below zero do not
        // swap again.
        if (--quantite == 0) {
            setVisible(false);
            uncenterize.setVisible(true);
        }
        repaint();
    }

    /**
     * Adds one occurrence of this item.
     */
    public void addOne() {
        // Only the step from 0 to 1 brings the panel back and hides the placeholder.
        if (quantite++ == 0) {
            setVisible(true);
            uncenterize.setVisible(false);
        }
        repaint();
    }

    /**
     * Returns the associated {@link Image}.
     * 
     * @return img The image
     */
    public Image getImage() {
        return img;
    }

    /**
     * Returns true if this item can be put on the given {@link Case} c.
     * 
     * @param c
     *            The case to check.
     * @return Whether this item can be put on this specified case.
     */
    public abstract boolean canBePutOn(Case c);

    /**
     * Puts this item on a given {@link Case} c.
     * 
     * @param c
     *            The case to put this item on.
     */
    public abstract void putOnCase(Case c);

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The image is stretched to the current size.
        g.drawImage(img, 0, 0, getWidth(), getHeight(), null);

        if (!isInfinite()) {
            // draw the number of items left
            Color c = g.getColor();
            g.setColor(Color.red);
            g.setFont(g.getFont().deriveFont(22f).deriveFont(Font.BOLD));
            Rectangle2D r = g.getFontMetrics().getStringBounds(String.valueOf(quantite), g);
            // The count is right-aligned 3px from the right edge, with its baseline 6px above the
            // bottom of a fixed 50x50 box. A text 12px wide is drawn at x = 50-3-12 = 35.
            g.drawString(String.valueOf(quantite), (int) (50 - 3 - r.getWidth()), 50 - 6);
            g.setColor(c);
        }
    }

    /**
     * Equality is by class only, so all instances of one subclass are equal whatever their image,
     * quantity or arrow direction. The hash code follows the same rule.
     */
    public int hashCode() {
        return getClass().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        return getClass().equals(obj.getClass());
    }

    /**
     * Returns true if this item can't be exhausted. (Unlimited arrows etc)
     * 
     * @return True if this item can't be exausted, false otherwise.
     */
    public boolean isInfinite() {
        // Items are finite unless a subclass overrides this.
        return false;
    }

    /** Toggles this item as the inventory's active item. */
    @Override
    public void mouseClicked(MouseEvent e) {
        if(Case.itemSet) return;
        // The sound plays only when selecting, not when deselecting. A second click on the active
        // item clears the selection.
        if (!this.equals(Level.currentLevel.getInventaire().getActiveItem()))
            try {
                SoundManager.getInstance().createSound(SoundManager.DRAG_ITEM).play();
            } catch (UnsupportedAudioFileException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (LineUnavailableException e1) {
                e1.printStackTrace();
            }
        Level.currentLevel.getInventaire().setActiveItem(
                this.equals(Level.currentLevel.getInventaire().getActiveItem()) ? null
                        : this);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Returns the component that should be made visible instead of this one
     * when the user attempts a drag-n-drop. Default implementation returns an
     * empty <code>JLabel</code> of the same size, which is invisible by default
     * and becomes visible when this {@link Item} has no items remaining.
     * 
     * @return The component that should be set visible on the Inventaire
     *         instead of this one.
     */
    public JComponent getUncenterize() {
        return uncenterize;
    }

}
