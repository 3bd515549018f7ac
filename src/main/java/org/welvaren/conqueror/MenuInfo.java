/*
 * A panel with an "INFORMATIONS" title bar above an image-backed area. On construction, that area
 * shows one message picked at random from a fixed list. setInfo replaces the area's contents with
 * any component, or empties it when given null.
 */
package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class MenuInfo extends JPanel {
	private static final long serialVersionUID = -4720495901938940523L;
	
	/**
	 * The image-backed area under the title. The random message is placed here first, and setInfo
	 * later swaps its children.
	 */
	private JComponent infos;
	/**
	 * The list holds 42 messages. Index 17 is the longest, and the constructor shrinks the font
	 * for that index.
	 */
	private static String[] infoMessages = {
			"Les lapins aiments bien les carottes, surtout crues.",
			"Il existe plus d'une vingtaine d'especes de lapins.",
			"Les lapins n'ont pas le droit de participer a la coupe du monde de rugby.",
			"Il y a plus de 100 fois plus de videos de chats que de lapins sur Youtube.",
			"Les lapins ont des poils, comme les dauphins.",
			"Les lapins sont mechants. Vous aussi.",
			"Je vous aime.",
			"Il y a un cheat code dans ce jeu.",
			"De tres nombreux lapins ont ete blesses durant la realisation de ce jeu.",
			"Un bon lapin, il voit un lapin, il s'accouple. Mais c'est un bon lapin.",
			"La majorite des lapins ne savent pas jouer du piano.",
			"Pas de pattes, pas de carottes.",
			"Lapin.",
			"LLLAAAAAAPPPPIIIIIINNNNN !!!!!!",
			"Suivez le lapin blanc.",
			"Le ruban est la difference fondamentale entre un garcon et une fille.",
			"Faites l'amour, pas la guerre. Vos enfants la feront pour vous.",
			"Il y a les lapins avec la queue a droite, les lapins avec la queue a gauche, et les lapins sans queue du tout. Mais ceux-la, on les appelle des autobus.",
			"Vous preferez les carottes crues ou les carottes cuites ?",
			"Vous savez que vous etes en train d'aider des lapins a conquerir votre monde, la ?",
			"Bonjour, comment allez-vous ?",
			"Je n'ai rien a dire, desole.",
			"J'espere que vous serez meilleur que le joueur precedent.",
			"Un lapin peut rebondir sur des cloches et des oiseaux.",
			"Le but de ce jeu est de vous faire comprendre que les lapins doivent etre extermines. Tous.",
			"Test, test, 1, 2. Vous m'entendez ?",
			"Ce panneau devait contenir des informations utiles, mais nous n'etions pas surs que vous les meritiez.",
			"Vous venez de perdre au jeu.",
			"Il y a 42 informations, toutes tres interessantes.",
			"Nyan nyan nyan nyan nyan nyan",
			"Attention, derriere vous !",
			"Les oreilles du lapin sont grandes.",
			"Les lapins sont souvent hypocondriaques, il demandent sans cesse a voir le medecin.",
			"Le plus grand lapin du monde mesure plus de 1,3m et pese plus de 23kg !",
			"Adoptez un lapin.",
			"Lapin se dit rabbit en anglais.",
			"Malgre les apparence, lapin n'est pas un palindrome.",
			"Un lapin possede quatre pattes, sauf s'il a ete ampute.",
			"Les lapins font de nombreux bonds, et ils le font bien.",
			"On imite le cri de la carotte pour attirer les lapins, mais savez-vous imiter le cri du lapin ?",
			"Vous aimez les lapins ?",
			"Vous connaissez la blague du lapin ?"
	};
	
	public MenuInfo() {
		setLayout(new BorderLayout());
		
		JImageBackground p = new JImageBackground(SpritesManager.getInstance().getMenuInfoTitre());
		p.setPreferredSize(new Dimension(183, 67));
		p.setLayout(new BorderLayout());
		
		JLabel label = new JLabel("INFORMATIONS");
		
		label.setFont(SpritesManager.getInstance().getFont().deriveFont(26f));
		label.setForeground(Color.white);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		
		JTextArea text = new JTextArea();
		
		text.setFont(SpritesManager.getInstance().getFont().deriveFont(18f));
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setEditable(false);
		text.setOpaque(false);
		text.setForeground(Color.white);
		
		// Math.random() is in [0, 1), so nb ranges from 0 to length-1. With 42 entries, a draw of
		// 0.999 gives 41.
		int nb = (int) (Math.random() * infoMessages.length);
		
		// Message le plus long : police réduite
		if(nb == 17) {
			// Drops to 16pt from the usual 18pt, so the longest message fits the fixed-size area.
			text.setFont(SpritesManager.getInstance().getFont().deriveFont(16f));
		}
		
		text.setText(infoMessages[nb]);
		
		text.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		p.add(label, BorderLayout.CENTER);
		
		add(p, BorderLayout.NORTH);
		infos = new JImageBackground(SpritesManager.getInstance().getMenuInfo());
		add(infos, BorderLayout.CENTER);
		// The layout is set after infos is added; this is still before text is added, so text
		// fills the centre.
		infos.setLayout(new BorderLayout());
		infos.add(text, BorderLayout.CENTER);
	}
	
	public void setInfo(JComponent comp) {
		// Clears whatever is shown, including the initial random message, which cannot be restored
		// afterward.
		infos.removeAll();
		
		// A null argument leaves the area empty.
		if(comp != null)
			infos.add(comp);
		
		infos.repaint();
	}
}
