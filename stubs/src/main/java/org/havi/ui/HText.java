/* Stands in for the Blu-ray player's BD-J platform (see stubs/ in the README). */
package org.havi.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;

/** A label: its normal-state text in its font and foreground, centred vertically. */
public class HText extends HVisible {
    private String text;
    /** HALIGN_LEFT, or any other value, which centres. */
    private int horizontalAlignment = 1;

    public HText(String text, int x, int y, int width, int height) {
        this.text = text;
        setBounds(x, y, width, height);
    }

    public void setTextContent(String text, int state) {
        if (state == NORMAL_STATE) {
            this.text = text;
            repaint();
        }
    }

    public void setHorizontalAlignment(int alignment) {
        horizontalAlignment = alignment;
        repaint();
    }

    public void paint(Graphics g) {
        if (text != null) {
            g.setFont(getFont());
            g.setColor(getForeground());
            FontMetrics metrics = g.getFontMetrics();
            int x = (horizontalAlignment == HALIGN_LEFT) ? 0 : (getWidth() - metrics.stringWidth(text)) / 2;
            g.drawString(text, x, (getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
        }
        super.paint(g);
    }
}
