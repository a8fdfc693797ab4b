/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

public class HSceneFactory {
    private static final HSceneFactory instance = new HSceneFactory();
    private final HScene defaultScene = new HScene();

    public static HSceneFactory getInstance() {
        return instance;
    }

    /** The one scene of the screen. */
    public HScene getDefaultHScene() {
        return defaultScene;
    }
}
