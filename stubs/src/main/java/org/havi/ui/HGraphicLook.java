/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

import java.awt.Graphics;
import java.awt.Image;

public class HGraphicLook implements HLook {

    /** Draws the visible's image for the state. */
    public void showLook(Graphics g, HVisible visible, int state) {
        Image image = visible.image(state);
        if (image != null) {
            g.drawImage(image, 0, 0, visible);
        }
    }
}
