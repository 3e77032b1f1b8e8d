/*
 * Checks two transport actions on an engine built with a null argument: fast-forward moves by one
 * bar of the time signature, and tap tempo sets the tempo from the gap between two taps.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TransportEngineTest {
    @Test
    void fastForwardMovesOneBarOfTheTimeSignatureAndTapsSetTheTempo() throws Exception {
        TransportEngine transport = new TransportEngine(null);
        transport.timeSignatureValue().setValue("6/8");
        transport.setPosition(1);
        transport.fastForward();
        // In 6/8 a bar is six eighths, which is three quarter beats, so the position moves from 1
        // to 4.
        assertEquals(4.0, transport.getPosition());

        transport.tapTempo();
        assertEquals(120.0, transport.getTempo(), "one tap alone keeps the tempo");
        Thread.sleep(400);
        transport.tapTempo();
        // A 400 ms gap between taps is 60 / 0.4 = 150 BPM. Sleep can only add delay, so the bound
        // also allows slower tempos down to 100.
        assertTrue(transport.getTempo() < 150.5 && transport.getTempo() > 100, "tempo " + transport.getTempo());
    }
}
