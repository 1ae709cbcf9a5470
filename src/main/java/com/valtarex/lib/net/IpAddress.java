package com.valtarex.lib.net;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

/**
 * An IPv4 (4 bytes) or IPv6 (16 bytes) address.
 */
public class IpAddress {
    private final byte[] m_abAddress;

    public IpAddress(byte[] address) {
        m_abAddress = address.clone();
    }

    /**
     * Parses a strict dotted quad; no name is looked up.
     */
    public IpAddress(String address) throws ExceptionInvalidArgument {
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            throw new ExceptionInvalidArgument(address);
        }
        String[] parts = address.split("\\.");
        m_abAddress = new byte[4];
        for (int i = 0; i < 4; ++i) {
            int n = Integer.parseInt(parts[i]);
            if (n > 255) {
                throw new ExceptionInvalidArgument(address);
            }
            m_abAddress[i] = (byte)n;
        }
    }

    public boolean isZeroAddress() {
        for (byte b : m_abAddress) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    public boolean isLoopbackAddress() {
        return m_abAddress.length == 4 && m_abAddress[0] == 127;
    }

    /**
     * The address as an unsigned 32-bit value (the last four bytes of an IPv6 address).
     */
    public long getLong() {
        long value = 0;
        for (int i = m_abAddress.length - 4; i < m_abAddress.length; ++i) {
            value = (value << 8) | (m_abAddress[i] & 0xff);
        }
        return value;
    }
}
