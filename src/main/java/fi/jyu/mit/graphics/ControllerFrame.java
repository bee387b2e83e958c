/*
 * Hosts one controller component in its own frame at the given bounds. Showing and hiding only
 * toggle visibility, so the same frame and component are reused. Closing the frame also just hides
 * it, because that is JFrame's default close action.
 */
package fi.jyu.mit.graphics;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * Oma pieni ikkuna ohjaimelle. Sulkeminen vain piilottaa sen.
 */
public class ControllerFrame extends JFrame
{
    private final static long serialVersionUID = 1;

    /**
     * Luo ikkunan ohjaimelle.
     * @param controller ohjain
     * @param x ikkunan x
     * @param y ikkunan y
     * @param width ikkunan leveys
     * @param height ikkunan korkeus
     */
    public ControllerFrame(Component controller, int x, int y, int width, int height) {
        getContentPane().add(controller);
        setBounds(x, y, width, height);
    }

    /**
     * Näyttää ohjaimen.
     */
    public void showController() {
        setVisible(true);
    }

    /**
     * Piilottaa ohjaimen.
     */
    public void hideController() {
        setVisible(false);
    }
}
