/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package javax.media;

public final class Manager {

    /** A player for the locator; starting it stands in for playback and prints what it plays. */
    public static Player createPlayer(final MediaLocator locator) {
        return new Player() {
            public void start() {
                System.out.println("Playing " + locator.toExternalForm());
            }
        };
    }
}
