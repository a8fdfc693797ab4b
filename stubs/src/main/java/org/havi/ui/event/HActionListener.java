/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui.event;

import java.awt.event.ActionListener;

public interface HActionListener extends ActionListener {
}
