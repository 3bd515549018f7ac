/*
 * Tracks the turn count and the medals still held for a level, and shows them under a title. Each
 * endTurn increments the turn and may drop one medal. submit hands the current turns and medals to
 * LevelManager.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MenuScore extends JPanel {
	private static final long serialVersionUID = 3702991727813305122L;
	
	private int turns;
	private int medals;
	/**
	 * Turn thresholds indexed by medal slot. Index 2, from the first constructor argument, is
	 * checked first while all three medals are held.
	 */
	private final int[] turnsForMedals;
	private JLabel turnsLabel;
	private final JLabel[] medalLabels;
	
	public MenuScore(String mode, int medJaune, int medRouge, int medBlanc) {
		// Starts at 1 to match the initial "TOUR 1" label.
		turns = 1;
		medals = 3;

		// Le nombre de tours auquel il faut gagner la (ième) médaille pour la conserver jusqu'à la fin
		turnsForMedals = new int[3];
		turnsForMedals[0] = medBlanc;
		turnsForMedals[1] = medRouge;
		turnsForMedals[2] = medJaune;
		setLayout(new BorderLayout());
		
		JImageBackground p = new JImageBackground(SpritesManager.getInstance().getMenuScoreTitre());
		p.setPreferredSize(new Dimension(183, 67));
		p.setLayout(new BorderLayout());
		JLabel label = new JLabel(mode);
		
		label.setFont(SpritesManager.getInstance().getFont());
		label.setForeground(Color.white);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		
		p.add(label, BorderLayout.CENTER);
		add(p, BorderLayout.NORTH);
		
		p = new JImageBackground(SpritesManager.getInstance().getMenuScore());
		p.setLayout(new GridBagLayout());
		
		// The gridwidth of 3 lets the turn and "MEDAILLES" rows span the three medal columns added
		// below.
		GridBagConstraints c = new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0);

		turnsLabel = new JLabel("TOUR 1");
		
		turnsLabel.setFont(SpritesManager.getInstance().getFont().deriveFont(18f));
		turnsLabel.setForeground(Color.white);
		p.add(turnsLabel, c);
		c.gridy++;
		
		label = new JLabel("MEDAILLES");
		
		label.setFont(SpritesManager.getInstance().getFont().deriveFont(18f));
		label.setForeground(Color.white);
		p.add(label, c);
		
		c.gridy++;
		c.weighty = 1.0f;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.CENTER;
		medalLabels = new JLabel[3];
		medalLabels[0] = new JLabel(new ImageIcon(SpritesManager.getInstance().getMedaille()));
		p.add(medalLabels[0], c); c.gridx++;
		medalLabels[1] = new JLabel(new ImageIcon(SpritesManager.getInstance().getMedaille()));
		p.add(medalLabels[1], c); c.gridx++;
		medalLabels[2] = new JLabel(new ImageIcon(SpritesManager.getInstance().getMedaille()));
		p.add(medalLabels[2], c);
		
		add(p, BorderLayout.CENTER);
		setPreferredSize(new Dimension(183, 251));
	}

	public void endTurn() {
		turnsLabel.setText("TOUR "+ (++turns));
		
		// Only the highest remaining slot is tested. For example, with medJaune = 3, ending turn 3
		// makes turns 4, and 3 < 4 removes medal 2. At most one medal is lost per call, even if
		// several thresholds have passed.
		if(medals > 0 && turnsForMedals[medals-1] < turns) {
			// Clearing the icon keeps the label in the layout, so the remaining medals do not
			// shift.
			medalLabels[--medals].setIcon(null);
		}
	}
	
	public void submit() {
		LevelManager.getInstance().registerScore(turns, medals);
	}

	public int getMedailles() {
		return medals;
	}
}
