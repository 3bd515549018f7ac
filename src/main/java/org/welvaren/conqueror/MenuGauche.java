/*
 * A left-hand panel with the score at the top, a random info panel in the centre and the reset
 * block at the bottom. The title and the three ints are passed unchanged to MenuScore.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class MenuGauche extends JPanel {
	private static final long serialVersionUID = 3513550023350416544L;

	private final MenuScore score;
	private final MenuInfo info;
	
	public MenuGauche(String titre, int or, int argent, int bronze) {
		info= new MenuInfo();
		score = new MenuScore(titre, or, argent, bronze);
		setLayout(new BorderLayout());
		add(new MenuReset(), BorderLayout.SOUTH);
		add(info, BorderLayout.CENTER);
		add(score, BorderLayout.NORTH);
	}

	public MenuScore getMenuScore() {
		return (score);
	}
	
	public MenuInfo getMenuInfo() {
		return (info);
	}

}
