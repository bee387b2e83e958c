/*
 * Holds drawables in the order they were added and draws each with the same transform, so later
 * ones paint over earlier ones. The copy-on-write list lets draw iterate over a snapshot while
 * another thread adds or removes, without a ConcurrentModificationException.
 */
package fi.jyu.mit.graphics;

import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Piirreavaruus: paneelissa näytettävät Drawablet lisäysjärjestyksessä.
 */
public class Space implements Drawable
{
    // Ohjelma lisää olioita omasta säikeestään, kun tapahtumasäie piirtää niitä
    private final List<Drawable> drawables = new CopyOnWriteArrayList<Drawable>();

    /**
     * Lisätään avaruuteen.
     * @param d lisättävä object
     * @return d
     */
    public Drawable add(Drawable d) {
        drawables.add(d);
        return d;
    }

    /**
     * Poistetaan avaruudesta.
     * @param d poistettava object
     */
    public void remove(Drawable d) {
        // Duplicates are allowed; this removes only the first occurrence, and an object that is
        // absent is ignored.
        drawables.remove(d);
    }

    /**
     * Tyhjennetään avaruus.
     */
    public void clear() {
        drawables.clear();
    }

    @Override
    public void draw(Graphics g, Matrix m) {
        for (Drawable d : drawables) d.draw(g, m);
    }
}
