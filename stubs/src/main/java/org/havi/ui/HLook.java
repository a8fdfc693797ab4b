/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

import java.awt.Graphics;

/** Draws an HVisible. */
public interface HLook {
    void showLook(Graphics g, HVisible visible, int state);
}
