/*
 * Ends the whole JVM at once with a fixed nonzero exit status.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class QuitterListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent event) {
		System.exit(0x2A);
	}
}
