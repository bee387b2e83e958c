/*
 * Gives RunnerTest two programs to run under Runner. One is a Swing frame with a red 220x160
 * content area, opened only when arguments are given. The other is a JavaFX application with a
 * blue 160x120 stage.
 */
package sample;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JFrame;

import javafx.application.Application;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Kutsujan ohjelmia, joita RunnerTest ajaa Runnerilla.
 */
public class Targets {
    /**
     * Avaa tavallisen JFramen, jonka sisältö on punainen; ilman argumentteja ei avaa mitään.
     * @param args jos annettu, ikkuna avataan
     */
    public static void main(String[] args) {
        // With no arguments nothing opens and main returns at once, which gives tests the
        // no-window case.
        if (args.length == 0) return;
        // Swingin tapaan ikkuna avataan tapahtumasäikeessä.
        EventQueue.invokeLater(() -> {
            JFrame frame = new JFrame();
            frame.getContentPane().setBackground(Color.RED);
            frame.setSize(220, 160);
            frame.setVisible(true);
        });
    }

    /**
     * JavaFX-ohjelma: sininen 160x120-näyttämö.
     */
    public static class Fx extends Application {
        @Override
        public void start(Stage stage) {
            // The JavaFX Color is written out in full because java.awt.Color is imported.
            stage.setScene(new Scene(new Group(), 160, 120, javafx.scene.paint.Color.BLUE));
            stage.show();
        }

        /**
         * @param args ohjelman argumentit
         */
        public static void main(String[] args) {
            // launch blocks until the JavaFX application exits.
            launch(Fx.class, args);
        }
    }
}
