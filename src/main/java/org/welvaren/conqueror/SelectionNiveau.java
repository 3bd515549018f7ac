/*
 * Builds the level-select screen from LevelManager's score list once, at construction. The screen
 * shows a grid of five buttons per row, one per score, and a bottom bar with a back button and
 * running totals. An unlocked level gets a LevelButton that draws its earned medal over the level
 * icon and starts that level on click. A locked level gets a plain button with no listener.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Interface graphique permettant de sélectionner le niveau à lancer.
 */
public class SelectionNiveau extends JImageBackground {
	private static final long serialVersionUID = 4386901021498941416L;

	private static final class LevelButton extends JImageButton {
		private static final long serialVersionUID = -2948694438605559707L;
		
		private final Image img;
		
		public LevelButton(LevelManager.Score s) {
			super(new ImageIcon(SpritesManager.getInstance().getClearLevel(s.getNumero())), new ImageIcon(SpritesManager.getInstance().getClearActiveLevel(s.getNumero())));
			// A medal count of 1 to 3 chooses an overlay; any other count, such as 0, leaves img
			// null so nothing is drawn.
			switch(s.getMedailles()) {
			case 1: img = SpritesManager.getInstance().getMedailleLevel1(); break;
			case 2: img = SpritesManager.getInstance().getMedailleLevel2(); break;
			case 3: img = SpritesManager.getInstance().getMedailleLevel3(); break;
			default: img = null;
			}
			
			addActionListener(new SelectNiveauListener(s));
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if(img != null) {
				int bw = getWidth();
				int bh = getHeight();			
				int iw = img.getWidth(null);
				int ih = img.getHeight(null);
				
				// Scales the medal to fit inside the button while keeping its aspect ratio, then
				// centres it. For a 100x80 button and a 50x50 image, hRatio is 2 and vRatio is
				// 1.6, so ratio 1.6 gives 80x80 drawn at (10, 0).
				float hRatio = (float) bw/iw;
				float vRatio = (float) bh/ih;
				float ratio = (vRatio<hRatio) ? vRatio : hRatio;
				// The compound assignment truncates the scaled size back to an int.
				iw *= ratio;
				ih *= ratio;
				
				g.drawImage(img, (bw-iw)/2, (bh-ih)/2, iw, ih, null);
			}
		}
	}
	
	public SelectionNiveau() {
		super(SpritesManager.getInstance().getSelectLevelMenu());
		setLayout(new BorderLayout());
		JPanel jp = new JPanel();
		// An empty transparent spacer that pushes the grid down by its 150-pixel preferred height.
		jp.setPreferredSize(new Dimension(1024, 150));
		jp.setOpaque(false);
		add(jp, BorderLayout.NORTH);
		jp = new JPanel(new GridBagLayout());
		JButton jb;
		GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		int i = 0;
		for(LevelManager.Score s : LevelManager.getInstance().getScores()) {
			if(s.isLocked())
				jb = new JImageButton(new ImageIcon(SpritesManager.getInstance().getLockedLevel()), new ImageIcon(SpritesManager.getInstance().getLockedActiveLevel()));
			else
				jb = new LevelButton(s);
			// Rows fill left to right, five per row; for example, the seventh score (i = 6) lands
			// at column 1, row 1.
			c.gridx = i%5;
			c.gridy = i/5;
			jp.add(jb, c);
			i++;
		}
		jp.setOpaque(false);
		add(jp, BorderLayout.CENTER);
		
		JPanel bas = new JPanel();
		bas.setOpaque(false);
		bas.setLayout(new BorderLayout());
		bas.setBorder(BorderFactory.createEmptyBorder(0, 15, 15, 15));
		jb = new JImageButton(new ImageIcon(SpritesManager.getInstance().getCancelAction()), new ImageIcon(SpritesManager.getInstance().getCancelActionActive()));
		jb.addActionListener(new MenuPrincipalListener());
		bas.add(jb, BorderLayout.EAST);
		
		JLabel jl = new JLabel(LevelManager.getInstance().getTotalTours()+" TOURS");
		jl.setFont(SpritesManager.getInstance().getFont());
		jl.setForeground(Color.white);
		bas.add(jl, BorderLayout.WEST);
		
		// The maximum is three medals per level, so 10 levels gives a total out of 30.
		jl = new JLabel(LevelManager.getInstance().getTotalMedailles()+"/"+(LevelManager.getInstance().getNombreLevels()*3), new ImageIcon(SpritesManager.getInstance().getMedaille()), SwingConstants.CENTER);
		jl.setFont(SpritesManager.getInstance().getFont());
		jl.setForeground(Color.white);
		bas.add(jl, BorderLayout.CENTER);

		add(bas, BorderLayout.SOUTH);
	}
}
