/*
 * A fixed 156×768 right-hand panel with the given inventaire at the top and the validate/cancel
 * block at the bottom. applyFocus passes focus through to that block's validate button.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

public class MenuDroite extends JPanel {
	private static final long serialVersionUID = 84527675401105765L;
	
	private final MenuValidCancel validCancel;
	
	public MenuDroite(Inventaire inventaire) {
		validCancel = new MenuValidCancel();
		
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(156, 768));
		setSize(156, 768);
		setBackground(new Color(152, 109, 59));
		add(inventaire, BorderLayout.NORTH);
		add(validCancel, BorderLayout.SOUTH);
	}
	
	public void applyFocus() {
		validCancel.applyFocus();
	}
}
