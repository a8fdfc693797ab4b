/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

import java.awt.Component;

/** A lightweight component of the scene. */
public abstract class HComponent extends Component {
}
