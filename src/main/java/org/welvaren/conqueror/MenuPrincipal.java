/*
 * The main menu screen. Play, level-select and credits buttons are stacked on the east side, and
 * quit sits at the bottom-left, all over a full-panel background image. Building it starts the
 * menu music.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class MenuPrincipal extends JPanel {
	private static final long serialVersionUID = 3119167913171705050L;
	
	private JButton commencerPartie;
	private JButton choisirLevel;
	private JButton credits;
	private JButton quitter;

	public MenuPrincipal() {
		setLayout(new BorderLayout());
		
		JPanel partie = new JPanel();
		
		partie.setOpaque(false);
		add(partie, BorderLayout.EAST);
		partie.setLayout(new GridBagLayout());
		
		commencerPartie = new JImageButton(new ImageIcon(SpritesManager.getInstance().getPlay()), new ImageIcon(SpritesManager.getInstance().getPlayFond()));
		// Play reuses the restart-level listener. It is the only button here that also gets a
		// ButtonListener for mouse events.
		commencerPartie.addActionListener(new RecommencerNiveauListener());
		commencerPartie.addMouseListener(new ButtonListener());
		
		choisirLevel = new JImageButton(new ImageIcon(SpritesManager.getInstance().getNiveau()), new ImageIcon(SpritesManager.getInstance().getNiveauFond()));
		choisirLevel.addActionListener(new SelectionNiveauListener());
		
		credits = new JImageButton(new ImageIcon(SpritesManager.getInstance().getCredits()), new ImageIcon(SpritesManager.getInstance().getCreditsFond()));
		credits.addActionListener(new CreditsListener());
		
		quitter = new JImageButton(new ImageIcon(SpritesManager.getInstance().getExit()), new ImageIcon(SpritesManager.getInstance().getExitFond()));
		quitter.addActionListener(new QuitterListener());
		
		// The first and third rows carry weight 1.0, anchored SOUTH and NORTH. The middle row has
		// weight 0 and 20px top and bottom insets. This pulls the three buttons together around
		// the vertical centre.
		GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		partie.add(commencerPartie, c);
		c = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 0, 20, 0), 0, 0);
		partie.add(choisirLevel, c);
		c = new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		partie.add(credits, c);
		c.gridy++;
		
		// A second transparent panel on the west side. Its 20px left and bottom insets keep quit
		// off the corner.
		partie = new JPanel();
		partie.setOpaque(false);
		add(partie, BorderLayout.WEST);
		partie.setLayout(new GridBagLayout());
		partie.add(quitter, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 20, 20, 0), 0, 0));
		
		// Called on every construction; MenuManager's cache keeps that to one build through
		// createMenuPrincipal.
		SoundManager.getInstance().startMenu();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawn after super.paintComponent so the image covers the cleared background, stretched
		// to the panel's current size.
		g.drawImage(SpritesManager.getInstance().getMainMenu(), 0, 0, getWidth(), getHeight(), null);
	}

	public JButton getCommencerPartie() {
		return commencerPartie;
	}

	public JButton getChoisirLevel() {
		return choisirLevel;
	}

	public JButton getCredits() {
		return credits;
	}

	public JButton getQuitter() {
		return quitter;
	}

	
}
