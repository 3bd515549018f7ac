/*
 * A toggle button that flips the global mute flag held by SoundManager and keeps its icons in step
 * with it. The constructor reads the flag once to pick its starting icons. Each click swaps both
 * the normal and active icons and then writes the opposite flag.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

public class MuteButton extends JImageButton implements ActionListener {

	private static final long serialVersionUID = -4759092483951834568L;

	public MuteButton() {
		super(new ImageIcon(SpritesManager.getInstance().getUnmuted()), new ImageIcon(SpritesManager.getInstance().getUnmutedActive()));
		addActionListener(this);
		// The button starts with the unmuted pair and switches only when sound is already muted,
		// so it matches a mute state that was set elsewhere.
		if(SoundManager.getInstance().isMuted()) {
			setIcon(new ImageIcon(SpritesManager.getInstance().getMuted()));
			setActiveIcon(new ImageIcon(SpritesManager.getInstance().getMutedActive()));
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		if(SoundManager.getInstance().isMuted()) {
			setIcon(new ImageIcon(SpritesManager.getInstance().getUnmuted()));
			setActiveIcon(new ImageIcon(SpritesManager.getInstance().getUnmutedActive()));
			SoundManager.getInstance().setMuted(false);
		} else {
			setIcon(new ImageIcon(SpritesManager.getInstance().getMuted()));
			setActiveIcon(new ImageIcon(SpritesManager.getInstance().getMutedActive()));
			SoundManager.getInstance().setMuted(true);
		}
	}
}
