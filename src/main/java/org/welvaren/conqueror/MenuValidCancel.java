/*
 * A fixed 156×210 image panel holding a validate button, which ends the turn, above a cancel
 * button. The validate button is kept so applyFocus can give it keyboard focus.
 */
package org.welvaren.conqueror;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MenuValidCancel extends JImageBackground {
	private static final long serialVersionUID = -4289620898894522842L;
	
	private JButton valid;

	public MenuValidCancel() {
		super(SpritesManager.getInstance().getValidCancelAction());
		setPreferredSize(new Dimension(156, 210));
		setLayout(new GridBagLayout());
		
		JButton bouton;
		GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);

		bouton = new JImageButton(new ImageIcon(SpritesManager.getInstance().getValidAction()), new ImageIcon(SpritesManager.getInstance().getValidActionActive()));
		// The button accepts focus. With traversal keys disabled, Tab and Shift-Tab reach it as
		// ordinary key events instead of moving focus.
		bouton.setFocusable(true);
		bouton.addActionListener(new FinTourListener());
		bouton.setFocusTraversalKeysEnabled(false);
		// Kept for applyFocus; the cancel button is not stored.
		valid = bouton;
		add(bouton, c);
		
		bouton = new JImageButton(new ImageIcon(SpritesManager.getInstance().getCancelAction()), new ImageIcon(SpritesManager.getInstance().getCancelActionActive()));
		bouton.addActionListener(new CancelActionListener());
		c.gridy++;
		add(bouton, c);
	}

	public void applyFocus() {
		// requestFocusInWindow can fail while the button is not yet displayable or visible, so
		// callers should invoke it after the panel is shown.
		valid.requestFocusInWindow();
	}
}
