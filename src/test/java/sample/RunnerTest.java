/*
 * Starts Runner, Example and Targets in a child JVM in a temporary directory, then checks the
 * images left there. It covers a delayed capture, a target that writes its own image, screen
 * rectangles, a JavaFX stage, falling back to the showing frame or the whole screen, and a capture
 * named by an environment variable.
 */
package sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runner ja Windowin kaappaukset lopettavat JVM:n, joten ne ajetaan omassa JVM:ssään.
 */
class RunnerTest
{
    @TempDir
    Path dir;

    /** Ajaa ohjelman testien luokkapolulla hakemistossa dir; captureName ympäristöön, jos ei null. */
    private void run(String captureName, String... args) throws Exception {
        // Uses the running JVM's java binary and the test classpath, so the child sees the same
        // classes.
        List<String> cmd = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path")));
        cmd.addAll(List.of(args));
        // The temporary directory is the working directory, so relative image names land there;
        // inheritIO shows the child's output in the test log.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).inheritIO();
        if (captureName != null) pb.environment().put("captureName", captureName);
        Process p = pb.start();
        // Fails if the child has not ended within 60 seconds or exits with a non-zero code.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    private BufferedImage image(String name, int width, int height) throws IOException {
        // If the file was never written, ImageIO.read throws, which fails the test.
        BufferedImage img = ImageIO.read(dir.resolve(name).toFile());
        assertEquals(width, img.getWidth());
        assertEquals(height, img.getHeight());
        return img;
    }

    /** Onko kuvassa sekä valkoista taustaa että piirrettyä viivaa. */
    private static void assertDrawn(BufferedImage img) {
        // Alpha is masked off. Requiring more than 100 pixels of each kind fails both a blank
        // capture and one without a white background.
        int dark = 0, white = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if ((img.getRGB(x, y) & 0xffffff) == 0xffffff) white++;
                else if ((img.getRGB(x, y) & 0xffffff) < 0x404040) dark++;
        assertTrue(dark > 100 && white > 100, dark + " dark, " + white + " white");
    }

    @Test
    void capturesTheLastWindowPainting() throws Exception {
        run(null, "sample.Runner", "sample.Example", "--delay", "300", "--captureName", "out.png");
        // 500x340 is the size Example gives its Window.
        assertDrawn(image("out.png", 500, 340));
    }

    @Test
    void targetGetsRemainingArgumentsAndShowWindowWritesThem() throws Exception {
        run(null, "sample.Runner", "sample.Example", "--captureName", "runner.png", "shown.png", "--delay", "5000");
        assertDrawn(image("shown.png", 500, 340));
        // No runner.png may appear; the target's own write is the only capture.
        assertFalse(new File(dir.toFile(), "runner.png").exists());
    }

    @Test
    void rectCapturesThatRegionOfTheScreen() throws Exception {
        run(null, "sample.Runner", "sample.Targets", "open", "--delay", "500", "--rect", "0,0,220,160", "--captureName", "r.png");
        // Targets opens a red 220x160 frame; the test takes it to sit at the screen's top-left, so
        // the centre of that region is red.
        assertEquals(0xffff0000, image("r.png", 220, 160).getRGB(110, 80));
        run(null, "sample.Runner", "sample.Example", "--rect", "0,0,0,0", "--captureName", "screen.png");
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // A zero-size rectangle captures the whole screen.
        image("screen.png", screen.width, screen.height);
        run(null, "sample.Runner", "sample.Example", "--rect", "0,0,10", "--captureName", "bad.png");
        // A rectangle with only three numbers still exits with 0 but writes no image.
        assertFalse(new File(dir.toFile(), "bad.png").exists());
    }

    @Test
    void negativeDelayCapturesTheJavaFxStage() throws Exception {
        run(null, "sample.Runner", "sample.Targets$Fx", "--delay", "-3000", "--captureName", "fx.png");
        assertEquals(0xff0000ff, image("fx.png", 160, 120).getRGB(80, 60));
    }

    @Test
    void withoutWindowCapturesTheShowingFrameElseTheScreen() throws Exception {
        run(null, "sample.Runner", "sample.Targets", "open");
        // Without --captureName the image is named capture.png and shows the open frame.
        assertEquals(0xffff0000, image("capture.png", 220, 160).getRGB(110, 80));
        run(null, "sample.Runner", "sample.Targets", "--captureName", "none.png");
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Targets with no arguments opens no frame, so the whole screen is captured.
        image("none.png", screen.width, screen.height);
    }

    @Test
    void captureNameEnvironmentWritesTheWindowAndEnds() throws Exception {
        // Example runs without Runner; the environment variable alone makes it write env.png and
        // end.
        run("env.png", "sample.Example");
        assertDrawn(image("env.png", 500, 340));
    }
}
