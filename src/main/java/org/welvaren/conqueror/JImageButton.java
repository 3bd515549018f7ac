package org.welvaren.conqueror;

import java.awt.Cursor;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A borderless JButton that shows a default icon, and an active icon when
 * the button is rolled over, pressed or selected.
 */
public class JImageButton extends JButton {

    private static final long serialVersionUID = 119017275166660586L;
    
    /**
     * One listener is shared by every button and registered as both mouse and action listener.
     */
    private static final ButtonListener bl = new ButtonListener();
    
    /**
     * Constructs a {@link JImageButton} with the specified default icon and the specified active icon.
     * @param def The default icon.
     * @param active The active icon.
     */
    public JImageButton(Icon def, Icon active) {
        super(def);
        // Focus painting, border and fill are turned off so only the icons show.
        setFocusPainted(false);
        setBorderPainted(false);
        setFocusable(false);
        setContentAreaFilled(false);
        // The active icon covers rollover, press, selection and rollover-while-selected.
        // setActiveIcon must set the same four.
        setRolloverIcon(active);
        setPressedIcon(active);
        setSelectedIcon(active);
        setRolloverSelectedIcon(active);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(bl);
        addActionListener(bl);
    }
    
    public void setActiveIcon(Icon active) {
        setRolloverIcon(active);
        setPressedIcon(active);
        setSelectedIcon(active);
        setRolloverSelectedIcon(active);
    }
}
