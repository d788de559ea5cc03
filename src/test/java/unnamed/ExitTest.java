/*
 * Starts the emulated phone, presses a key sequence, and waits until the emulator's current MIDlet
 * is no longer the game.
 */
package unnamed;

import static main.Phone.await;
import static main.Phone.press;

import org.junit.Test;
import org.microemu.MIDletBridge;

import main.Phone;
import main.SkyGardenMidlet;

public class ExitTest
{
    @Test
    public void exitEndsTheMidlet() throws Exception {
        Phone.start();
        press(-6, -1, -5);
        await(() -> MIDletBridge.getCurrentMIDlet() != SkyGardenMidlet.instance);
    }
}
