/*
 * Builds a 4x2 grid of eight buttons that turn the panel's picture 10 degrees either way about x,
 * y and z, and zoom it by 1.25 or 0.8. Each click changes the panel's transform and then repaints
 * the panel, because those changes do not repaint by themselves.
 */
package fi.jyu.mit.graphics;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Painikkeet, jotka pyörittävät kuvaa akseleiden ympäri ja zoomaavat.
 */
public class ControlButtons extends JPanel
{
    private final static long serialVersionUID = 1;
    private final SpacePanel panel;

    /**
     * Luo painikkeet.
     * @param panel paneeli, jonka kuvaa ohjataan
     */
    public ControlButtons(SpacePanel panel) {
        super(new GridLayout(4, 2));
        this.panel = panel;
        String[] names = { "x", "y", "z" };
        for (int i = 0; i < 3; i++) {
            // Copied because the lambdas may capture only an effectively final variable, not the
            // loop counter.
            int axis = i;
            button(names[i] + "+", () -> panel.rotate(axis, 10));
            button(names[i] + "-", () -> panel.rotate(axis, -10));
        }
        // These use the three-argument scale, so they change the transform, not the view region;
        // since 1.25·0.8 = 1, pressing + and then - restores the size.
        button("+", () -> panel.scale(1.25, 1.25, 1.25));
        button("-", () -> panel.scale(0.8, 0.8, 0.8));
    }

    private void button(String text, Runnable action) {
        JButton b = new JButton(text);
        b.addActionListener(e -> {
            action.run();
            panel.repaint();
        });
        add(b);
    }
}
