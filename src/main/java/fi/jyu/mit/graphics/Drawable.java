package fi.jyu.mit.graphics;

import java.awt.Graphics;

/**
 * Piirrettävä olio, jonka pisteet viedään muunnoksen läpi.
 */
public interface Drawable
{
    /**
     * Piirtää olion.
     * @param g piirtoalusta
     * @param m muunnos, jonka läpi pisteet viedään
     */
    void draw(Graphics g, Matrix m);
}
