/*
 * Holds what the reader returned for one tag, as raw byte arrays, plus the EPC byte count used by
 * RfidReader to build later requests; getEpcString renders the EPC as hex.
 */
package ru.brarimex.security_manager.rfid;

import ru.brarimex.security_manager.rfid.utils.ByteUtils;

public class Tag {
    public byte[] epc;
    public byte[] tid;
    public byte[] user;
    public byte[] password;

    /**
     * Set only by the two-argument constructor, where parseInventoryResult passes the length byte
     * read from the reply.
     */
    public int len;

    public Tag() {
    }

    public Tag(byte[] epc, int len) {
        this.epc = epc;
        this.len = len;
    }

    public Tag(byte[] epc, byte[] tid, byte[] user, byte[] password) {
        this.epc = epc;
        this.tid = tid;
        this.user = user;
        this.password = password;
    }

    public void setEpc(byte[] epc) {
        this.epc = epc;
    }

    public byte[] getEpc() {
        return epc;
    }

    public String getEpcString() {
        return ByteUtils.byteArrayToHex(epc);
    }

    public int getLen() {
        return len;
    }
}
