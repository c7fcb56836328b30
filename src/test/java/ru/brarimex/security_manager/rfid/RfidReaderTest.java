/*
 * Checks the byte frames that the RFID reader helpers build and the inventory replies they parse,
 * using small hand-built arrays. The command tests compare whole frames, or a fixed prefix plus
 * the length. The parsing tests feed a tag count followed by length-prefixed EPCs, then check how
 * many tags come back and with which bytes.
 */
package ru.brarimex.security_manager.rfid;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The reader frames that the RFID job sends and parses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RfidReaderTest {

    /**
     * Lets values above 0x7F be written as plain int literals; the cast keeps only the low eight
     * bits, so 0xFF becomes -1.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void commandsCarryLengthAddressAndCrc() {
        assertArrayEquals(bytes(0x04, 0xFF, 0x01, 0x1B, 0xB4), RfidReader.getReaderStartInventoryCommand());
        byte[] info = RfidReader.getReaderInfoCommand();
        // Only the first three bytes and the total length are pinned for the info command, so its
        // last two bytes stay unchecked.
        assertArrayEquals(bytes(0x04, 0xFF, 0x21), java.util.Arrays.copyOf(info, 3));
        assertEquals(5, info.length);
    }

    @Test
    public void readDataCommandPrefixesEpcWithItsWordCount() {
        Tag tag = new Tag(bytes(0xE2, 0x00, 0x11, 0x22), 4);
        byte[] frame = RfidReader.getTagepcCommand(tag);
        // length, address, command, word count, epc, seven option bytes, crc
        assertEquals(1 + 1 + 1 + 1 + 4 + 7 + 2, frame.length);
        // The first byte counts the bytes after itself: 1+1+1+1+4+7+2 = 17, so it must hold 16.
        assertEquals(frame.length - 1, frame[0]);
        assertEquals(0x02, frame[2]);
        // The word count is the EPC length in two-byte words, so four EPC bytes give 2.
        assertEquals(2, frame[3]);
        assertArrayEquals(bytes(0xE2, 0x00, 0x11, 0x22), java.util.Arrays.copyOfRange(frame, 4, 8));
    }

    @Test
    public void inventoryReplyGivesItsTags() {
        // Traced: count 1, then a length byte of 3, then the three EPC bytes, which give one tag
        // with len 3.
        Tag[] one = RfidReader.parseInventoryResult(bytes(1, 3, 0xE2, 0x80, 0x11));
        assertEquals(1, one.length);
        assertEquals("E2 80 11", one[0].getEpcString());
        assertEquals(3, one[0].getLen());

        Tag[] two = RfidReader.parseInventoryResult(bytes(2, 3, 0xA, 0xB, 0xC, 2, 0xD, 0xE));
        assertArrayEquals(bytes(0xA, 0xB, 0xC), two[0].getEpc());
        assertArrayEquals(bytes(0xD, 0xE), two[1].getEpc());
    }

    @Test
    public void truncatedOrEmptyReplies() {
        // two tags announced, the second cut short: only the first comes back
        assertEquals(1, RfidReader.parseInventoryResult(bytes(2, 2, 0xA, 0xB, 3, 0xC)).length);
        // An empty reply gives null rather than an empty array, and a lone 0xFF byte gives a tag
        // count of -1.
        assertNull(RfidReader.parseInventoryResult(new byte[0]));
        assertEquals(-1, RfidReader.getTagCount(bytes(0xFF)));
    }
}
