/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

import java.awt.Container;

/** The screen area of an application; it is hidden until the application shows it. */
public class HScene extends Container {
    HScene() {
        setVisible(false);
    }
}
