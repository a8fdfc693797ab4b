package MiriTro;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.media.Manager;
import javax.media.Player;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.bluray.net.BDLocator;
import org.davic.media.MediaLocator;
import org.havi.ui.HComponent;
import org.havi.ui.HGraphicButton;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.event.HActionListener;

public class NCHBluraySimplePlayMenu extends HComponent implements Xlet {

	private HScene scene;					// Main scene
	private Image image;					// Background image
	private Image imagePlay;				// Play button image
	private char sep = File.separatorChar;	// Path separator
	private MediaTracker tracker;			// Image Tracker
	private Font titleFont = new Font(null, Font.PLAIN, 60);
	private Font subtitleFont = new Font(null, Font.PLAIN, 55);
	private HGraphicButton playGraphicButton;
    private Player player = null;
    private int playButtonXpos = 0;
    private int playButtonYpos = 0;

	/***************************************************************************
	 *    @brief  : Constructor; loads images and reads the play button position
	 *    @param  : N/A
	 ***************************************************************************/
	public NCHBluraySimplePlayMenu() {

		scene = HSceneFactory.getInstance().getDefaultHScene();
		String root = System.getProperty("bluray.vfs.root");

		try {
			tracker = new MediaTracker(scene);
			image = Toolkit.getDefaultToolkit().createImage(root + sep + "BDMV" + sep + "AUXDATA" + sep + "Background.jpg");
			imagePlay = Toolkit.getDefaultToolkit().createImage(root + sep + "BDMV" + sep + "AUXDATA" + sep + "PlayButton.jpg");
			tracker.addImage(image, 0);
			tracker.addImage(imagePlay, 0);
			// Blocks until both images (tracked together under ID 0) finish loading or fail, so
			// their sizes are known before layoutControl uses them.
			tracker.waitForAll();
			// A missing or broken file doesn't throw; the tracker only records the error.
			if (tracker.isErrorAny()) {
				throw new Exception("Menu image not loaded");
			}
		} catch (Exception e) {
			// On any load error both images are dropped, and paint falls back to a solid fill.
			image = null;
			imagePlay = null;
		}

		// First line holds the X position, second line the Y position
		File positionfile = new File(root + sep + "BDMV" + sep + "AUXDATA" + sep + "position.txt");

		// Without the file the button stays at (0, 0).
		if(positionfile.exists())
		{
			String line = null;
			int line_number = 0;
			BufferedReader in = null;
			
			try {
	            in = new BufferedReader(new InputStreamReader(new FileInputStream(positionfile)));
	            // Only the first two lines are used and later lines are ignored. A non-numeric
	            // line throws, which ends reading and keeps any value parsed before it.
	            while ((line = in.readLine()) != null)
	            {
	            	switch(line_number)
	            	{
	            	case 0:
	            		playButtonXpos = Integer.parseInt(line);
	            		break;
	            	case 1:
	            		playButtonYpos = Integer.parseInt(line);
	            		break;
	            	default:
	            		break;
	            	}
	            	line_number++;
	            }
	        } catch (Exception e)
	        {
	        	
	        } finally {
	        	try { if (in != null) in.close(); } catch (Exception e) {}
	        }
		}
	}

	/***************************************************************************
	 *    @brief  : Max Screen Resolution Setting
	 *    @param  : XletContext context
	 *    @return : void
	 ***************************************************************************/
	public void initXlet(XletContext context) {

		scene.setBounds(0,0,1920,1080);
		setBounds(0, 0, 1920, 1080);

		// Must run before startXlet, which shows and focuses the button created here.
		layoutControl();

		scene.add(this);
		scene.validate();
	}

	/***************************************************************************
	 *    @brief  : Xlet start
	 *    @param  : N/A
	 *    @return : void
	 ***************************************************************************/
	public void startXlet() {

		setVisible(true);
		playGraphicButton.setVisible(true);
		scene.setVisible(true);
		// Focus lets the remote's select key fire the action listener. It is granted only once
		// the scene is visible.
		playGraphicButton.requestFocus();
	}

	/***************************************************************************
	 *    @brief  : Xlet pause
	 *    @param  : N/A
	 *    @return : void
	 ***************************************************************************/
	public void pauseXlet() {

	}

	/***************************************************************************
	 *    @brief  : Destroy
	 *    @param  : boolean unconditional
	 *    @return : void
	 ***************************************************************************/
	public void destroyXlet(boolean unconditional) {

	}	

	/***************************************************************************
	 *    @brief  : Button initialize
	 *    @param  : N/A
	 *    @return : void
	 ***************************************************************************/
	public void layoutControl() {

		// The same image is used for all three button states, and the button is sized to that
		// image, or 0 x 0 when it could not be loaded.
		playGraphicButton = new HGraphicButton(imagePlay, imagePlay, imagePlay, playButtonXpos, playButtonYpos, (imagePlay == null) ? 0 : imagePlay.getWidth(null), (imagePlay == null) ? 0 : imagePlay.getHeight(null));
		playGraphicButton.setBordersEnabled(false);
		playGraphicButton.addHActionListener(new HActionListener() {

			public void actionPerformed(ActionEvent evt) {

				try {
					MediaLocator locator = new MediaLocator(new BDLocator("bd://0.PLAYLIST:01000"));
					player=Manager.createPlayer(locator);
				} catch (Exception ex) {

				}
				// player stays null when createPlayer threw, and the menu then stays.
				if(player != null)
				{
					scene.setVisible(false);
					playGraphicButton.setVisible(false);
					player.start();
				}
			}
		});

		scene.add(playGraphicButton);
	}

	/***************************************************************************
	 *    @brief  : Image drawing
	 *    @param  : Graphics g
	 *    @return : void
	 ***************************************************************************/
	public void paint(Graphics g) {

		if(image != null) {
			// The background is stretched to the full 1920x1080 set in initXlet.
			g.drawImage(image, 0, 0, getWidth(), getHeight(), scene);

		} else {
			// A red fill shows that the background image could not be loaded.
			g.setColor(Color.red);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paint(g);
	}


}
