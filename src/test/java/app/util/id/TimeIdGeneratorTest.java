/*
 * Tests the time-based id generator. encode writes a number in base-64 digits, and further ids
 * made in the same millisecond carry a counter suffix that starts at 0.
 */
package app.util.id;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeIdGeneratorTest {

    @Test
    public void encodeWritesBase64Digits() {
        assertEquals("0", TimeIdGenerator.encode(0));
        // 64 is 1×64 + 0, so it encodes as "10".
        assertEquals("10", TimeIdGenerator.encode(64));
    }

    @Test
    public void idsInOneMillisecondGetACounter() {
        String a, b, c;
        long t;
        // The loop repeats until all three ids fall inside millisecond t, so a clock tick between
        // calls cannot change the expected values.
        do {
            // start on a fresh millisecond, so a is its first id
            for (t = System.currentTimeMillis(); System.currentTimeMillis() == t; ) { }
            t = System.currentTimeMillis();
            a = TimeIdGenerator.generate();
            b = TimeIdGenerator.generate();
            c = TimeIdGenerator.generate();
        } while (System.currentTimeMillis() != t);
        assertEquals(TimeIdGenerator.encode(t), a);
        assertEquals(a + ".0", b);
        assertEquals(a + ".1", c);
    }
}
