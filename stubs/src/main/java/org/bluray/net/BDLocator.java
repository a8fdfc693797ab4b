/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.bluray.net;

import org.davic.net.Locator;

/** A locator on the disc, such as bd://0.PLAYLIST:01000.ITEM:3. */
public class BDLocator extends Locator {
    public BDLocator(String url) {
        super(url);
        if (!url.matches("bd://[0-9A-Fa-f]*(\\.PLAYLIST:\\d{5}(\\.ITEM:\\d+)?)?")) {
            throw new IllegalArgumentException("not a Blu-ray locator: " + url);
        }
    }
}
