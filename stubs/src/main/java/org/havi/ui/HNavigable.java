/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

/** A component that the remote's arrow keys move focus to. */
public interface HNavigable {
}
