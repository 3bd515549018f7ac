/*
 * Builds the credits screen over the credits sprite background, placing one image button in a
 * transparent bottom strip whose clicks go to a MenuPrincipalListener.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Écran des crédits du jeu, avec un retour au menu principal.
 */
public class Credits extends JImageBackground {
	private static final long serialVersionUID = -1586482313390476511L;

	public Credits() {
		super(SpritesManager.getInstance().getCreditsMenu());
		setLayout(new BorderLayout());

		JPanel bas = new JPanel();
		// Transparent so the credits background stays visible behind the strip.
		bas.setOpaque(false);
		bas.setLayout(new BorderLayout());
		// Keeps the button 15 pixels off the bottom and side edges.
		bas.setBorder(BorderFactory.createEmptyBorder(0, 15, 15, 15));
		JButton jb = new JImageButton(new ImageIcon(SpritesManager.getInstance().getCancelAction()), new ImageIcon(SpritesManager.getInstance().getCancelActionActive()));
		jb.addActionListener(new MenuPrincipalListener());
		bas.add(jb, BorderLayout.EAST);

		add(bas, BorderLayout.SOUTH);
	}
}
