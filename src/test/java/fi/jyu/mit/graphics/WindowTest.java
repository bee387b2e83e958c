/*
 * Checks through JUnit that a Window puts drawables where its view says, keeps proportions when
 * isotrophic, combines transforms in the documented order, clears what it shows, and reacts to its
 * touch pad and control buttons. Painted results are read back from a PNG that Window.capture
 * writes into a temporary directory.
 */
package fi.jyu.mit.graphics;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WindowTest
{
    /**
     * Opaque white as getRGB returns it, with alpha included.
     */
    private static final int WHITE = 0xffffffff;

    @TempDir
    Path dir;

    @AfterEach
    void closeAll() {
        // Disposing every window keeps frames from one test from staying on screen into the next.
        for (java.awt.Window w : java.awt.Window.getWindows()) w.dispose();
    }

    /** Näyttää ikkunan ja lukee kuvan, jonka Window.capture siitä piirtää. */
    private BufferedImage paint(Window w) throws IOException {
        w.showWindow();
        File f = dir.resolve("w.png").toFile();
        Window.capture(w, f.getPath());
        return ImageIO.read(f);
    }

    /** Paneelin piste ikkunan kuvassa. */
    private static int pixel(BufferedImage img, Window w, int x, int y) {
        // The captured image covers the whole window, so panel coordinates are shifted by the
        // panel's offset within it.
        Point p = SwingUtilities.convertPoint(w.getPanel(), x, y, w);
        return img.getRGB(p.x, p.y);
    }

    /** Viimeksi luotu ohjain, joka on annettua tyyppiä. */
    private static <T extends Component> T last(Class<T> type) {
        // Keeps the last match in getWindows order, so when there are several controller frames,
        // the later one wins.
        T found = null;
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof ControllerFrame)
                for (Component c : ((ControllerFrame)w).getContentPane().getComponents())
                    if (type.isInstance(c)) found = type.cast(c);
        return found;
    }

    @Test
    void drawableIsPaintedWhereTheViewPutsIt() throws IOException {
        Window w = new Window(200, 200);
        w.scale(0, 0, 10, 10);
        w.add((g, m) -> {
            double[] p = m.transform(2, 3, 0);
            g.fillRect((int)p[0] - 1, (int)p[1] - 1, 3, 3);
        });
        BufferedImage img = paint(w);
        int pw = w.getPanel().getWidth(), ph = w.getPanel().getHeight();
        // World (2, 3) in a 0..10 view lands at 2/10 of the width and 7/10 of the height, because
        // y grows upward. The mirrored 3/10 spot must stay white. The 3x3 square absorbs rounding.
        assertNotEquals(WHITE, pixel(img, w, pw * 2 / 10, ph * 7 / 10));
        assertEquals(WHITE, pixel(img, w, pw * 2 / 10, ph * 3 / 10));
    }

    @Test
    void scaleFillsThePanelAndIsotrophicKeepsProportions() {
        Window w = new Window(300, 200);
        double pw = w.getPanel().getWidth(), ph = w.getPanel().getHeight();
        w.scale(-1, -1, 1, 1);
        // A -1..1 region gives sx = pw/2 and sy = ph/2, so (1, 1) maps to (pw/2 + pw/2, ph/2 -
        // ph/2) = (pw, 0).
        assertArrayEquals(new double[] { pw, 0, 0 }, w.getFullTransform().transform(1, 1, 0), 1e-9);
        w.setIsotrophic(true);
        // With the panel lower than it is wide, the smaller factor is ph/2, so x becomes pw/2 +
        // ph/2.
        assertArrayEquals(new double[] { (pw + ph) / 2, 0, 0 }, w.getFullTransform().transform(1, 1, 0), 1e-9);
    }

    @Test
    void changeTransformActsOnThePictureAndTransformFirst() {
        Window w = new Window();
        w.transform(Matrix.translation(1, 0, 0));
        w.changeTransform(Matrix.scaling(2, 2, 2));
        // The translation acts first and the scaling acts on its result: the origin goes to (1, 0,
        // 0), then to (2, 0, 0).
        assertArrayEquals(new double[] { 2, 0, 0 }, w.getTransform().transform(0, 0, 0), 1e-9);
        w.rotate(2, 90);
        // A quarter turn about z, applied to the picture, sends (2, 0, 0) to (0, 2, 0).
        assertArrayEquals(new double[] { 0, 2, 0 }, w.getTransform().transform(0, 0, 0), 1e-9);
    }

    @Test
    void clearEmptiesWhatIsShown() throws IOException {
        Window w = new Window(200, 200);
        w.add((g, m) -> g.fillRect(0, 0, 200, 200));
        w.clear();
        assertEquals(WHITE, pixel(paint(w), w, 100, 100));
    }

    @Test
    void touchPadAndControlButtonsChangeTheTransform() {
        Window w = new Window();
        w.setTouchPad(true);
        w.setControlButtons(true);
        TouchPad pad = last(TouchPad.class);
        pad.dispatchEvent(new MouseEvent(pad, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
        // After the id come time, modifiers, x, y and click count. A drag from x = 10 to x = 40 is
        // therefore a 30-degree turn about y.
        pad.dispatchEvent(new MouseEvent(pad, MouseEvent.MOUSE_DRAGGED, 0, 0, 40, 10, 0, false));
        Matrix turned = Matrix.rotation(1, 30);
        assertArrayEquals(turned.transform(1, 0, 0), w.getTransform().transform(1, 0, 0), 1e-9);
        ((JButton)last(ControlButtons.class).getComponent(0)).doClick();
        // The first button is x+, a 10-degree turn about x applied after the earlier turn.
        turned = Matrix.rotation(0, 10).multiply(turned);
        assertArrayEquals(turned.transform(1, 0, 0), w.getTransform().transform(1, 0, 0), 1e-9);

        Window moved = new Window();
        moved.setTouchPad(true, true);
        pad = last(TouchPad.class);
        pad.dispatchEvent(new MouseEvent(pad, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
        pad.dispatchEvent(new MouseEvent(pad, MouseEvent.MOUSE_DRAGGED, 0, 0, 10, 40, 0, false));
        // A 30-pixel downward drag in move mode shifts the picture by -30 over the pad's height in
        // y.
        assertArrayEquals(new double[] { 0, -30.0 / pad.getHeight(), 0 }, moved.getTransform().transform(0, 0, 0), 1e-9);
    }
}
