/*
 * Starts playback of one title when its menu button is pressed. It appends the title index given
 * at construction to a fixed Blu-ray locator, creates a JMF Player for that locator, starts it,
 * and hides the menu scene.
 */
package MiriTro;

import java.awt.event.ActionEvent;

import javax.media.Manager;
import javax.media.Player;

import org.bluray.net.BDLocator;
import org.davic.media.MediaLocator;
import org.havi.ui.HScene;
import org.havi.ui.event.HActionListener;

public class NCHBlurayTitleButtonActionListener implements HActionListener 
{

    private int title_index;
    private Player player = null;  
    private HScene scene;

    public NCHBlurayTitleButtonActionListener(int _title_index, HScene _scene) 
    {
        title_index  = _title_index;
        scene = _scene;
    }

    public void actionPerformed(ActionEvent action)
    {        
        try 
        {
            // For slot 1 on page 2 with 5 slots, the index appended is 11.
            String url = "bd://0.PLAYLIST:01000.ITEM:" + title_index;            
            MediaLocator locator = new MediaLocator(new BDLocator(url));             
            player = Manager.createPlayer(locator);
        } 
        catch (Exception ex)
        {}

        // The menu is hidden only when playback started.
        if (player != null)
        {
            player.start();
            scene.setVisible(false);
        }
    }
}
