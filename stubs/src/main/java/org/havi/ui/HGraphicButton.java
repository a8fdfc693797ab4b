/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import org.havi.ui.event.HActionListener;

/**
 * A button of normal, focused and actioned images. The arrow keys move focus as setFocusTraversal
 * gave; Enter tells the action listeners.
 */
public class HGraphicButton extends HVisible implements HNavigable {
    private final Image[] images;
    /** Where focus goes on left, up, right and down, in the order of their key codes. */
    private final HNavigable[] moves = new HNavigable[4];
    private ActionListener listeners;
    private boolean actioned;

    public HGraphicButton(Image normal, Image focused, Image actioned, int x, int y, int width, int height) {
        images = new Image[] {normal, focused, actioned};
        setBounds(x, y, width, height);
        setLook(new HGraphicLook());
        enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    public void setFocusTraversal(HNavigable up, HNavigable down, HNavigable left, HNavigable right) {
        moves[0] = left;
        moves[1] = up;
        moves[2] = right;
        moves[3] = down;
    }

    public void addHActionListener(HActionListener listener) {
        listeners = AWTEventMulticaster.add(listeners, listener);
    }

    public void removeHActionListener(HActionListener listener) {
        listeners = AWTEventMulticaster.remove(listeners, listener);
    }

    /** Normal 128, focused 129, actioned 130 or 131. */
    int state() {
        return NORMAL_STATE + (hasFocus() ? 1 : 0) + (actioned ? 2 : 0);
    }

    Image image(int state) {
        return images[Math.min(state - NORMAL_STATE, 2)];
    }

    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        actioned = false;
        repaint();
    }

    protected void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_ENTER && e.getID() != KeyEvent.KEY_TYPED) {
            actioned = (e.getID() == KeyEvent.KEY_PRESSED);
            repaint();
            if (actioned && listeners != null) {
                listeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
            }
        } else if (e.getID() == KeyEvent.KEY_PRESSED && key >= KeyEvent.VK_LEFT && key <= KeyEvent.VK_DOWN
                && moves[key - KeyEvent.VK_LEFT] != null) {
            ((Component) moves[key - KeyEvent.VK_LEFT]).requestFocus();
        }
    }
}
