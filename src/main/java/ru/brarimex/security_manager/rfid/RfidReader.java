/*
 * Builds request frames for a serial RFID reader and turns its reply bytes into readable text or
 * Tag objects. Outgoing frames come from the two command overloads, which lay out a length byte,
 * an address byte of 0xFF, the command code, any parameter bytes and a two-byte checksum from
 * CRC16. The public get...Command methods choose the code and parameters and only return the
 * bytes. Replies go the other way: parseCommand and parseStatus label single code bytes,
 * parseInfoResult formats a reader-information payload, and parseInventoryResult splits an
 * inventory payload into Tag objects, whose EPC and length can then feed getTagepcCommand. No
 * state is kept; every method is static.
 */
package ru.brarimex.security_manager.rfid;

import android.util.Log;

import java.util.Arrays;

import ru.brarimex.security_manager.rfid.utils.ByteUtils;
import ru.brarimex.security_manager.rfid.utils.CRC16;

public class RfidReader {

    /**
     * Maps a command code to a label; any code not listed falls to the default text, so callers
     * cannot tell an unknown code from a failed parse by the return value alone.
     */
    static String parseCommand(byte command) {
        String result;
        switch (command) {
            case 0x01:
                result = "Inventory";
                break;
            case 0x0F:
                result = "Inventory(Single)";
                break;
            case 0x02:
                result = "Read Data";
                break;
            case 0x03:
                result = "Write Data";
                break;
            case 0x04:
                result = "Write EPC";
                break;
            case 0x05:
                result = "Kill Tag";
                break;
            case 0x06:
                result = "Lock";
                break;
            case 0x10:
                result = "Block Write";
                break;
            case 0x21:
                result = "GetReader Information";
                break;
            case 0x22:
                result = "Set Region";
                break;
            case 0x24:
                result = "Set Address";
                break;
            case 0x25:
                result = "Set ScanTime";
                break;
            case 0x28:
                result = "Set Baud Rate";
                break;
            case 0x2F:
                result = "Set Power";
                break;
            case 0x33:
                result = "Acousto-optic Control";
                break;
            default:
                result = "Status parse error";
        }

        return result;
    }

    /**
     * Maps a status byte from a reply to a label, with the default text for any byte not listed.
     */
    static String parseStatus(byte status) {
        String result;

        switch (status) {
            case 0x00:
                result = "Success";
                break;
            case 0x01:
                result = "Return before Inventory finished";
                break;
            case 0x02:
                result = "the Inventory-scan-time overflow";
                break;
            case 0x03:
                result = "More Data";
                break;
            case 0x04:
                result = "Reader module flash is Full";
                break;
            case 0x05:
                result = "Access Password error";
                break;

            case 0x09:
                result = "Kill Tag error";
                break;
            case 0x0A:
                result = "Kill Password error can’t be zero";
                break;
            case 0x0B:
                result = "Tag Not Support the command";
                break;
            case 0x0C:
                result = "Use the command, Access Password Can’t be Zero";
                break;
            case 0x0D:
                result = "Tag is protected, cannot set it again";
                break;
            case 0x0E:
                result = "Tag is unprotected, no need to reset it";
                break;

            case 0x10:
                result = "There is some locked bytes, write fail";
                break;
            case 0x11:
                result = "can not lock it";
                break;
            case 0x12:
                result = "Be locked, cannot lock it again";
                break;

            case 0x13:
                result = "Save Fail, Can Use Before Power";
                break;
            case 0x14:
                result = "Cannot adjust";
                break;
            case 0x15:
                result = "Return before Inventory finished";
                break;
            case 0x16:
                result = "Inventory-Scan-Time overflow";
                break;
            case 0x17:
                result = "More Data";
                break;
            case 0x18:
                result = "Reader module flash is Full";
                break;
            case 0x19:
                result = "Not Support Command Or Access Password";
                break;
            // The (byte) casts are needed because Java bytes are signed: 0xFA is stored as -6, and
            // without the cast the int constant 250 would not fit the byte selector.
            case (byte) 0xFA:
                result = "Get Tag, Poor Communication, Inoperable";
                break;
            case (byte) 0xFB:
                result = "No Tag Operable";
                break;
            case (byte) 0xFC:
                result = "Tag Return Error Code";
                break;
            case (byte) 0xFD:
                result = "Command length wrong";
                break;
            case (byte) 0xFE:
                result = "Illegal command";
                break;
            case (byte) 0xFF:
                result = "Parameter Error";
                break;
            case (byte) 0xF9:
                result = "Command execute error";
                break;
            default:
                result = "Status parse error";
        }

        return result;
    }

    /**
     * Reads eight fixed positions: two version bytes, reader type, protocol bit flags, max and min
     * frequency, power and scan time; the two frequency bytes are read but not used in the output.
     */
    public static String parseInfoResult(byte[] result) {
        String infoResult;

        // A payload shorter than eight bytes yields the error text instead of throwing.
        if (result.length >= 8) {
            byte version1 = result[0];
            byte version2 = result[1];
            byte readerType = result[2];
            byte protocolType = result[3];
            byte maxFrequency = result[4];
            byte minFrequency = result[5];
            byte power = result[6];
            byte scanTime = result[7];

            String readerTypeValue = "unknown";
            if (readerType == 8) {
                readerTypeValue = "CF-RU5102";
            }

            String protocolTypeValue = "Протоколы: ";
            if ((protocolType & 0x01) > 0) {
                protocolTypeValue += "18000-6B";
            }
            if ((protocolType & 0x02) > 0) {
                protocolTypeValue += ", 18000-6C";
            }

            String powerValue = "unknown";
            // Power is printed only when it is nonzero and at most 30; otherwise it stays
            // "unknown".
            if (power != 0x00 && power <= 30) {
                powerValue = "" + (int) power;
            }

            // Scan time is taken unsigned and scaled by 100 to milliseconds, so a byte of 0x0A
            // prints 1000 ms.
            int scanTimeValue = (scanTime & 0xFF) * 100;

            infoResult = "Версия: " + version1 + "." + version2 + "; "
                    + "Тип: " + readerTypeValue + "; "
                    + protocolTypeValue + "; "
                    + "Мощность: " + powerValue + "; "
                    + "Время сканирования: " + scanTimeValue + " мс";

        } else {
            infoResult = "error get reader info";
        }

        return infoResult;
    }

    /**
     * Layout is a count byte, then for each tag a length byte followed by that many EPC bytes.
     * Example {2, 2, A, B, 1, C}: count 2; first tag p=1, len=2, k=2, m=3, range(2, 4); second tag
     * p=4, len=1, k=5, m=5, range(5, 6).
     */
    public static Tag[] parseInventoryResult(byte[] result) {
        Tag[] tags;
        // An empty array returns null rather than an empty Tag array, so callers must check for
        // null.
        if (result.length > 0) {
            //количество меток
            int tagsLen = result[0] & 0xFF;
            int m = 0;

            tags = new Tag[tagsLen];

            Log.d("TESTLOG", "Количество меток в поле: " + tagsLen);

            for (int i = 0; i < tagsLen; i++) {
                int n = m + 1;
                int p = n + 0;
                // If the payload ends before the next length byte, the tags parsed so far are
                // returned, trimmed to size i.
                if (p >= result.length) {
                    return Arrays.copyOf(tags, i);
                }
                //длина метки
                int len = result[p] & 0xFF;

                int k = p + 1; //начало нашей метки
                // m now holds the index of the last byte of this tag, and the next iteration reads
                // its length byte at m + 1.
                m = p + len + 0; //конец текущей метки
                // Stops early when the declared length runs past the end of the payload, again
                // keeping only the complete tags.
                if (m + 1 > result.length) {
                    return Arrays.copyOf(tags, i);
                }
                byte[] tagBytes = ByteUtils.range(k, m + 1, result);

                tags[i] = new Tag(tagBytes, len);
            }
        } else tags = null;

        return tags;
    }

    /**
     * Returns the raw first byte without masking; an empty payload gives 0.
     */
    public static int getTagCount(byte[] result) {
        if (result.length > 0) {
            //количество меток
            byte tagsLen = result[0];
            return tagsLen;
        }
        return 0;
    }

    /**
     * The length byte counts everything after itself: address, command, parameters and two CRC
     * bytes, which is opt.length + 4. With three parameter bytes it is 7, and the whole frame is 8
     * bytes.
     */
    static byte[] command(byte cmd, byte[] opt) {
        byte addr = -1;
        byte[] cons = new byte[]{(byte) (opt.length + 3 + 1), addr, cmd};
        if (opt.length > 0) {
            cons = ByteUtils.concat(cons, opt);
        }
        // The checksum covers the length, address, command and parameters, and is appended low
        // byte first.
        byte[] crc = CRC16.crc16(cons);
        byte[] sendBytes = ByteUtils.concat(cons, crc);
        Log.d("TESTLOG", "Send data: " + ByteUtils.byteArrayToHex(sendBytes));
        return sendBytes;
    }

    /**
     * Same frame as the two-argument form with no parameters, so the length byte is fixed at 4 and
     * the frame is 5 bytes; it does not log.
     */
    static byte[] command(byte cmd) {
        byte addr = -1;
        byte[] cons = new byte[]{(byte) (0x04), addr, cmd};
        byte[] crc = CRC16.crc16(cons);
        return ByteUtils.concat(cons, crc);
    }

    public static byte[] getReaderInfoCommand() {
        return command((byte) 0x21);
    }

    public static byte[] getReaderStartInventoryCommand() {
        return command((byte) 0x01);
    }

    /**
     * Builds a request with code 0x02, labelled "Read Data" by parseCommand, for the tag's EPC
     * followed by seven fixed parameter bytes.
     */
    public static byte[] getTagepcCommand(Tag tag) {
        byte[] epc = tag.getEpc();
        // The first argument is the tag's byte length halved, so a 12-byte EPC passes 6.
        byte[] cons = ByteUtils.cons(tag.getLen() / 2, epc);
        byte[] opt = new byte[]{0x02, 0x00, 0x06, 0x00, 0x00, 0x00, 0x00};
        return command((byte) 0x02, ByteUtils.concat(cons, opt));
    }
}
