/*
 * Builds a paged Blu-ray title menu from files in BDMV/AUXDATA under the disc root: the
 * background, the page-button images, the per-slot button images, the title count and names, the
 * button positions, the font and colour, and the page-button heights. The constructor loads all of
 * these into fields. initXlet then calls createControl to build the slot buttons, labels and page
 * buttons, and layoutControl fills the slots for page 0. Each page change runs layoutControl
 * again, which binds every visible slot to a new NCHBlurayTitleButtonActionListener for its
 * absolute title index and rewires focus traversal. paint draws the background behind the scene's
 * components.
 */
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

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.dvb.ui.FontFactory;
import org.havi.ui.HComponent;
import org.havi.ui.HGraphicButton;
import org.havi.ui.HNavigable;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HText;
import org.havi.ui.event.HActionListener;

public class NCHBlurayMultiTitleMenu extends HComponent implements Xlet 
{
    private HScene scene;
    private Image image;
    private char sep = File.separatorChar;
    private MediaTracker tracker;
    private HGraphicButton playGraphicButton;
    private final static int MAX_TITLES_PER_PAGE = 5;
    /**
     * Read from the first line of titles.txt; it stays 0 when the file is missing, which makes
     * total_page 0.
     */
    private int total_title = 0;
    private int button_id = 0;
    private HGraphicButton[] buttonlist;
    private HActionListener[] titleListeners = null;
    private Image[] normal_images;
    private Image[] selected_images;
    private int xPosOfFirstButton = 0;
    private int yPosOfFirstButton = 0;
    private int vSpace = 0;
    /**
     * Number of slot buttons on screen, set to the count of contiguous Button image pairs found
     * (at most MAX_TITLES_PER_PAGE); every per-slot array is sized from it.
     */
    private int titles_per_page = MAX_TITLES_PER_PAGE;
    /**
     * Zero-based page on show; changed only by the page-button listeners, which then pass it to
     * layoutControl.
     */
    private int current_page = 0;
    private int total_page = 0;
    private String movie_title_font = null;
    private Color movie_title_font_color = null;
    private int movie_title_font_size = 0;    
    private FontFactory fontFactory = null;
    /**
     * Static, so it is shared by every instance; set in the constructor and used both for the
     * button look and for the side labels.
     */
    private static Font font = null;     
    private String[] titleNames;
    private HGraphicButton button_next_page = null;
    private int yPosNextButton = 0;
    private HGraphicButton button_previous_page = null;
    private int yPosPreButton = 0;    
    private HActionListener forwardListener = null;
    private HActionListener backwardListener = null;    
    private Image next_normal_image = null;
    private Image next_selected_image = null;
    private Image previous_normal_image = null;
    private Image previous_selected_image = null;    
    /**
     * True when the first slot image is wider than 200 pixels: titles are then drawn on the button
     * itself, otherwise in an HText beside it.
     */
    private boolean bButtonWithText = true;    
    private HText[] labelList = null;
    
    /**
     * Loads every resource from the disc before any component is built; createControl and
     * layoutControl rely on the fields set here.
     */
    public NCHBlurayMultiTitleMenu()
    {
        scene=HSceneFactory.getInstance().getDefaultHScene();
        // Every resource path below is root, then BDMV, then AUXDATA, then the file name.
        String root = System.getProperty("bluray.vfs.root");        
        try
        {  
            // Read Background image
            tracker = new MediaTracker(scene);
            image=Toolkit.getDefaultToolkit().createImage(root + sep + "BDMV" + sep + "AUXDATA" + sep + "Background.jpg");
            tracker.addImage(image,0);
            
            String strNextNormalImageName = root + sep + "BDMV" + sep + "AUXDATA" + sep + "Next_normal.jpg";
            String strNextSelectedImageName = root + sep + "BDMV" + sep + "AUXDATA" + sep + "Next_selected.jpg";            
            File NextNormal = new File(strNextNormalImageName);
            File NextSelected = new File(strNextSelectedImageName);  
            // A page-button pair is loaded only when both of its images exist; createControl reads
            // these images whenever there is more than one page.
            if ((NextNormal.exists()) && (NextSelected.exists()))
            {
                // Read Next button image
                next_normal_image=Toolkit.getDefaultToolkit().createImage(strNextNormalImageName);
                tracker.addImage(next_normal_image,0);
                next_selected_image=Toolkit.getDefaultToolkit().createImage(strNextSelectedImageName);
                tracker.addImage(next_selected_image,0);
            }
            
            String strPreNormalImageName = root + sep + "BDMV" + sep + "AUXDATA" + sep + "Previous_normal.jpg";
            String strPreSelectedImageName = root + sep + "BDMV" + sep + "AUXDATA" + sep + "Previous_selected.jpg";            
            File PreNormal = new File(strPreNormalImageName);
            File PreSelected = new File(strPreSelectedImageName);  
            if ((PreNormal.exists()) && (PreSelected.exists()))
            {
                // Read Previous button image
                previous_normal_image=Toolkit.getDefaultToolkit().createImage(strPreNormalImageName);
                tracker.addImage(previous_normal_image,0);
                previous_selected_image=Toolkit.getDefaultToolkit().createImage(strPreSelectedImageName);
                tracker.addImage(previous_selected_image,0);                
            }
            
            // Load button image pairs until no further pair is found; their count is the number of titles per page
            boolean bFound = false;
            normal_images = new Image[MAX_TITLES_PER_PAGE];
            selected_images = new Image[MAX_TITLES_PER_PAGE];
            String strNormalImageName = null;
            String strSelectedImageName = null;
            // Probes Button0, Button1, ... and stops at the first index where either image is
            // missing, so numbering must be contiguous from 0, or after MAX_TITLES_PER_PAGE pairs.
            do
            {
                strNormalImageName = root + sep + "BDMV" + sep + "AUXDATA" + sep + "Button" + button_id + "_normal.jpg";
                strSelectedImageName = root + sep + "BDMV" + sep + "AUXDATA" + sep + "Button" + button_id + "_selected.jpg";
            
                File ButtonNormal = new File(strNormalImageName);
                File ButtonSelected = new File(strSelectedImageName);  
                if ((ButtonNormal.exists()) && (ButtonSelected.exists()))
                {         
                    // Read Titles button images
                    normal_images[button_id] = Toolkit.getDefaultToolkit().createImage(strNormalImageName);
                    tracker.addImage(normal_images[button_id],0);
                    selected_images[button_id] = Toolkit.getDefaultToolkit().createImage(strSelectedImageName);
                    tracker.addImage(selected_images[button_id],0);                
                    button_id++;
                    bFound = true;                
                }
                else
                {
                    bFound = false;
                }
            } while (bFound && button_id < MAX_TITLES_PER_PAGE);
            // Example: Button0 to Button2 present and Button3 missing leaves button_id at 3, so
            // there are three slots per page.
            titles_per_page = button_id;
            
            // All images share tracker id 0, so this blocks until every queued image has finished
            // loading or failed.
            tracker.waitForAll();
            // A missing or broken file doesn't throw; the tracker only records the error.
            if (tracker.isErrorAny())
                throw new Exception("Menu image not loaded");
                        
        }
        catch(Exception e)
        {
            // A null background makes paint fill the component with grey instead.
            image = null;
        }

        // parse titles.txt for get total number of titles and the name of all titles.
        File titles = new File(root + sep + "BDMV" + sep + "AUXDATA" + sep + "titles.txt");       
        // titles.txt holds the title count on its first line and one name per later non-blank
        // line; the names are matched to title indexes in file order.
        if ( titles.exists() )
        {
            String line = null;
            int line_number = 0;
            BufferedReader in = null;
            try
            {
                in = new BufferedReader( new InputStreamReader(new FileInputStream(titles)) );
                int iTitleCount = 0;
                while ((line = in.readLine()) != null)
                {
                    if (line.length() > 0)
                    {
                        if (line_number == 0)
                        {
                            // total number of titles
                            total_title = Integer.parseInt( line );
                            titleNames = new String[total_title];
                        }
                        else 
                        { 
                            // Save title name
                            titleNames[iTitleCount++] = line;
                        }
                    }
                    // Blank lines advance the counter too, so the count must sit on the very first
                    // line.
                    line_number++;
                }
            }
            catch(java.lang.Exception e)
            {}
            finally
            {
                try { if (in != null) in.close(); } catch (Exception e) {}
            }
        }
        
        // Read button position and title information from titlepos.txt
        File titleposfile = new File(root + sep + "BDMV" + sep + "AUXDATA" + sep + "titlepos.txt");       
        // titlepos.txt holds one field per line in a fixed order; a blank line still advances
        // line_number, so that field keeps its default. A parse failure stops reading at that line
        // and keeps the fields already set.
        if ( titleposfile.exists() )
        {
            String line = null;
            int line_number = 0;
            BufferedReader in = null;
            try
            {
                in = new BufferedReader( new InputStreamReader(new FileInputStream(titleposfile)) );
                while ((line = in.readLine()) != null)
                {
                    if (line.length() > 0)
                    {
                        switch(line_number)
                        {
                            case 0: // horizontal position of the first button
                                xPosOfFirstButton = Integer.parseInt( line );
                                break;
                            case 1: // vertical posisiton of the first button
                                yPosOfFirstButton = Integer.parseInt( line );
                                break;
                            case 2: // vertical buttons space
                                vSpace = Integer.parseInt( line );
                                break;                             
                            case 3: // Custom font
                                movie_title_font = line;
                                break;            
                            case 4: // font size
                                movie_title_font_size = Integer.parseInt( line );
                                break;                            
                            case 5: // The color of the title                            
                                try
                                {
                                    // Six hex digits, two per channel: FF8000 gives red 255, green
                                    // 128, blue 0. A shorter or non-hex value falls back to white.
                                    movie_title_font_color = new Color( Integer.parseInt(line.substring(0,2), 16),
                                                                        Integer.parseInt(line.substring(2,4), 16),
                                                                        Integer.parseInt(line.substring(4,6), 16) );
                                }
                                catch (Exception e)
                                {
                                    movie_title_font_color = Color.white;
                                }
                                break;                                                
                            default:
                                break;
                        }
                    }
                    line_number++;
                }
            }
            catch(java.lang.Exception e)
            {}
            finally
            {
                try { if (in != null) in.close(); } catch (Exception e) {}
            }
        }
        
        // Read next page and previous page button position
        File naviposfile = new File(root + sep + "BDMV" + sep + "AUXDATA" + sep + "navipos.txt");       
        // navipos.txt gives only vertical positions; createControl centres both page buttons
        // horizontally.
        if ( naviposfile.exists() )
        {
            String line = null;
            int line_number = 0;
            BufferedReader in = null;
            try
            {
                in = new BufferedReader( new InputStreamReader(new FileInputStream(naviposfile)) );
                while ((line = in.readLine()) != null)
                {
                    if (line.length() > 0)
                    {
                        switch(line_number)
                        {
                            // 1st line is y position of next page button
                            case 0: 
                                yPosNextButton = Integer.parseInt( line );
                                break;
                            
                            // 2nd line is y position of previous page button
                            case 1: 
                                yPosPreButton = Integer.parseInt( line );
                                break;                                
                            default:
                                break;
                        }
                    }
                    line_number++;
                }
            }
            catch(java.lang.Exception e)
            {}            
            finally
            {
                try { if (in != null) in.close(); } catch (Exception e) {}
            }
        }        
        
        // Create font
        try
        {
            fontFactory = new FontFactory();
            // The name and size come from titlepos.txt; if titlepos.txt is missing they are null
            // and 0. Any failure here falls back to a bold default font.
            font = fontFactory.createFont(movie_title_font, Font.BOLD, movie_title_font_size);
        }
        catch (Exception e) // We can't find the custom font. So, just use default font. 
        {
            font = new Font(null, Font.BOLD, 60);
        }

        // The slot arrays are sized once here; createControl and layoutControl index them up to
        // titles_per_page.
        buttonlist = new HGraphicButton[titles_per_page];
        titleListeners = new HActionListener[titles_per_page];
        labelList = new HText[titles_per_page];
        
        // Ceiling division: 12 titles with 5 slots gives (12 + 4) / 5 = 3 pages.
        total_page = (total_title + titles_per_page - 1) / titles_per_page;

        // Listener for when navigating the menu screen backward.
        // The page number will be decreased by 1.
        backwardListener = new HActionListener() {
            // The page listeners change the shared current_page field before laying out again.
            // layoutControl hides the previous button on page 0 and the next button on the last
            // page.
            public void actionPerformed(ActionEvent evt) {
                --current_page;
                layoutControl(current_page);
            }
        };

        // Listener for when navigating the menu screen forward.
        // The page number will be increased by 1.
        forwardListener = new HActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ++current_page;
                layoutControl(current_page);
            }
        };        
        
    }

    // The BDJ Xlet structure. This method is called before 'startXlet()'.
    public void initXlet(XletContext ctx)
    {
        // Set the size of HScene and this HComponent.
        scene.setBounds(0, 0, 1920, 1080);
        // Scene and component both cover the full 1920x1080 frame, which the centring at x 960 in
        // createControl relies on.
        this.setBounds(0, 0, 1920, 1080);
        
        // Create and layout buttons on the menu screen.
        createControl();
        // The buttons must exist before layoutControl, which dereferences them.
        layoutControl(0);
        
        // Add this HComponent to HScene such that it can receive AWT events.
        scene.add(this);
        
        // Lay out the scene
        scene.validate();
        
    }

    // Method called after 'initXlet()'.
    public void startXlet()
    {
        // Show this
        setVisible(true);
        scene.setVisible(true);
        // Focus is granted only once the scene is visible, so layoutControl's request in
        // initXlet is made again here.
        buttonlist[0].requestFocus();
    }

    // Method called before 'destroyXlet()'.
    public void pauseXlet()
    {}

    // Method called after 'pauseXlet()'.
    public void destroyXlet(boolean unconditional)
    {}

    /**
     * Creates the components for each slot. It expects the Button0 images to be loaded, since both
     * the text mode and the button size come from normal_images[0].
     */
    public void createControl()  
    {      
        // Widths are known here because the constructor waited for every image.
        bButtonWithText = (normal_images[0].getWidth(null) > 200);
        
        // The slot buttons are built only on the first call. Every slot takes the size of Button0
        // and sits one button height plus vSpace below the one before: with y 200, height 80 and
        // vSpace 20, slot 2 sits at 200 + 100 * 2 = 400.
        if ( buttonlist[0] == null )
        { 
            int button_width = normal_images[0].getWidth(null);
            int button_height = normal_images[0].getHeight(null);        
            
            for(int i = 0; i < titles_per_page; i++)
            {
                buttonlist[i] = new HGraphicButton(normal_images[i], 
                                              selected_images[i], 
                                              selected_images[i], 
                                              xPosOfFirstButton, 
                                              yPosOfFirstButton + (button_height + vSpace) * i, 
                                              button_width, 
                                              button_height);
                buttonlist[i].setBordersEnabled(false);
                scene.add(buttonlist[i]);
            }
            
            // Set focus traversal among the title buttons.
            HGraphicButton button_up = null;
            HGraphicButton button_down = null;
            // Initial traversal: up and left go to the previous slot, down and right to the next,
            // and the first and last slots point at themselves; layoutControl rewires this for
            // each page.
            for(int i = 0; i < titles_per_page; i++)
            {
                button_up = ((i == 0)? buttonlist[i] : buttonlist[i-1]);
                button_down = ((i == (titles_per_page-1))? buttonlist[i] : buttonlist[i+1]);

                buttonlist[i].setFocusTraversal(button_up,
                                           button_down,
                                           button_up,
                                           button_down);
            }            
        }
        
        // Narrow buttons get a label that starts at the button's right edge on the same row and is
        // 1500 pixels wide; layoutControl fills it in and shows it.
        if (!bButtonWithText)
        {
            int button_width = normal_images[0].getWidth(null);
            int button_height = normal_images[0].getHeight(null);            
            for(int i = 0; i < titles_per_page; i++)
            {
                labelList[i] = new HText("", xPosOfFirstButton + button_width, yPosOfFirstButton + (button_height + vSpace) * i, 1500, button_height );
                labelList[i].setFont(font);
                labelList[i].setForeground(new Color(0x25, 0x50, 0x00) );
                labelList[i].setHorizontalAlignment(HText.HALIGN_LEFT);
                labelList[i].setBordersEnabled(false);
                scene.add(labelList[i]);
            }
        }
        
        // Page buttons exist only when the titles span more than one page, and then need the Next
        // and Previous image pairs from the constructor. Both are centred on x 960, half of the
        // 1920-pixel width set in initXlet.
        if (total_page > 1)
        {
            if (button_next_page == null)
            {
                // only Create forward button and backward button, if total page number is greater than one.
                int button_width = next_normal_image.getWidth(null);
                int button_height = next_normal_image.getHeight(null);

                button_next_page = new HGraphicButton(next_normal_image, 
                                                                            next_selected_image, 
                                                                            next_selected_image, 
                                                                            960 - button_width /2 , yPosNextButton, 
                                                                            button_width, button_height);
                button_next_page.setBordersEnabled(false);
                button_next_page.addHActionListener(forwardListener);
                scene.add(button_next_page);                
            }
            
            if (button_previous_page == null)
            {
                int button_width = previous_normal_image.getWidth(null);
                int button_height = previous_normal_image.getHeight(null);

                button_previous_page = new HGraphicButton(previous_normal_image, 
                                                                            previous_selected_image, 
                                                                            previous_selected_image, 
                                                                            960 - button_width /2 , yPosPreButton, 
                                                                            button_width, button_height);
                button_previous_page.setBordersEnabled(false);
                button_previous_page.addHActionListener(backwardListener);
                scene.add(button_previous_page);                
            }
              
        }        
    }
    
    /**
     * Shows the given page. It picks which page buttons appear and how many slots are filled,
     * binds each filled slot to its title and name, and hides the rest. It wires focus so that
     * down from the last slot reaches the next-page button, then the previous-page button. The
     * parameter hides the current_page field, so callers pass in the page to show.
     */
    public void layoutControl(int current_page)  
    {
        // Determine if the "backward" or "forward" buttons should be displayed.
        boolean previous_page_available = false;
        boolean next_page_available = false;

        // With a single page the page buttons were never created, so they must not be touched.
        if (total_page > 1)
        {
            if (current_page != 0)
            {
                previous_page_available = true;
                // This traversal is provisional; it is set again at the end, once the last visible
                // slot is known.
                button_previous_page.setFocusTraversal(buttonlist[0],
                                               buttonlist[0],
                                               null,
                                               buttonlist[0]);
            }

            button_previous_page.setVisible(previous_page_available);

            if (current_page != (total_page - 1))
            {
                next_page_available = true;
                button_next_page.setFocusTraversal(buttonlist[0],
                                               buttonlist[0],
                                               buttonlist[0],
                                               null);
            }

            button_next_page.setVisible(next_page_available);
        }
        
        int num_button_this_page = 0;
        // Every page but the last is full, and the last takes the remainder: 12 titles with 5
        // slots gives pages of 5, 5 and 12 - 5 * 2 = 2. A page past the last, or a total_page of
        // 0, leaves 0 here and hides every slot.
        if (current_page < (total_page - 1))
        {
            // The current page is in the middle of total pages
            // Set titles_per_page titles to this page
            num_button_this_page = titles_per_page;
        }
        else if (current_page == (total_page - 1))
        {
            // The current page is the last page
            // Set the remaining titles to this page
            num_button_this_page = total_title - (titles_per_page * (total_page - 1) );
        }        

        HNavigable button_up = null;
        HNavigable button_down = null;
        HNavigable button_left = null;
        HNavigable button_right = null;      
        int iLastVisibleIndex = 0;
        
        // Runs over every slot, not just the filled ones, so slots left over from a fuller page
        // are hidden.
        for(int i = 0; i < titles_per_page; i++)
        {
            if (i < num_button_this_page)
            {
                // Make the buttons on this page visible and navigatable with remote control keys
                button_up = ((i == 0) ? buttonlist[i] : buttonlist[i-1]);
                // The last filled slot moves down to the next-page button if it is shown, else to
                // the previous-page button, else it stays put; left and right mirror up and down.
                button_down = ((i == (num_button_this_page - 1)) ? ((next_page_available) ? button_next_page : ((previous_page_available)? button_previous_page : buttonlist[i])) : buttonlist[i+1]);
                button_left = button_up;
                button_right = button_down;

                buttonlist[i].setFocusTraversal(button_up,
                                           button_down,
                                           button_left,
                                           button_right);
                
                // Replace the button event of the previous page
                if (titleListeners[i] != null)
                    buttonlist[i].removeHActionListener(titleListeners[i]);
                // Absolute title index: slot 1 on page 2 with 5 slots is 2 * 5 + 1 = 11. The
                // previous page's listener is removed first, so one press starts only one title.
                titleListeners[i] = new NCHBlurayTitleButtonActionListener( (current_page * titles_per_page) + i, scene );
                buttonlist[i].addHActionListener(titleListeners[i]);    // Add button event

                // The name uses the same absolute index; a missing name throws, is caught, and the
                // slot keeps its previous look.
                if (bButtonWithText)
                {
                    try
                    {
                        // Draw the title on the button with a custom look
                        buttonlist[i].setLook(new NCHListButtonLook(titleNames[ (current_page * titles_per_page) + i ], font, movie_title_font_color));
                    }
                    catch (Exception e) // Keep the current look if the title can't be set.
                    {}                
                }
                buttonlist[i].repaint();
                buttonlist[i].setVisible(true);
                
                if (!bButtonWithText)
                {
                    // Narrow buttons have no room for text, so HText displays the title next to them
                    labelList[i].setTextContent( titleNames[ (current_page * titles_per_page) + i ], HText.NORMAL_STATE);
                    labelList[i].setVisible(true);
                }
                iLastVisibleIndex = i;
            }
            
            // Unused slots on a short last page are hidden, and so are their labels in
            // narrow-button mode.
            if (i >= num_button_this_page)
            {
                // If the current page has fewer titles than buttons
                // make the not used buttons invisible and unnavigatable
                buttonlist[i].setVisible(false);

                if (!bButtonWithText)
                    labelList[i].setVisible(false);
            }
        }   
        
        //Move focus to the first button on this page.
        buttonlist[0].requestFocus();
        
        // Final page-button traversal: next goes up to the last filled slot and down to previous
        // when that is shown. Previous goes up to next when that is shown, otherwise to the last
        // filled slot, and down to itself.
        if (next_page_available)
        {
            button_next_page.setFocusTraversal(buttonlist[iLastVisibleIndex],
                                               (previous_page_available) ? button_previous_page : button_next_page,
                                               buttonlist[iLastVisibleIndex],
                                               (previous_page_available) ? button_previous_page : button_next_page);
        }
        
        if (previous_page_available)
        {
            button_previous_page.setFocusTraversal((next_page_available) ? button_next_page : buttonlist[iLastVisibleIndex],
                                               button_previous_page,
                                               (next_page_available) ? button_next_page : buttonlist[iLastVisibleIndex],
                                               button_previous_page);
        }
    }    

    /**
     * Draws the background scaled to the component's size, or grey when it failed to load, then
     * lets the superclass paint the rest.
     */
    public void paint( Graphics g )
    {
        if(image!=null){
            g.drawImage(image,0,0,getWidth(),getHeight(),scene);
        }else{
             g.setColor(Color.gray);
             g.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paint(g);
    }    
}
