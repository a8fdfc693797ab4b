/* Stands in for the Blu-ray player (see stubs/ in the README): the start of an xlet. */
package player;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.havi.ui.HSceneFactory;

/**
 * Plays a disc: puts the default HScene on a 1920x1080 screen, turns the screen on, then loads the xlet and starts
 * it. The keyboard's arrows and Enter are the remote's.
 */
public class DiscPlayer {

    /** Arguments: the xlet's class name and the disc root. Closing the window ends the xlet and the player. */
    public static void main(String[] args) throws Exception {
        final Frame screen = new Frame("Blu-ray player");
        final Xlet xlet = play(screen, args[0], args[1]);
        screen.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                xlet.destroyXlet(true);
                System.exit(0);
            }
        });
    }

    /** Puts the default scene on the screen and turns it on, then loads the xlet from the disc at root and starts it. */
    public static Xlet play(Frame screen, String xletClass, String root) throws Exception {
        System.setProperty("bluray.vfs.root", root);
        Panel tv = new Panel(null);
        tv.setPreferredSize(new Dimension(1920, 1080));
        tv.add(HSceneFactory.getInstance().getDefaultHScene());
        screen.add(tv);
        screen.pack();
        // As on a player, the screen is on and has the remote's keys before the xlet runs.
        screen.setVisible(true);
        for (int wait = 0; wait < 100 && !screen.isFocused(); wait++) {
            Thread.sleep(50);
        }
        Xlet xlet = (Xlet) Class.forName(xletClass).getDeclaredConstructor().newInstance();
        xlet.initXlet(new XletContext() {
        });
        xlet.startXlet();
        return xlet;
    }
}
