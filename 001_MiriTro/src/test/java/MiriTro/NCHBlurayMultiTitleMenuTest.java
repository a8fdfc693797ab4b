/*
 * Tests the NCHBlurayMultiTitleMenu xlet by writing its images and text files into the disc's
 * BDMV/AUXDATA folder, playing it through DiscFixture and pressing keys as the remote. Components
 * are read from the scene by index: title buttons at 0 to 2, then the next and previous page
 * buttons at 3 and 4. Checks cover layout from titlepos.txt and navipos.txt, paging through seven
 * titles three at a time, arrow-key focus moves, what Enter plays, and fallbacks for a bad colour,
 * blank lines, a missing font and a missing background.
 */
package MiriTro;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_ENTER;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import org.havi.ui.HGraphicButton;
import org.havi.ui.HText;
import org.junit.Test;

import player.DiscFixture;

public class NCHBlurayMultiTitleMenuTest extends DiscFixture {
    /**
     * FONT and ORANGE match the font entries that sevenTitles writes to titlepos.txt when given
     * "FF8000": DejaVu Sans, size 40, colour 255, 128, 0.
     */
    private static final Font FONT = new Font("DejaVu Sans", Font.BOLD, 40);
    private static final Color ORANGE = new Color(255, 128, 0);

    /** A disc of seven titles, three 300x80 buttons a page, and the page buttons. */
    private void sevenTitles(String colour) throws Exception {
        image("Background.jpg", 64, 36, Color.green);
        for (int i = 0; i < 3; i++) {
            image("Button" + i + "_normal.jpg", 300, 80, Color.blue);
            image("Button" + i + "_selected.jpg", 300, 80, Color.cyan);
        }
        for (String page : new String[] {"Next", "Previous"}) {
            image(page + "_normal.jpg", 200, 60, Color.blue);
            image(page + "_selected.jpg", 200, 60, Color.cyan);
        }
        // The first line is the count of titles; seven titles at three a page give pages of 3, 3
        // and 1.
        text("titles.txt", "7\nTitle 1\nTitle 2\nTitle 3\nTitle 4\nTitle 5\nTitle 6\nTitle 7\n");
        // Entries in order: x 100, y 200, a gap of 20 between buttons, font family, size and hex
        // colour.
        text("titlepos.txt", "100\n200\n20\nDejaVu Sans\n40\n" + colour + "\n");
        text("navipos.txt", "600\n700\n");
        play("MiriTro.NCHBlurayMultiTitleMenu");
    }

    private HGraphicButton button(int i) {
        // The xlet adds the three title buttons first, so indexes 3 and 4 below are next and
        // previous.
        return (HGraphicButton) scene.getComponent(i);
    }

    private HGraphicButton next() {
        return button(3);
    }

    private HGraphicButton previous() {
        return button(4);
    }

    /** Whether the button shows the title drawn by NCHListButtonLook in that font and colour. */
    private static boolean showsTitle(HGraphicButton button, String title, Font font, Color colour) {
        // drawsAs paints the button, swaps in the expected look and paints again, so true means
        // the pixels already matched; the button keeps the new look afterwards.
        return drawsAs(button, () -> button.setLook(new NCHListButtonLook(title, font, colour)));
    }

    /** Whether the page's buttons show these titles, and the buttons beyond them are hidden. */
    private void assertPage(String... titles) {
        for (int i = 0; i < 3; i++) {
            assertEquals(i < titles.length, button(i).isVisible());
            // The || keeps titles[i] from being read past the end; e.g. assertPage("Title 7")
            // wants button 0 visible with Title 7 and buttons 1 and 2 hidden.
            assertTrue(i >= titles.length || showsTitle(button(i), titles[i], FONT, ORANGE));
        }
    }

    @Test
    public void firstPageShowsTitlesOnButtons() throws Exception {
        sevenTitles("FF8000");

        for (int i = 0; i < 3; i++) {
            // y runs 200, 300, 400: the step of 100 is the 80-pixel button height plus the gap of
            // 20.
            assertEquals(new Rectangle(100, 200 + 100 * i, 300, 80), button(i).getBounds());
        }
        assertPage("Title 1", "Title 2", "Title 3");
        assertEquals(new Rectangle(860, 600, 200, 60), next().getBounds());
        assertTrue(next().isVisible());
        assertFalse(previous().isVisible());
        assertEquals(button(0), focusOwner());
        // The bottom-right pixel is outside every button, so the green there comes from the
        // background.
        assertScreenShows(Color.green, 1919, 1079);
    }

    @Test
    public void pageButtonsTurnPagesAndArrowsFollowLayout() throws Exception {
        sevenTitles("FF8000");
        // Up on the first button has nowhere to go, so focus stays.
        press(VK_UP);
        assertEquals(button(0), focusOwner());
        // Down, then right and down, ends on next; a further down finds nothing below it.
        press(VK_DOWN, VK_RIGHT, VK_DOWN);
        assertEquals(next(), focusOwner());
        press(VK_DOWN);
        assertEquals(next(), focusOwner());

        // Enter on next shows the second page and puts focus back on the first title button.
        press(VK_ENTER);
        assertPage("Title 4", "Title 5", "Title 6");
        assertTrue(next().isVisible() && previous().isVisible());
        assertEquals(button(0), focusOwner());
        // Four downs run 0, 1, 2, next, then previous, so previous sits below next in the down
        // order.
        press(VK_DOWN, VK_DOWN, VK_DOWN, VK_DOWN);
        assertEquals(previous(), focusOwner());
        press(VK_UP);
        assertEquals(next(), focusOwner());
        // Left from next leads back to the last title button.
        press(VK_LEFT);
        assertEquals(button(2), focusOwner());

        // Right from button 2 returns to next; Enter there shows the last page, with one title.
        press(VK_RIGHT, VK_ENTER);
        assertPage("Title 7");
        assertFalse(next().isVisible());
        assertEquals(button(0), focusOwner());
        // With buttons 1 and 2 and next hidden, down from button 0 goes straight to previous.
        press(VK_DOWN);
        assertEquals(previous(), focusOwner());
        press(VK_UP);
        assertEquals(button(0), focusOwner());

        // Enter on previous goes back from page three to page two.
        press(VK_DOWN, VK_ENTER);
        assertPage("Title 4", "Title 5", "Title 6");
        assertTrue(next().isVisible());
    }

    @Test
    public void okOnATitlePlaysItsItemOnceAndHidesTheMenu() throws Exception {
        sevenTitles("FF8000");
        // Three downs reach next and Enter turns to page two, so focus rests on Title 4.
        press(VK_DOWN, VK_DOWN, VK_DOWN, VK_ENTER);

        // Title 4 is at index 3 and plays ITEM:3 of playlist 01000; comparing the whole output
        // checks that one Enter prints one line.
        assertEquals("Playing bd://0.PLAYLIST:01000.ITEM:3" + System.lineSeparator(), printed(VK_ENTER));
        assertFalse(scene.isVisible());
    }

    @Test
    public void badColourGivesWhite() throws Exception {
        // With only four hex digits the title comes out white instead of orange.
        sevenTitles("FF80");

        assertTrue(showsTitle(button(0), "Title 1", FONT, Color.white));
    }

    @Test
    public void blankLinesAMissingFontAndNoBackgroundBesideNarrowButtons() throws Exception {
        for (int i = 0; i < 2; i++) {
            image("Button" + i + "_normal.jpg", 150, 60, Color.blue);
            image("Button" + i + "_selected.jpg", 150, 60, Color.cyan);
        }
        // titles.txt skips blank lines; in titlepos.txt a blank line leaves x at 0 and the lines after it keep their meaning.
        text("titles.txt", "2\n\nAlpha\n\nBeta\n");
        text("titlepos.txt", "\n200\n10\nNo Such Font\n40\n");
        play("MiriTro.NCHBlurayMultiTitleMenu");

        for (int i = 0; i < 2; i++) {
            String title = (i == 0) ? "Alpha" : "Beta";
            // x falls to 0 from the blank first entry, and the step is 60 + 10 = 70.
            assertEquals(new Rectangle(0, 200 + 70 * i, 150, 60), button(i).getBounds());
            // With these 150-wide buttons each title is an HText label at index 2 or 3.
            HText label = (HText) scene.getComponent(2 + i);
            // The label starts at the button's right edge, 150, and shares its y and height.
            assertEquals(new Rectangle(150, 200 + 70 * i, 1500, 60), label.getBounds());
            // With No Such Font the label's font has no family, and its size is 60 rather than the
            // 40 in the file.
            assertEquals(new Font(null, Font.BOLD, 60), label.getFont());
            // 128 is NORMAL_STATE, the only state in which setTextContent changes the text, so
            // this checks that the label already draws its title.
            assertTrue(drawsAs(label, () -> label.setTextContent(title, 128)));
        }
        // Without Background.jpg the screen is grey.
        assertScreenShows(new Color(0x80, 0x80, 0x80), 1919, 1079);
    }
}
