/*
 * Draws a wireframe cube of side 2, centred on the origin, in a 500x340 Window whose view spans
 * -2..2 with equal x and y factors. It tilts the cube 30 degrees about y, then 20 about x. It
 * turns on the touch pad and control buttons and shows the window, passing on the first argument
 * if there is one.
 */
package sample;

import fi.jyu.mit.graphics.Matrix;
import fi.jyu.mit.graphics.Window;

/**
 * Esimerkki: lankamallikuutio ikkunassa, jota kosketuslevy ja painikkeet kääntävät.
 */
public class Example {
    /**
     * Avaa ikkunan ja piirtää siihen kuution.
     * @param args jos annettu, ensimmäinen on kuva, johon ikkuna kirjoitetaan ennen lopetusta
     */
    public static void main(String[] args) {
        // Matala ikkuna jättää tilaa alle avautuville kosketuslevylle ja painikkeille
        Window window = new Window(500, 340);
        window.setIsotrophic(true);
        window.scale(-2, -2, 2, 2);
        // Kuution kärjet ovat (±1, ±1, ±1), i:n bitit valitsevat merkit; särmä yhdistää kärjet,
        // jotka eroavat yhdellä bitillä
        window.add((g, m) -> {
            // Each vertex links only to vertices with one more bit set, so each of the 12 edges is
            // drawn exactly once.
            for (int i = 0; i < 8; i++)
                for (int bit = 1; bit < 8; bit <<= 1)
                    if ((i & bit) == 0) {
                        double[] a = corner(m, i), b = corner(m, i | bit);
                        g.drawLine((int)a[0], (int)a[1], (int)b[0], (int)b[1]);
                    }
        });
        window.rotate(1, 30);
        // Both turns go through changeTransform, so this x turn acts on the cube as already turned
        // about y.
        window.rotate(0, 20);
        window.setTouchPad(true);
        window.setControlButtons(true);
        if (args.length > 0) window.showWindow(args[0]);
        else window.showWindow();
    }

    private static double[] corner(Matrix m, int i) {
        // >> binds tighter than &, so each term takes one bit and maps 0 to -1 and 1 to 1. For
        // example, i = 5 (binary 101) gives (1, -1, 1).
        return m.transform((i & 1) * 2 - 1, (i >> 1 & 1) * 2 - 1, (i >> 2 & 1) * 2 - 1);
    }
}
