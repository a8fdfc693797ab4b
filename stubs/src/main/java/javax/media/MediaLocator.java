/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package javax.media;

/** Names the media that a player plays. */
public class MediaLocator {
    private final String locator;

    public MediaLocator(String locator) {
        this.locator = locator;
    }

    public String toExternalForm() {
        return locator;
    }
}
