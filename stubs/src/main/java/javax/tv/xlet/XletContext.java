/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package javax.tv.xlet;

/** What the player hands an xlet about its environment. */
public interface XletContext {
}
