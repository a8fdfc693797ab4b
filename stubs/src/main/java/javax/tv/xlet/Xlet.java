/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package javax.tv.xlet;

/** An application that the player loads from the disc and drives through these calls. */
public interface Xlet {
    void initXlet(XletContext context);

    void startXlet();

    void pauseXlet();

    void destroyXlet(boolean unconditional);
}
