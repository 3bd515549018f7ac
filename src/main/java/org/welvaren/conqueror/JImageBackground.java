/*
 * Panel that paints an optional image stretched over itself, drawn after the normal background so
 * the image lies on top of it.
 */
package org.welvaren.conqueror;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

public class JImageBackground extends JPanel {

    private static final long serialVersionUID = 6221360471702083829L;

    private Image img;

    public JImageBackground() {
        this(null);
    }

    public JImageBackground(Image img) {
        this.img = img;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Image i = getImage();

        if (i != null) {
            Insets ins = getInsets();
            // Offset and size take the insets into account: a 100x100 panel with insets of 5 on
            // every side draws the image at (-5,-5) with a size of 110x110.
            g.drawImage(i, -ins.left, -ins.top, getWidth() + ins.left + ins.right,
                    getHeight() + ins.top + ins.bottom, null);
        }
    }

    public void setImage(Image img) {
        this.img = img;
    }

    public Image getImage() {
        return img;
    }

}
