/*
 * Tests the NCHBluraySimplePlayMenu xlet, which shows a background and one play button: where
 * position.txt puts the button, that it starts with focus, what Enter plays, and what the screen
 * shows when the button image is missing.
 */
package MiriTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.Before;
import org.junit.Test;

import player.DiscFixture;

public class NCHBluraySimplePlayMenuTest extends DiscFixture {

    @Before
    public void makeDisc() throws Exception {
        // Runs before each test, so every disc has both images unless a test deletes one; tests
        // that need position.txt write it before play.
        image("Background.jpg", 64, 36, Color.green);
        image("PlayButton.jpg", 120, 50, Color.red);
    }

    private Component playButton() {
        // The play button is the scene's first component.
        return scene.getComponent(0);
    }

    @Test
    public void showsBackgroundAndFocusedPlayButtonAtPosition() throws Exception {
        text("position.txt", "300\n400\n");
        play("MiriTro.NCHBluraySimplePlayMenu");

        assertEquals(new Rectangle(300, 400, 120, 50), playButton().getBounds());
        assertEquals(playButton(), focusOwner());
        // (310, 410) lies 10 pixels inside the button's corner at (300, 400), so it must show the
        // red button image.
        assertScreenShows(Color.red, 310, 410);
        // The small background is stretched over the whole screen.
        assertScreenShows(Color.green, 1919, 1079);
    }

    @Test
    public void okOnPlayPlaysThePlaylistAndHidesTheMenu() throws Exception {
        play("MiriTro.NCHBluraySimplePlayMenu");

        // With no position.txt the button is at (0, 0); comparing the whole output checks that one
        // Enter plays playlist 01000 exactly once.
        assertEquals("Playing bd://0.PLAYLIST:01000" + System.lineSeparator(), printed(KeyEvent.VK_ENTER));
        assertFalse(scene.isVisible());
        assertFalse(playButton().isVisible());
    }

    @Test
    public void aMissingImageGivesTheRedScreenAndOkStillPlays() throws Exception {
        // Deletes the button image that makeDisc wrote, before play reads it.
        new File(disc.getRoot(), "BDMV/AUXDATA/PlayButton.jpg").delete();
        play("MiriTro.NCHBluraySimplePlayMenu");

        // The far corner, which the button never covers, shows red rather than the green
        // background.
        assertScreenShows(Color.red, 1919, 1079);
        assertEquals("Playing bd://0.PLAYLIST:01000" + System.lineSeparator(), printed(KeyEvent.VK_ENTER));
    }

    @Test
    public void positionFileRules() throws Exception {
        // Without the file the button stays at (0, 0).
        play("MiriTro.NCHBluraySimplePlayMenu");
        assertEquals(new Rectangle(0, 0, 120, 50), playButton().getBounds());
        // eject empties and hides the shared scene so the second play starts fresh; it runs again
        // after the test.
        eject();

        // A line that is not a number ends reading and keeps what was read before it.
        text("position.txt", "12\nabc\n30\n");
        play("MiriTro.NCHBluraySimplePlayMenu");
        // 12 becomes x; reading stops at abc, so y stays 0 and 30 is never used.
        assertEquals(new Rectangle(12, 0, 120, 50), playButton().getBounds());
    }
}
