/*
 * A restart listener bound to one level: it points LevelManager at that score first, so the
 * inherited reload opens it.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;

public class SelectNiveauListener extends RecommencerNiveauListener {
	private LevelManager.Score s;
	
	public SelectNiveauListener(LevelManager.Score s) {
		this.s = s;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		LevelManager.getInstance().setCurrentLevel(s);
		super.actionPerformed(e);
	}
}
