package com.valtarex.lib.gui;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * Sockets of the single-instance registry: client sockets give up after a timeout, and a
 * server socket cannot be made on a port that is taken, so a running registry is used instead.
 */
public class RmiSocketFactory implements RMIClientSocketFactory, RMIServerSocketFactory, Serializable {
	private static final long serialVersionUID = 1L;

	private final int m_nTimeoutSecs;

	/**
	 * @param nTimeoutSecs connect and read timeout of client sockets, in seconds
	 */
	public RmiSocketFactory(int nTimeoutSecs) {
		m_nTimeoutSecs = nTimeoutSecs;
	}

	public Socket createSocket(String host, int port) throws IOException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), m_nTimeoutSecs * 1000);
		socket.setSoTimeout(m_nTimeoutSecs * 1000);
		return socket;
	}

	public ServerSocket createServerSocket(int port) throws IOException {
		return new ServerSocket(port);
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((RmiSocketFactory) o).m_nTimeoutSecs == m_nTimeoutSecs;
	}

	public int hashCode() {
		return getClass().hashCode() ^ m_nTimeoutSecs;
	}
}
