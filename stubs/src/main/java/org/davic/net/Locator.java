/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.davic.net;

public class Locator {
    private final String url;

    public Locator(String url) {
        this.url = url;
    }

    public String toExternalForm() {
        return url;
    }
}
