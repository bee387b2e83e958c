/*
 * Loads the class named by the first argument and calls its static main with the remaining
 * arguments, after removing the capture options, then saves a PNG screenshot and exits the
 * program. The options --captureName, --delay and --rect each take the argument that follows them.
 * The target's main runs either directly or on its own thread. After the delay, the capture runs
 * on the AWT event thread and uses the first region it can find: an explicit rectangle, the last
 * library Window, any showing AWT window, a showing JavaFX window's bounds, or the whole screen.
 */
package sample;

import fi.jyu.mit.graphics.Window;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javafx.stage.Stage;

public class Runner {
    public static void main(String[] args) {
        try {
            // Without a first argument this throws, and the outer catch prints the trace and
            // exits.
            Class<?> cla = Class.forName(args[0]);
            Method method = cla.getMethod("main", String[].class);
            ArrayList<String> argl = new ArrayList<String>(Arrays.asList(args));
            argl.remove(0);
            String capturename = "capture.png";
            Rectangle rect = null;
            int delay = 0;
            // Once the flag is removed, its value moves to the same index i; a flag given last
            // keeps the default value.
            int i = argl.indexOf("--captureName");
            if (i >= 0) { argl.remove(i);
                if (argl.size() > i) { capturename = argl.get(i);
                  argl.remove(i);
                }
            }
            i = argl.indexOf("--delay");
            if (i >= 0) { argl.remove(i);
                // A value that is not an integer throws NumberFormatException, which reaches the
                // outer catch.
                if (argl.size() > i) { delay = Integer.parseInt(argl.get(i));
                  argl.remove(i);
                }
            }
            i = argl.indexOf("--rect");
            if (i >= 0) {
                argl.remove(i);
                if (argl.size() > i) {
                    // For example, "10,20,300,200" gives x 10, y 20, width 300 and height 200;
                    // fewer than four parts throw ArrayIndexOutOfBoundsException.
                    String[] rs = argl.get(i).split(",");
                    argl.remove(i);
                    int[] ri = new int[4];
                    for (int j = 0; j < 4; j++)
                        ri[j] = Integer.parseInt(rs[j]);
                    rect = new Rectangle(ri[0], ri[1], ri[2], ri[3]);
                }
            }
            // Negatiivinen viive tarkoittaa JavaFX-sovellusta
            boolean javaf = false;
            if (delay < 0) {
                delay = -delay;
                javaf = true;
            }
            final boolean isjavafx = javaf;
            final String[] ars = argl.toArray(new String[0]);
            if (isjavafx) {
            // A separate thread lets this method go on to schedule the capture even if the
            // target's main never returns.
            Thread t = new Thread() {
                public void run() {
                    try {
                        method.invoke(null, new Object[] { ars });
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.exit(0);
                    }
                }
            };
            t.start(); } 
            else
                method.invoke(null, new Object[] { ars });
            final String fcapturename = capturename;
            final Rectangle frect = rect;
            // Waits here, not on the event thread, so that the target's windows can paint meanwhile.
            Thread.sleep(delay);
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    try {
                        if (frect == null) {
                            // A library Window is preferred, and it is drawn into an image with
                            // paint rather than read from the screen.
                            Container w = Window.getLastOpenedWindow();
                            if (w == null) {
                                for (java.awt.Window wnd : java.awt.Window.getWindows())
                                    if (wnd.isShowing()) {
                                        w = wnd;
                                        break;
                                    }
                            }
                            if (w != null) {
                                Window.capture(w, fcapturename);
                                System.exit(0);
                            }
                            // JavaFX windows are not AWT containers, so the screen is grabbed at
                            // the stage's position and size; the cast assumes the showing window
                            // is a Stage.
                            javafx.stage.Window fxw = null;
                            if (isjavafx) {
                            for (javafx.stage.Window wnd : javafx.stage.Window.getWindows())
                                if (wnd.isShowing()) {
                                  fxw = wnd;
                                  break;
                                }
                            if (fxw != null) {
                                Stage s = (Stage)fxw;
                                Rectangle r = new Rectangle((int)s.getX(),(int)s.getY(),(int)s.getWidth(),(int)s.getHeight());
                                Window.capture(r, fcapturename);
                                System.exit(0);
                            } }
                            // Reached only when no window was found.
                            Window.capture(fcapturename);
                            System.exit(0);
                        }
                        // A rectangle with zero width, such as "--rect 0,0,0,0", means the whole
                        // screen.
                        if (frect.width == 0)
                            Window.capture(fcapturename);
                        else
                            Window.capture(frect, fcapturename);
                        System.exit(0);
                    } catch (Exception e) {
                        // Only the message is printed, and the program exits with status 0 here
                        // too.
                        System.err.println(e.getMessage());
                        System.exit(0);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }

    }

}
