/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.dvb.ui;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

public class FontFactory {

    /** The font of that family, where the machine has it. */
    public Font createFont(String name, int style, int size) {
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            if (family.equalsIgnoreCase(name)) {
                return new Font(family, style, size);
            }
        }
        throw new IllegalArgumentException("font not available: " + name);
    }
}
