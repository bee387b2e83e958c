/*
 * Represents 3D transforms as 4x4 matrices in homogeneous coordinates. Each factory starts from
 * the identity and fills in rotation, translation or scaling entries. multiply combines two
 * matrices into a new one, and transform applies a matrix to a point. Neither method changes its
 * operands, so a Matrix stays as its factory left it.
 */
package fi.jyu.mit.graphics;

/**
 * 4x4-muunnosmatriisi 3D-pisteille homogeenisissa koordinaateissa.
 */
public class Matrix
{
    /**
     * Row-major. Column 3 of the first three rows holds the translation, and row 3 stays 0 0 0 1
     * for every matrix built here, including products.
     */
    private final double[][] a = new double[4][4];

    /**
     * Luo yksikkömatriisin.
     */
    public Matrix() {
        for (int i = 0; i < 4; i++) a[i][i] = 1;
    }

    /**
     * Luo kiertomatriisin, joka kiertää vastapäivään, kun akseli osoittaa katsojaan.
     * @param axis akseli, 0 = x, 1 = y, 2 = z
     * @param deg kiertokulma asteina
     * @return kiertomatriisi
     */
    public static Matrix rotation(int axis, double deg) {
        Matrix r = new Matrix();
        double c = Math.cos(Math.toRadians(deg)), s = Math.sin(Math.toRadians(deg));
        // Kierretään akselia seuraavien kahden akselin tasossa (x: y->z, y: z->x, z: x->y)
        int i = (axis + 1) % 3, j = (axis + 2) % 3;
        // For axis 2, i = 0 and j = 1, so (1, 0, 0) turns to (cos, sin, 0). At 90 degrees the
        // cosine comes out near 6e-17 rather than exactly 0, which is why comparisons need a
        // tolerance.
        r.a[i][i] = c;
        r.a[i][j] = -s;
        r.a[j][i] = s;
        r.a[j][j] = c;
        return r;
    }

    /**
     * Luo siirtomatriisin.
     * @param dx siirtymä x-suunnassa
     * @param dy siirtymä y-suunnassa
     * @param dz siirtymä z-suunnassa
     * @return siirtomatriisi
     */
    public static Matrix translation(double dx, double dy, double dz) {
        Matrix t = new Matrix();
        t.a[0][3] = dx;
        t.a[1][3] = dy;
        t.a[2][3] = dz;
        return t;
    }

    /**
     * Luo skaalausmatriisin.
     * @param sx x-suunnan kerroin
     * @param sy y-suunnan kerroin
     * @param sz z-suunnan kerroin
     * @return skaalausmatriisi
     */
    public static Matrix scaling(double sx, double sy, double sz) {
        Matrix s = new Matrix();
        s.a[0][0] = sx;
        s.a[1][1] = sy;
        s.a[2][2] = sz;
        return s;
    }

    /**
     * Kertoo matriisin toisella, tulos this·m, jossa m vaikuttaa ensin.
     * @param m kerrottava matriisi
     * @return uusi tulomatriisi
     */
    public Matrix multiply(Matrix m) {
        // Every entry of r is overwritten below, so starting from the identity has no effect.
        Matrix r = new Matrix();
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                double sum = 0;
                for (int k = 0; k < 4; k++) sum += a[i][k] * m.a[k][j];
                r.a[i][j] = sum;
            }
        return r;
    }

    /**
     * Muuntaa pisteen matriisilla.
     * @param x pisteen x
     * @param y pisteen y
     * @param z pisteen z
     * @return muunnettu piste {x, y, z}
     */
    public double[] transform(double x, double y, double z) {
        double[] p = new double[3];
        // Treats w as 1 and never reads row 3, so there is no perspective division.
        for (int i = 0; i < 3; i++) p[i] = a[i][0] * x + a[i][1] * y + a[i][2] * z + a[i][3];
        return p;
    }
}
