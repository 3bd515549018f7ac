package org.welvaren.conqueror;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * La classe CaseChasseur.
 *
 *
 */
public class CaseChasseur extends JComponent {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -2599652396678309794L;

    /** The ch. */
    private Chasseur ch;

    /** The draw. */
    private boolean draw;

    /**
     * Instancie un nouvelle case chasseur.
     */
    public CaseChasseur() {
        setOpaque(false);
        // Only the preferred size is set, unlike Case.
        setPreferredSize(new Dimension(60, 60));// 1024/17 = environ 60
    }

    /**
     * Active l affichage du chasseur sur la case.
     *
     * @param visible le chasseur visible
     */
    public void setDrawChasseur(final boolean visible) {
        draw = visible;
    }

    /**
     * Define l'object {@link Chasseur} qui est affiche.
     * @param ch le chasseur.
     */
    public void setChasseur(final Chasseur ch) {
        this.ch = ch;
        // Assigning a hunter also makes it visible.
        draw = true;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        if (draw && ch != null) {
            g.drawImage(ch.getImage(), 0, 0, getWidth(), getHeight(), null);
            Image img = null;
            // Only 1 or 2 shots show an indicator; any other count shows none.
            if (ch.getBalles() == 2) {
                img = SpritesManager.getInstance().getDeuxBalles();
            } else if (ch.getBalles() == 1) {
                img = SpritesManager.getInstance().getUneBalle();
            }
            if (img != null) {
                // Indicator is doubled and put in the bottom-right corner: a 10x8 image in a 60x60
                // cell is drawn at (40,44), 20x16.
                g.drawImage(img, getWidth() - img.getWidth(null) * 2,
                        getHeight() - img.getHeight(null) * 2,
                        img.getWidth(null) * 2, img.getHeight(null) * 2, null);


            }
        }
    }

    /**
     * Retire le chasseur de sa case.
     */
    public void removeChasseur() {
        // Shown again only after a new setChasseur.
        draw = false;
        ch = null;
    }
}
