/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package javax.media;

public interface Player {
    void start();
}
