package com.valtarex.lib.gui;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The calls a running instance answers for a second one (see ShowDuplicateApp).
 */
public interface InterfaceShowDuplicateApp extends Remote {
	String getProperty(String szKey) throws RemoteException;

	boolean isAlive() throws RemoteException;

	void show() throws RemoteException;
}
