/*
 * Button look that paints the normal HGraphicLook images, then the title centred on the button,
 * with a black copy offset 2 pixels down and to the right as a shadow.
 */
package MiriTro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import org.havi.ui.HGraphicLook;
import org.havi.ui.HVisible;

public class NCHListButtonLook extends HGraphicLook 
{
    private String text = null;
    private Font font = null;
    private Color color = null;
    
    public NCHListButtonLook(String _text, Font _font, Color _color) 
    {
        text = _text;
        font = _font;
        color = _color;        
    }

    public void showLook(Graphics g, HVisible visible, int state) 
    {
        super.showLook(g, visible, state);
        
        Dimension size = visible.getSize();
        
        g.setFont(font);
        int text_width = g.getFontMetrics().stringWidth(text);
        int text_height = g.getFontMetrics().getAscent() + g.getFontMetrics().getDescent();

        // Draw a black shadow, then the text centered on the button
        g.setColor(Color.black);
        // The baseline sits half the text height below the centre: a 400x80 button with text 200
        // wide and 40 high draws at x 100, y 60.
        g.drawString(text, (size.width - text_width)/2 + 2, (size.height + text_height) / 2 + 2);
        g.setColor(color);
        g.drawString(text, (size.width - text_width)/2, (size.height + text_height) / 2 );
    }
}
