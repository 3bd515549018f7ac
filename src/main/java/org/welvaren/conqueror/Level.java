/*
 * Builds one playable level as a Swing panel from a level file and runs its turn logic. The
 * constructor reads the grid, the inventory and three integers for the left menu from the file,
 * picks a background by grid size, publishes itself in the static currentLevel and starts a
 * background thread that steps animations and repaints. endTurn runs traps, hunters, burrows and
 * killer rabbits in a fixed order over the collections filled by the add/remove methods, then
 * either opens a victory popup through aWinnerIsYou or closes the turn on the score menu.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Queue;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Level extends JImageBackground {
	private static final long serialVersionUID = 1L;
	
	private Grille grille;
	private Inventaire inventaire;
	private MenuScore score;
	private MenuInfo infos;
	private MenuDroite menuDroite;
	/**
	 * The iterators of ConcurrentLinkedQueue are weakly consistent, so an element added or removed
	 * while a phase loop runs over it does not throw ConcurrentModificationException.
	 */
	private Queue<Chasseur> chasseurs = new ConcurrentLinkedQueue<Chasseur>(); // Thread safe
	private Queue<Terrier> terriers = new ConcurrentLinkedQueue<Terrier>();
	/**
	 * Unlike the queues, this is a plain HashSet, which is why tuer() iterates over a copy.
	 */
	private Set<LapinTueur> tueurs = new HashSet<LapinTueur>();
	private Queue<Piege> pieges = new ConcurrentLinkedQueue<Piege>();
	private WinListener win;
	
	private Sound son;
	
	/**
	 * Set by each constructor, so it always refers to the most recently built level.
	 */
	public static Level currentLevel;
	
	private Thread t;
	
	public static boolean noLevel = true;
	
	public Level(File level) throws FileNotFoundException {
		// This scanner reads the file separately from Grille and Inventaire; only the first line
		// and the next three integer tokens are used here.
		Scanner s = new Scanner(level);
		s.nextLine(); // On enleve l'idName du level
		
		setLayout(new BorderLayout());
		
		grille = new Grille(level, this);
		inventaire = new Inventaire(level, grille);
		
		add(grille, BorderLayout.CENTER);
		
		menuDroite = new MenuDroite(inventaire);
		
		add(menuDroite, BorderLayout.LINE_END);
		
		// The arguments are evaluated left to right, so the three nextInt values go to MenuGauche
		// in file order. LevelManager must already have a current level, because its name is read
		// here.
		MenuGauche mg = new MenuGauche(LevelManager.getInstance().getCurrentLevel().getName(), s.nextInt(), s.nextInt(), s.nextInt());
		s.close();
		add(mg, BorderLayout.LINE_START);
		
		score = mg.getMenuScore();
		infos = mg.getMenuInfo();

		win = new DefaultWinListener();

		currentLevel = this;
		
		// Level number 14 always gets the full background, whatever its size. For other levels the
		// first matching bound wins: a 4x5 grid fails the first test (height 5 > 4) and takes the
		// long background, while a 5x4 grid fails the first two tests and takes the medium one.
		if (LevelManager.getInstance().getCurrentLevel().getNumero() == 14) {
			this.setImage(SpritesManager.getInstance().getFond());
		} else if (grille.getLargeur() <= 4 && grille.getHauteur() <= 4) {
	        this.setImage(SpritesManager.getInstance().getFondPetit());
	    } else if (grille.getLargeur() <= 4 && grille.getHauteur() <= 6) {
	        this.setImage(SpritesManager.getInstance().getFondLong());
	    } else if (grille.getLargeur() <= 6 && grille.getHauteur() <= 6) {
	    	this.setImage(SpritesManager.getInstance().getFondMoyen());
	    } else {
	        this.setImage(SpritesManager.getInstance().getFond());
	    }

		setDoubleBuffered(true);

		startAnimations();
	}
	
	public void startAnimations() {
		// Interrupts any thread this level already started, so calling this twice does not leave
		// two loops repainting.
		stopAnimations();
		
		t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for(;;) {
						// The frame index runs 0..95 and then wraps to 0. At about 12 frames a
						// second, one full cycle lasts about 8 seconds.
						for(int i=0; i<96; ++i) {
							updateAnimations(i);
							// repaint only schedules a paint, so it can be called from this
							// background thread.
							repaint();
							Thread.sleep(83, 333333); // environ 1/12 seconde
						}
					}
				} catch (InterruptedException e) {
					// Reached when stopAnimations interrupts the thread, whether it is sleeping or
					// about to sleep; returning ends the animation loop.
					return;
				}
			}
		});
		t.start();
	}
	
	public void stopAnimations() {
		if (t != null)
			t.interrupt();
	}
	
	public void setInfo(JComponent info) {
		infos.setInfo(info);
	}
	
	public void setInfo(String info) {
		JLabel jl = new JLabel(info);
		jl.setFont(SpritesManager.getInstance().getFont().deriveFont(16f));
		setInfo(jl);
	}
	
	/**
	 * Runs on the animation thread, not the Swing thread. Hunters are stepped first, then the
	 * grid.
	 */
	public void updateAnimations(int i) {
		for(Chasseur c : chasseurs)
			c.updateAnimations(i);
		grille.updateAnimations(i);
	}

	public Grille getGrille() {
		return grille;
	}

	public void setGrille(Grille grille) {
		this.grille = grille;
	}
	
	public Inventaire getInventaire() {
		return inventaire;
	}

	public void setInventaire(Inventaire inventaire) {
		this.inventaire = inventaire;
	}

	public void endTurn() {
		// on bloque le click des boutons
		Fenetre.getInstance().setInputBlocked(true);

		// Any item left pending on the selected case is committed before the turn resolves.
		if (Grille.currentCase != null) {
			Grille.currentCase.validateItem();
		}
		
		// The order matters. Traps fire and hunters shoot, then burrows create their rabbits, then
		// traps and hunters run a second time so that anything the burrows created is handled
		// within the same turn.
		prepareEndTurn();
		itsATrap();
		activerChasseurs(); // Les chasseurs tirent
		popLapins(); // Les terriers creent leurs lapins
		itsATrap();
		activerChasseurs(); // On traite a nouveau les chasseurs

		// The win check comes before the killer rabbits move. On a win, input is unblocked before
		// the popup, and neither the killer rabbit phases nor score.endTurn run.
		if(win.allYourBaseAreBelongToUs(this))
		{
			Fenetre.getInstance().setInputBlocked(false);
			aWinnerIsYou();
			return;
		}
		else {
			// Killer rabbits move first and kill afterwards. Traps then fire a third time on the
			// resulting board.
			deplacerTueurs();
			tuer();
			itsATrap();
			score.endTurn();

			// on debloque le click des boutons
			Fenetre.getInstance().setInputBlocked(false);
		}
	}

	public void prepareEndTurn()
	{
		// Prepare chaque chasseur pour la fin du tour
		for(Chasseur c : chasseurs)
			c.prepareEndTurn();
	}

	/* Fait appeler la methode tirer() par chaque chasseur
	 */
	public void activerChasseurs()
	{
		// Each hunter receives this level, so it can reach the level's methods and collections
		// while the loop is running.
		for(Chasseur c : chasseurs)
			c.tirer(this);
	}

	public void popLapins()
	{
		for(Terrier t : terriers)
			t.popLapins();
	}

	// Deplace chaque lapin tueur
	public void deplacerTueurs()
	{
		for(LapinTueur l : tueurs)
			l.deplacer();
	}

	// Appelle tuer() sur chaque lapin tueur encore present dans la liste
	public void tuer()
	{
		// On copie l'ensemble dans une ArrayList, pour eviter une ConcurrentModificationException
		for(LapinTueur l : new ArrayList<LapinTueur>(tueurs)) {
			if(tueurs.contains(l)) // et on verifie que le lapin n'a pas deja ete supprime de la liste
				l.tuer();
		}
	}

	// Fait appeler activerPiege() a chaque piege
	public void itsATrap()
	{
		for(Piege p : pieges)
			p.activerPiege();
	}

	// Ajoute un chasseur
	public void addChasseur(Chasseur c)
	{
		chasseurs.add(c);
	}

	// Supprime un chasseur
	public void removeChasseur(Chasseur c)
	{
		chasseurs.remove(c);
	}

	public void addTerrier(Terrier t) {
		terriers.add(t);
	}

	public void removeTerrier(Terrier t)
	{
		terriers.remove(t);
	}

	public void addTueur(LapinTueur l)
	{
		tueurs.add(l);
	}

	public void removeTueur(LapinTueur l)
	{
		tueurs.remove(l);
	}

	public void addPiege(Piege p)
	{
		pieges.add(p);
	}

	public void removePiege(Piege p)
	{
		pieges.remove(p);
	}

	/**
	 * The score is submitted before the popup is built. isLastLevel decides between the
	 * level-complete popup with a next-level button and the end-of-game popup, which shows totals
	 * and has no next button.
	 */
	public void aWinnerIsYou() {
		this.score.submit();
		if(!LevelManager.getInstance().isLastLevel())
		{

			JImageBackground jib = new JImageBackground(SpritesManager.getInstance().getPopup());
			jib.setBorder(BorderFactory.createLineBorder(new Color(152, 109, 59)));
			jib.setBackground(new Color(152, 109, 59));
			jib.setLayout(new BorderLayout());
			
			JPanel jp = new JPanel();				 
			jp.setOpaque(false);
			jp.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			jib.add(jp, BorderLayout.NORTH);
			jp.setLayout(new BorderLayout());
			
			JPanel jp2 = new JPanel();
			jp2.setOpaque(false);
			// One medal icon per medal earned, so a score of 0 medals leaves this row empty.
			for(int i = 0; i < score.getMedailles(); i ++)
				jp2.add(new JLabel(new ImageIcon(SpritesManager.getInstance().getMedaille())));
			jp.add(jp2, BorderLayout.SOUTH);
			
			JLabel jl = new JLabel("Niveau termine !");
			jl.setFont(SpritesManager.getInstance().getFont());
			jl.setForeground(Color.white);
			jl.setHorizontalAlignment(SwingConstants.CENTER);
			jp.add(jl, BorderLayout.NORTH);
			
			jp = new JPanel();
			jp.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			jp.setOpaque(false);
			jp.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 0));
			JButton button = new JImageButton(new ImageIcon(SpritesManager.getInstance().getSuivant()), new ImageIcon(SpritesManager.getInstance().getSuivantActive())); 
			button.addActionListener(new NiveauSuivantListener());
			jp.add(button);
			button = new JImageButton(new ImageIcon(SpritesManager.getInstance().getReset()), new ImageIcon(SpritesManager.getInstance().getResetActive()));
			button.addActionListener(new RecommencerNiveauListener());
			jp.add(button);
			button = new JImageButton(new ImageIcon(SpritesManager.getInstance().getRetourMenu()), new ImageIcon(SpritesManager.getInstance().getRetourMenuActive()));
			button.addActionListener(new MenuPrincipalListener());
			jp.add(button);
			jib.add(jp, BorderLayout.SOUTH);
			try{
				// Only medal counts 1, 2 and 3 create a victory sound here. Any other count
				// assigns nothing in this switch.
				switch(score.getMedailles())
				{
					case 1: son = SoundManager.getInstance().createSound(SoundManager.VICTORY_1); break;
					case 2: son = SoundManager.getInstance().createSound(SoundManager.VICTORY_2); break;
					case 3: son = SoundManager.getInstance().createSound(SoundManager.VICTORY_3); break;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
							
			try {
				// Blocks the calling thread for one second before the game music stops and the
				// popup appears.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
						
			SoundManager.getInstance().stopGame();
			Fenetre.getInstance().showPopup(jib);
			if (son != null)
				son.play();
		}

		else
		{
			JImageBackground jib = new JImageBackground(SpritesManager.getInstance().getPopup());
			jib.setBorder(BorderFactory.createLineBorder(new Color(152, 109, 59)));
			jib.setBackground(new Color(152, 109, 59));
			jib.setLayout(new BorderLayout());
			
			JLabel jlFeli = new JLabel("Jeu termine ! Bravo !");
			jlFeli.setFont(SpritesManager.getInstance().getFont());
			jlFeli.setForeground(Color.white);
			jlFeli.setHorizontalAlignment(SwingConstants.CENTER);
			jib.add(jlFeli, BorderLayout.NORTH);
			
			JPanel medailles = new JPanel();
			medailles.setOpaque(false);
			for(int i = 0; i < score.getMedailles(); i ++)
				medailles.add(new JLabel(new ImageIcon(SpritesManager.getInstance().getMedaille())));
			
			// The maximum is three medals per level; with 10 levels the label reads, for example,
			// "17/30".
			JLabel jlMedailles = new JLabel(LevelManager.getInstance().getTotalMedailles() + "/" + (LevelManager.getInstance().getNombreLevels()*3), new ImageIcon(SpritesManager.getInstance().getMedaille()), SwingConstants.CENTER);
			jlMedailles.setFont(SpritesManager.getInstance().getFont());
			jlMedailles.setForeground(Color.white);
			jlMedailles.setHorizontalAlignment(SwingConstants.LEFT);
			
			JLabel jlTours = new JLabel(LevelManager.getInstance().getTotalTours() + " TOURS");
			jlTours.setFont(SpritesManager.getInstance().getFont());
			jlTours.setForeground(Color.white);
			jlTours.setHorizontalAlignment(SwingConstants.RIGHT);
			
			JPanel jpRecap = new JPanel();
			jpRecap.setOpaque(false);
			jpRecap.setLayout(new BorderLayout());
			jpRecap.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			jpRecap.add(jlMedailles, BorderLayout.WEST);
			jpRecap.add(jlTours, BorderLayout.EAST);
			
			JPanel scores = new JPanel();
			scores.setOpaque(false);
			scores.setLayout(new BorderLayout());
			scores.add(medailles, BorderLayout.NORTH);
			scores.add(jpRecap, BorderLayout.SOUTH);
			
			jib.add(scores, BorderLayout.CENTER);
			
			JButton reset = new JImageButton(new ImageIcon(SpritesManager.getInstance().getReset()), new ImageIcon(SpritesManager.getInstance().getResetActive()));
			reset.addActionListener(new RecommencerNiveauListener());
			JButton menu = new JImageButton(new ImageIcon(SpritesManager.getInstance().getRetourMenu()), new ImageIcon(SpritesManager.getInstance().getRetourMenuActive()));
			menu.addActionListener(new MenuPrincipalListener());
			JPanel boutons = new JPanel();
			boutons.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			boutons.setOpaque(false);
			boutons.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 0));
			boutons.add(reset);
			boutons.add(menu);
			jib.add(boutons, BorderLayout.SOUTH);
			
			try {
				switch(score.getMedailles()) {
					case 1: son = SoundManager.getInstance().createSound(SoundManager.VICTORY_1); break;
					case 2: son = SoundManager.getInstance().createSound(SoundManager.VICTORY_2); break;
					case 3: son = SoundManager.getInstance().createSound(SoundManager.VICTORY_3); break;
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
							
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
						
			SoundManager.getInstance().stopGame();
			Fenetre.getInstance().showPopup(jib);
			if (son != null)
				son.play();
		}
	}

	/**
	 * Returns the hunter with the smallest squared distance from cell (x, y) to that hunter's spot
	 * on its border. For example, a HAUT hunter at position 2 seen from (3, 1) gives 1*1 + 1*1 =
	 * 2. Squared values keep the same ordering without a square root. Because the comparison is
	 * strict, the first hunter in queue order wins a tie. With no hunters the method returns null.
	 */
	public Chasseur getNearestChasseur(int x, int y)
	{
		int distMax = Integer.MAX_VALUE;
		Chasseur near = null;
		for(Chasseur c : chasseurs)
		{
			int dist = 0;
			switch(c.getBord())
			{
				case HAUT:
					dist = y*y + (x-c.getPosition())*(x-c.getPosition());
					break;
				case BAS:
					// For BAS the vertical distance is measured from the grid height. With height
					// 6 and y = 4 the vertical term is 2*2 = 4.
					dist = (grille.getHauteur()-y)*(grille.getHauteur()-y) + (x-c.getPosition())*(x-c.getPosition());
					break;
				case GAUCHE:
					dist = x*x + (y-c.getPosition())*(y-c.getPosition());
					break;
				case DROITE:
					dist = (grille.getLargeur()-x)*(grille.getLargeur()-x) + (y-c.getPosition())*(y-c.getPosition());
					break;
			}
			if(dist < distMax)
			{
				distMax = dist;
				near = c;
			}
		}
		return near;
	}
	
	/**
	 * Also starts the tutorial chain at step 1 for the current level.
	 */
	public void applyFocus() {
		menuDroite.applyFocus();
		showTuto(1);
	}
	
	public void showTuto(int i) {
	    try {
	        // For example, level 3, step 2 reads "media/images/tuto/3-2.png". The chain stops at
	        // the first step number without a file.
	        File f = new File("media/images/tuto/" + LevelManager.getInstance().getCurrentLevel().getNumero() + "-" + i + ".png");
	        if(!f.exists())
	            return; // Si l'etape du tutoriel n'existe pas, ferme le tutoriel immediatement.
	        JImageBackground jib = new JImageBackground(SpritesManager.getInstance().getPopup());
	        jib.setBorder(BorderFactory.createLineBorder(new Color(152, 109, 59)));
	        jib.setBackground(new Color(152, 109, 59));
	        jib.setLayout(new GridBagLayout());
	        jib.add(new JLabel(new ImageIcon(ImageIO.read(f))), new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(10,10,10,10),0,0));
	        JButton button = new JImageButton(new ImageIcon(SpritesManager.getInstance().getValidAction()), new ImageIcon(SpritesManager.getInstance().getValidActionActive()));
	        button.addActionListener(new HideTuto(i));
	        jib.add(button, new GridBagConstraints(0,1,1,1,1,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,10),0,0));
	        Fenetre.getInstance().showPopup(jib);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
	public void showTuto(JComponent comp, Runnable callback) {
	}
	
	/**
	 * The button listener for one tutorial step. It closes the current popup and asks for step
	 * i+1, which ends the chain when that image does not exist.
	 */
	private final class HideTuto implements ActionListener {
	    private final int i;

	    public HideTuto(int i) {
	        this.i = i;
	    }

	    @Override
	    public void actionPerformed(ActionEvent e) {
	        Fenetre.getInstance().removePopup();
	        Level.this.showTuto(i + 1);
	    }
	}
	
}
