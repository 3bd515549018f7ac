/*
 * A fixed 183×241 image panel that stacks three buttons vertically: restart the level, return to
 * the main menu, and mute.
 */
package org.welvaren.conqueror;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MenuReset extends JImageBackground {
	
	private static final long serialVersionUID = -3312687441787310748L;

	public MenuReset() {
		super(SpritesManager.getInstance().getMenuReset());
		setPreferredSize(new Dimension(183, 241));
		setLayout(new GridBagLayout());
		
		JButton bouton;
		// One constraints object is reused, and gridy is advanced after each add. Because every
		// row has weight 1.0, the three buttons share the height equally and sit centred in their
		// rows.
		GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		
		bouton = new JImageButton(new ImageIcon(SpritesManager.getInstance().getReset()), new ImageIcon(SpritesManager.getInstance().getResetActive()));
		// Restart uses the same listener as the main menu's play button.
		bouton.addActionListener(new RecommencerNiveauListener());
		add(bouton, c);
		c.gridy++;

		bouton = new JImageButton(new ImageIcon(SpritesManager.getInstance().getRetourMenu()), new ImageIcon(SpritesManager.getInstance().getRetourMenuActive()));
		bouton.addActionListener(new MenuPrincipalListener());
		add(bouton, c);
		c.gridy++;
		
		bouton = new MuteButton();
		add(bouton, c);
	}

}
