/* Test fixture beside the stand-in for the Blu-ray player (stubs/): the xlets' tests play their discs through it. */
package player;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** For the xlets' tests: a disc in a temporary folder, played by the stand-in player, with the keyboard as the remote. */
public abstract class DiscFixture {
    @Rule
    public TemporaryFolder disc = new TemporaryFolder();
    protected final HScene scene = HSceneFactory.getInstance().getDefaultHScene();
    private Frame screen;
    private Robot remote;

    private File auxdata(String name) {
        File file = new File(disc.getRoot(), "BDMV/AUXDATA/" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    /** A single-colour JPEG in BDMV/AUXDATA. */
    protected void image(String name, int width, int height, Color colour) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        ImageIO.write(image, "jpg", auxdata(name));
    }

    protected void text(String name, String content) throws IOException {
        Files.write(auxdata(name).toPath(), content.getBytes("UTF-8"));
    }

    /** Plays the disc with the xlet, as the player does, and waits until something in the scene has focus. */
    protected void play(String xletClass) throws Exception {
        screen = new Frame();
        DiscPlayer.play(screen, xletClass, disc.getRoot().getPath());
        remote = new Robot();
        for (int wait = 0; wait < 100 && !scene.isAncestorOf(focusOwner()); wait++) {
            Thread.sleep(50);
        }
    }

    /** Ejects the disc: the screen goes off, and the scene is empty and hidden for the next. */
    @After
    public void eject() {
        if (screen != null) {
            screen.dispose();
        }
        scene.removeAll();
        scene.setVisible(false);
    }

    /** Presses and releases each key on the remote in turn. */
    protected void press(int... keys) {
        for (int key : keys) {
            remote.keyPress(key);
            remote.keyRelease(key);
            remote.waitForIdle();
        }
    }

    /** What the player prints while the keys are pressed. */
    protected String printed(int... keys) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            press(keys);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    protected Component focusOwner() {
        remote.waitForIdle();
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    /** Whether the screen shows about that colour at x, y (JPEG may shift it a little). */
    protected void assertScreenShows(Color colour, int x, int y) {
        Color shown = remote.getPixelColor(x, y);
        assertTrue(shown + " at " + x + ", " + y, Math.abs(shown.getRed() - colour.getRed()) < 10
                && Math.abs(shown.getGreen() - colour.getGreen()) < 10 && Math.abs(shown.getBlue() - colour.getBlue()) < 10);
    }

    private static int[] pixels(Component component) {
        BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        component.paint(image.getGraphics());
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    /** Whether the component draws the same after expected has set on it what it should show. */
    protected static boolean drawsAs(Component component, Runnable expected) {
        int[] drawn = pixels(component);
        expected.run();
        return Arrays.equals(drawn, pixels(component));
    }
}
