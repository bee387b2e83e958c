package fi.jyu.mit.graphics;

/**
 * Olio, jonka muunnosta voidaan muuttaa.
 */
public interface Transformable
{
    /**
     * Muutetaan muunnosta: m vaikuttaa kuvaan sellaisena kuin se nyt on.
     * @param m muutos
     */
    void changeTransform(Matrix m);

    /**
     * @return muunnos
     */
    Matrix getTransform();

    /**
     * Muutetaan muunnosta: m vaikuttaa ensin olioiden omiin koordinaatteihin.
     * @param m muutos
     * @return this
     */
    Transformable transform(Matrix m);
}
