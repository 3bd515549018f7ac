/*
 * The single application window uses its glass pane as an overlay for popups and input blocking.
 * While the overlay is up, it consumes mouse presses and clicks, and a registered key dispatcher
 * swallows every key event, so the screen below gets no input. showPopup, removePopup and
 * setInputBlocked each set the overlay's visibility and add or remove that dispatcher. savePopup
 * and restorePopup let a full-screen image, toggled by the cheat listener, take the overlay's
 * place for a while.
 */
package org.welvaren.conqueror;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Fenetre extends JFrame {

	private static final long serialVersionUID = 3356890465542550740L;
	private static Fenetre instance;
	private OverlayPanel jp;

	/**
	 * Private, so the window is only created through getInstance.
	 */
	private Fenetre(){}

	// Avale tous les événements clavier tant qu'il est enregistré
	private KeyEventDispatcher keyDispatcher = new KeyEventDispatcher() {

		@Override
		public boolean dispatchKeyEvent(KeyEvent e) {
			return true;
		}
	};

	/**
	 * Glass pane that centres one popup and, when an image is set, stretches that image over the
	 * whole window.
	 */
	private static class OverlayPanel extends JPanel{

		private static final long serialVersionUID = 4280787253377055447L;
		private Image image;
		private ImageObserver imageObserver = new ImageObserver() {

			@Override
			public boolean imageUpdate(Image img, int infoflags, int x, int y,
					int width, int height) {
				repaint();
				// Each image update repaints the panel. The return value tells the image loader
				// whether to keep sending updates, so animated frames keep coming only while the
				// cheat is enabled.
				return Main.isCheatEnabled();
			}

		};
		
		@Override
		protected void paintComponent(Graphics g) {

			super.paintComponent(g);

			if(image != null){
				g.drawImage(image, 0, 0, getWidth(), getHeight(), imageObserver);
			}

		}

	}

	public static Fenetre getInstance(){

		// Created lazily on the first call, which also wires up the glass pane and the cheat
		// listener once.
		if(instance == null){

			instance = new Fenetre();
			instance.jp = new OverlayPanel();

			instance.jp.setOpaque(false);
			instance.jp.setLayout(new GridBagLayout());

			instance.setGlassPane(instance.jp);

			// While the pane is visible it receives the mouse events aimed at the window, and
			// presses, releases and clicks are consumed.
			instance.jp.addMouseListener(new MouseListener(){

				@Override
				public void mouseReleased(MouseEvent e) {
					e.consume();
				}

				@Override
				public void mousePressed(MouseEvent e) {
					e.consume();
				}

				@Override
				public void mouseExited(MouseEvent e) {}

				@Override
				public void mouseEntered(MouseEvent e) {}

				@Override
				public void mouseClicked(MouseEvent e) {
					e.consume();
				}

			});

			Main.addCheatListener(new Main.CheatListener() {

				@Override
				public void onCheat() {
					instance.toggleOverlay();
				}

			});

		}

		return instance;

	}

	private boolean overlayVisible = false;

	// Affiche ou masque l'image plein écran, en mettant de côté la popup courante
	private void toggleOverlay(){
		// Turning on saves the current popup before the image takes the pane and keys are blocked.
		// Turning off hides the pane, then puts the saved popup back, which makes the pane visible
		// again if there was one.
		overlayVisible = !overlayVisible;
		if(overlayVisible){
			instance.jp.image = new ImageIcon("media/images/kc.gif").getImage();
			instance.savePopup();
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(instance.keyDispatcher);
			instance.jp.setVisible(true);

		}else{
			instance.jp.setVisible(false);
			instance.jp.image = null;
			instance.restorePopup();
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(instance.keyDispatcher);
		}
	}

	/**
	 * Shows the overlay and swallows keys while blocked; unblocking also hides any popup on it.
	 */
	public void setInputBlocked(boolean block){

		jp.setVisible(block);

		if(block){
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);
		}else{
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
		}

	}

	public void showPopup(JComponent popup){

		// Only one popup is shown at a time, so the previous one is removed first.
		removePopup();

		jp.setOpaque(false);
		jp.add(popup, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jp.setVisible(true);

		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);

	}
	
	private Component popSave = null;
	
	public void savePopup(){
		
		// Only the first child is saved, since showPopup leaves at most one; an empty pane leaves
		// popSave unchanged.
		if(jp.getComponentCount() != 0){
			
			popSave = jp.getComponent(0);
			jp.removeAll();
			
		}
		
	}
	
	public void restorePopup(){
		
		if(popSave != null){
			
			// Puts the saved popup back in the centre and clears the slot, so a second call does
			// nothing.
			jp.add(popSave, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			jp.setVisible(true);
			popSave = null;
			
		}
		
	}

	public void removePopup(){

		// Clears the pane, hides it and stops swallowing keys. Removing the dispatcher when it is
		// not registered has no effect.
		jp.removeAll();

		jp.setVisible(false);

		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
		
	}

}
