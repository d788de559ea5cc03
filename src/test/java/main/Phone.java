package main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's Headless on a 240x320 screen, with the stand-in servers
 * started on free loopback ports, and presses its keys.
 */
public final class Phone
{
    public static int gamePort;

    public static void start() throws Exception {
        if (MainCanvas.canvas != null) {
            return;
        }
        final Process standIn = new ProcessBuilder("java", "stubs/StandIn.java", "0", "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::destroy));
        final String[] ports = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine().split(" ");
        gamePort = Integer.parseInt(ports[3]);
        System.setProperty("listserver", "127.0.0.1:" + ports[1]);
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "main.SkyGardenMidlet"});
        await(() -> MainCanvas.loop != null && MainCanvas.message == null);
    }

    /** Waits up to 5 s for the condition. */
    public static void await(final BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); ++i) {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out; message: " + MainCanvas.message);
        }
    }

    /** Presses and releases each key, one frame apart. */
    public static void press(final int... keys) throws InterruptedException {
        for (final int key : keys) {
            MainCanvas.canvas.keyPressed(key);
            Thread.sleep(120);
            MainCanvas.canvas.keyReleased(key);
        }
    }

    public static void type(final String text) throws InterruptedException {
        for (final char c : text.toCharArray()) {
            press(c);
        }
    }

    /** Paints a frame into an image, as the device would. */
    public static void paint() {
        MainCanvas.canvas.paint(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
    }

    public static void tap(final int x, final int y) throws InterruptedException {
        MainCanvas.canvas.pointerPressed(x, y);
        Thread.sleep(120);
        MainCanvas.canvas.pointerReleased(x, y);
        Thread.sleep(120);
    }
}
