/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/** A component that paints through its look, then its borders where they are enabled. */
public class HVisible extends HComponent {
    /** The interaction state without focus or action. */
    public static final int NORMAL_STATE = 128;
    /** Horizontal alignment of text at the left edge. */
    public static final int HALIGN_LEFT = 0;
    private HLook look;
    private boolean bordersEnabled = true;

    public void setLook(HLook look) {
        this.look = look;
        repaint();
    }

    public void setBordersEnabled(boolean enabled) {
        bordersEnabled = enabled;
        repaint();
    }

    int state() {
        return NORMAL_STATE;
    }

    Image image(int state) {
        return null;
    }

    public void paint(Graphics g) {
        if (look != null) {
            look.showLook(g, this, state());
        }
        if (bordersEnabled) {
            g.setColor(Color.white);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }
}
