/*
 * Paints its Space through one combined matrix with three parts: an optional view that maps a
 * world region onto the panel, a rotator, and the accumulated transform that rotate, move and
 * scale change. The combination is rebuilt from the current panel size on every paint, so resizing
 * needs no extra step. Apart from removeAll, changes do not repaint; callers repaint afterwards.
 */
package fi.jyu.mit.graphics;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Paneeli, joka piirtää piirreavaruutensa muunnoksen läpi.
 */
public class SpacePanel extends JPanel implements Transformable
{
    private final static long serialVersionUID = 1;
    /**
     * changeTransform multiplies new matrices on the left of this one, and transform multiplies
     * them on the right.
     */
    private Matrix transform = new Matrix();
    private Matrix rotator = new Matrix();
    /**
     * Holds left, bottom, right and top of the world region. When it is null there is no view
     * mapping, so world coordinates are used directly as pixels.
     */
    private double[] view = null;
    private boolean isotrophic = false;
    private Space space = new Space();
    private Drawable savedPath = null;

    /**
     * Luo tyhjän paneelin valkoisella taustalla.
     */
    public SpacePanel() {
        setBackground(Color.WHITE);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        space.draw(g, getFullTransform());
    }

    /**
     * Näytetään maailman alue koko paneelissa, y kasvaa ylöspäin.
     * @param left vasemman reunan x-koordinaatti
     * @param bottom alareunan y-koordinaatti
     * @param right oikean reunan x-koordinaatti
     * @param top yläreunan y-koordinaatti
     */
    public void scale(double left, double bottom, double right, double top) {
        view = new double[] { left, bottom, right, top };
    }

    /**
     * Asetetaan, saavatko x ja y saman kertoimen.
     * @param b kyllä vai ei
     */
    public void setIsotrophic(boolean b) {
        isotrophic = b;
    }

    /**
     * @return näkymä·pyöritys·muunnos
     */
    public Matrix getFullTransform() {
        Matrix v = new Matrix();
        if (view != null) {
            // Pixels per world unit. A region of zero width or height divides by zero, giving an
            // infinite or NaN factor rather than an exception.
            double sx = getWidth() / (view[2] - view[0]), sy = getHeight() / (view[3] - view[1]);
            // The smaller factor wins, so the whole region fits and the spare room in the other
            // direction stays centred.
            if (isotrophic) sx = sy = Math.min(sx, sy);
            // Alueen keskipiste paneelin keskelle
            v = Matrix.translation(getWidth() / 2.0, getHeight() / 2.0, 0)
                .multiply(Matrix.scaling(sx, -sy, 1))
                .multiply(Matrix.translation(-(view[0] + view[2]) / 2, -(view[1] + view[3]) / 2, 0));
        }
        // The transform acts first, then the rotator, then the view. Example: a 200x200 panel
        // showing 0..10 by 0..10 has sx = sy = 20. World (2, 3) minus the centre (5, 5) is (-3,
        // -2); scaling with y flipped gives (-60, 40); shifting by (100, 100) gives pixel (40,
        // 140).
        return v.multiply(rotator).multiply(transform);
    }

    @Override
    public void changeTransform(Matrix m) {
        // m acts after the current transform, on the picture as it now is, so a rotation turns
        // about the fixed axes rather than the object's own.
        transform = m.multiply(transform);
    }

    /**
     * Pyöritetään annetun akselin ympäri.
     * @param axis akseli, jonka ympäri pyöritetään
     * @param deg kulma asteina
     */
    public void rotate(int axis, double deg) {
        changeTransform(Matrix.rotation(axis, deg));
    }

    /**
     * Siirretään koordinaattiakseleiden suuntiin.
     * @param dx siirtymä x-suunnassa
     * @param dy siirtymä y-suunnassa
     * @param dz siirtymä z-suunnassa
     */
    public void move(double dx, double dy, double dz) {
        changeTransform(Matrix.translation(dx, dy, dz));
    }

    /**
     * Skaalataan kertoimilla.
     * @param sx x-suunnan kerroin
     * @param sy y-suunnan kerroin
     * @param sz z-suunnan kerroin
     */
    public void scale(double sx, double sy, double sz) {
        changeTransform(Matrix.scaling(sx, sy, sz));
    }

    @Override
    public Transformable transform(Matrix m) {
        // m acts first, in the objects' own coordinates.
        transform = transform.multiply(m);
        return this;
    }

    /**
     * @param m uusi muunnos
     */
    public void setTransform(Matrix m) {
        transform = m;
    }

    @Override
    public Matrix getTransform() {
        return transform;
    }

    /**
     * @param m uusi pyöritys
     */
    public void setRotator(Matrix m) {
        rotator = m;
    }

    /**
     * @return pyöritys
     */
    public Matrix getRotator() {
        return rotator;
    }

    /**
     * @param s uusi piirreavaruus
     */
    public void setSpace(Space s) {
        space = s;
    }

    /**
     * @return piirreavaruus
     */
    public Space getSpace() {
        return space;
    }

    /**
     * Lisätään piirreavaruuteen ja talletetaan polkuna.
     * @param d lisättävä object
     * @return d
     */
    public Drawable add(Drawable d) {
        // Recorded before adding. remove does not reset it, and an object added twice is drawn
        // twice.
        savedPath = d;
        return space.add(d);
    }

    /**
     * Poistetaan piirreavaruudesta.
     * @param d poistettava object
     */
    public void remove(Drawable d) {
        space.remove(d);
    }

    /**
     * @return viimeksi lisätty object
     */
    public Drawable getSavedPath() {
        return savedPath;
    }

    /**
     * Poistetaan komponentit ja tyhjennetään piirreavaruus.
     */
    @Override
    public void removeAll() {
        // Removes child Swing components, then empties the space and schedules a repaint so the
        // panel shows nothing.
        super.removeAll();
        space.clear();
        repaint();
    }
}
