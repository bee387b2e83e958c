package fi.jyu.mit.graphics;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * Ikkunan hallintaa, oma versio AWT windowista.
 * Sis‰lt‰‰ erilaisia operaatioita, joilla voidaan vaikuttaa paneeliin.
 */
public class Window extends JFrame implements Transformable
{
    private final static long serialVersionUID = 1;
    private SpacePanel panel;
    
    private ControllerFrame touchPad;
    private ControllerFrame controlButtons;
    
    /**
     * Set by every constructor through initialize, so it always holds the most recently
     * constructed Window, whether or not it has been shown yet.
     */
    private static Window lastOpenedWindow = null;
    
    /**
     * @return viimeksi avattu ikkuna 
     */
    public static Window getLastOpenedWindow() { return lastOpenedWindow; }
    
    /**
     * Luo kuvakaappauksen ruudulta annetulta alueelta.
     * @param screenRect kaapattava ruutu
     * @param filename tallennuksen tiedostonimi
     */
    public static void capture(Rectangle screenRect, String filename) {
        try {
            BufferedImage capture = new Robot().createScreenCapture(screenRect);
            ImageIO.write(capture, "png", new File(filename));
        } catch (AWTException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Luo kuvakaappauksen koko ruudusta.
     * @param filename tiedosto, johon tulos talletetaan
     */
    public static void capture(String filename)
    {
      // Covers the whole primary screen from origin 0,0, using only the screen size.
      capture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()), filename);
    }
 
    /**
     * Luo komponentista kuvakaappauksen.
     * @param frame komponentti, josta kuvakaappaus tehd‰‰n
     * @param filename tallennuksen tiedostonimi
    */
    public static final void capture(Container frame, String filename)
    {
      // Only the width and height of the bounds are used; the container paints itself at 0,0 in
      // the image, wherever it is on screen.
      Rectangle rec = frame.getBounds( );
 
      BufferedImage bufferedImage = new BufferedImage( rec.width, rec.height, BufferedImage.TYPE_INT_ARGB );
      // Draws the component into an off-screen image rather than reading screen pixels, so
      // overlapping windows do not appear in the result.
      frame.paint( bufferedImage.getGraphics( ) );
 
      try {
          ImageIO.write( bufferedImage, "png", new File( filename ) );
      } catch (IOException e){
          e.printStackTrace();
      }
    }

    /**
     * Luo ikkunan, jonka koko on 500x500.
     * @see #Window(int,int)
     */
    public Window() {
        this(500, 500);
    }
    
    /**
     * Luo ikkunan, jonka kokon m‰‰r‰‰.
     * @param width ikkunan leveys
     * @param height ikkunan korkeus
     */
    public Window(int width, int height) {
        // The size must be set before initialize, because the panel copies the window's width and
        // height when it is created.
        setSize(width, height);
        initialize();
        setBackground(Color.WHITE);
    }
    
    /**
     * Luo ikkunassa n‰kyv‰n osan.
     */
    private void initialize() {
        Container contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        panel = new SpacePanel();
        panel.setSize(getWidth(), getHeight());
        contentPane.add(panel);
        addWindowListener( new CloseWindow() );
        // Recorded before the capture check so that a capture run can find this window.
        lastOpenedWindow = this;
        
        // Jos ymp‰ristˆmuuttuja captureName on asetettu, ikkunasta otetaan kuva ja ohjelma lopetetaan
        String captureName = System.getenv("captureName");
        // Without the environment variable the window behaves normally and no capture or exit is
        // scheduled.
        if (captureName == null) return;
        
        // The event thread runs this only after the events already queued. It then waits one
        // second, captures the frame into the named file and ends the whole program.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                    capture(Window.this,captureName);
                    System.exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Zoomataan pintaa halutulle alueelle.
     * @param left vasemman reunan x-koordinaatti
     * @param bottom alareunan y-koordinaatti
     * @param right oikean reunan x-koordinaatti
     * @param top yl‰reunan y-koordinaatti
     */
    public void scale(double left, double bottom, double right, double top) {
        panel.scale(left, bottom, right, top);
        // Only this scale overload repaints; the other transform calls leave repainting to the
        // caller.
        redraw();
    }
    
    /**
     * Pyˆritet‰‰n annetun akselin ympƒri.
     * @param axis akseli, jonka ympƒri pyˆritet‰‰n
     * @param deg mones aste pyˆritet‰‰n
     */
    public void rotate(int axis, double deg)
    {
        panel.rotate(axis, deg);
    }
    
    /**
     * Siirret‰‰n halutun verran koordinaattiakseleiden suuntiin.
     * @param dx siirtym‰ x-suunnassa
     * @param dy siirtym‰ y-suunnassa
     * @param dz siirtym‰ z-suunnassa
     */
    public void move(double dx, double dy, double dz)
    {
        panel.move(dx, dy, dz);
    }
    
    /**
     * Skaalataan halutuilla kertoimilla. 
     * @param dx x-suunnan kerroin
     * @param dy y-suunnan kerroin
     * @param dz z-suunnan kerroin
     */
    public void scale(double dx, double dy, double dz) {  
        panel.scale(dx, dy, dz);
    }
    
    /**
     * Muutetan lis‰‰ muunnosm‰‰ritareita.
     * @param m muutos
     * @return this
     */
    public Transformable transform(Matrix m) {
        panel.transform(m);
        return this;
    }

    /**
     * Muutetaan uusia muunnosm‰‰ritteit‰.
     * @param m uudet m‰‰ritteet
     */
    public void setTransform(Matrix m) {
        panel.setTransform(m);
    }

    /**
     * Muutetaan uusia pyˆritysm‰‰ritteit‰.
     * @param m uudet m‰‰ritteet
     */
    public void setRotator(Matrix m) {
        panel.setRotator(m);
    }

    /**
     * @return pyˆritysm‰‰ritteet 
     */
    public Matrix getRotator() {
        return panel.getRotator();
    }
    
    /**
     * Muutetaan piirreavaruutta.
     * @param space uusi object
     */
    public void setSpace(Space space) 
    {
        panel.setSpace(space);
    }
    
    /**
     * @return piirreavaruus 
     */
    public Space getSpace()
    {
        return panel.getSpace();
    }
    
    /**
     * Lis‰t‰‰n paneliin.
     * @param drawable lis‰tt‰v‰ object
     * @return panelin palauttama lis‰tty object
     */
    public Drawable add(Drawable drawable) {
        return panel.add(drawable);
    }
    
    /**
     * @return polku, joka viimeksi on tallennettu
     */
    public Drawable getSavedPath() {
        return panel.getSavedPath();
    }

    
    /**
     * @return koko muunnos
     */
    public Matrix getFullTransform() {
        return panel.getFullTransform();
    }

    /**
     * Poistetaan drawable panelista.
     * @param drawable poistettava object
     */
    public void remove(Drawable drawable) {
        panel.remove(drawable);
    }
    
    /**
     * Poistetaan kaikki komponentit panelista.
     */
    public void clear() {
        panel.removeAll();
    }

    /**
     * Piirt‰‰ ikkunan uudestaan.
     */
    public void redraw() {
        repaint();
    }
    
    /**
     * N‰ytt‰‰ ikkunan.
     */
    public void showWindow() {
        this.setVisible(true);
    }

    /**
     * N‰ytt‰‰ ikkunan.
     * Kirjoittaa ikkunasta kuvan ja lopettaa ohjelman.
     * @param filename tiedoston nimi
     */
    public void showWindow(String filename) {
        this.setVisible(true);
        // The capture follows setVisible directly and paints the frame into an image, so the file
        // reflects the frame's own painting rather than screen pixels.
        capture(this, filename);
        System.exit(0);
    }

    /**
     * Asetetaan, pakotetetaanko isotrophic karttaan.
     * @param b kyll‰ vai ei 
     */
    public void setIsotrophic(boolean b)
    {
        panel.setIsotrophic(b);
    }

    /**
     * Asetetaan, onko kosketuslevy p‰‰ll‰ vai ei.
     * @param touch_on kyll‰ vai ei
     * @param move TouchPadille v‰litett‰v‰ move-asetus
     */
    public void setTouchPad(boolean touch_on, boolean move)
    {
        if (touch_on) {
            if (touchPad == null) {
                // The pad is created once and then reused. The move flag only takes effect on this
                // first creation; later calls just show the existing pad.
                touchPad = new ControllerFrame(new TouchPad(panel, move), 0, 350, 150, 150);
            }
            touchPad.showController();
        }
        else if (touchPad != null) touchPad.hideController();
    }

    /**
     * Asetetaan, onko kosketuslevy p‰‰ll‰ vai ei.
     * @param touch_on kyll‰ vai ei
     */
    public void setTouchPad(boolean touch_on)
    {
        setTouchPad(touch_on, false);
    }

    /**
     * Asetetaan, onko ohjauspainikkeet p‰‰ll‰ vai ei.
     * @param controlButtons_on kyll‰ vai ei
     */
    public void setControlButtons(boolean controlButtons_on)
    {
        if (controlButtons_on) {
            if (controlButtons == null) {
                // Placed at x 150, right beside the 150-wide touch pad at x 0, both at y 350.
                controlButtons = new ControllerFrame(new ControlButtons(panel), 150, 350, 150, 150);
            }
            controlButtons.showController();
        } else if (controlButtons != null) controlButtons.hideController();
    }
    
    /**
     * Ikkunan sulkemisen k‰sittelij‰.
     */
    protected class CloseWindow extends WindowAdapter
    {
        /**
         * Suljetaan ohjelma windowclosingin yhteydess‰.
         */
        public void windowClosing( WindowEvent event )
        {
          // Closing any Window ends the whole program, not just this frame.
          System.exit( 0 );
        }
    } 

	/**
	 * @return ikkunan paneli
	 */
	public SpacePanel getPanel() {
	    return panel;
	}

    @Override
    public void changeTransform(Matrix m) {
        panel.changeTransform(m);
    }

    @Override
    public Matrix getTransform() {
        return panel.getTransform();
    }

}
