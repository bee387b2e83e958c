/*
 * Turns mouse drags on this pad into changes of a SpacePanel's transform. A press records the
 * start point. Each drag step applies only the change since the previous event, then repaints the
 * panel. In move mode the drag shifts the picture; otherwise it turns it about the y and x axes.
 */
package fi.jyu.mit.graphics;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Kosketuslevy: raahaus pyörittää tai siirtää paneelin kuvaa.
 */
public class TouchPad extends JPanel
{
    private final static long serialVersionUID = 1;
    private Point last;

    /**
     * Luo kosketuslevyn.
     * @param panel paneeli, jonka kuvaa ohjataan
     * @param move siirretäänkö pyörittämisen sijaan
     */
    public TouchPad(SpacePanel panel, boolean move) {
        MouseAdapter drag = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                last = e.getPoint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                // A press must set last first. Updating last keeps each step incremental. In move
                // mode dy is negated because screen y grows downward while world y grows upward.
                int dx = e.getX() - last.x, dy = e.getY() - last.y;
                last = e.getPoint();
                // Siirrossa levyn leveys vastaa yhtä yksikköä, pyörityksessä piste on aste
                if (move) panel.move((double)dx / getWidth(), (double)-dy / getHeight(), 0);
                else {
                    // A horizontal drag turns about y and a vertical drag about x. A 30-pixel
                    // sideways drag gives rotate(1, 30) plus rotate(0, 0), which changes nothing.
                    panel.rotate(1, dx);
                    panel.rotate(0, dy);
                }
                panel.repaint();
            }
        };
        // Both listener kinds are needed: presses arrive at a MouseListener and drags at a
        // MouseMotionListener.
        addMouseListener(drag);
        addMouseMotionListener(drag);
    }
}
