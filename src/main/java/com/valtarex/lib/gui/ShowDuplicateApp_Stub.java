/*
 * Client-side RMI stub for InterfaceShowDuplicateApp: each interface method forwards to the
 * RemoteRef held by RemoteStub, passing the matching reflected Method and its arguments. The
 * static initializer resolves all three Method objects when the class loads, and a missing one
 * stops the class from loading. All three methods handle exceptions the same way: unchecked and
 * remote exceptions pass through unchanged, and any other exception is wrapped in
 * UnexpectedException.
 */
package com.valtarex.lib.gui;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ShowDuplicateApp_Stub extends RemoteStub
  implements InterfaceShowDuplicateApp, Remote {
  /**
   * Explicit serial version for the stub, which is serialized when it is handed between JVMs.
   */
  private static final long serialVersionUID = 2L;
  private static Method $method_getProperty_0;
  private static Method $method_isAlive_1;
  private static Method $method_show_2;
  private static final String unexpectedError = decodeString(decodeChars("\002Vnp(\033Yxp/W[bp(\034]n5.\017[oe?\036Wd"));

  public ShowDuplicateApp_Stub(RemoteRef ref)
  {
    super(ref);
  }

  @Override
  public String getProperty(String name)
    throws RemoteException
  {
    try
    {
      // The long argument is the per-method value that RemoteRef.invoke takes to identify the
      // operation. The reply is cast to String, so the remote side must return a String or null.
      Object result = this.ref.invoke(this, $method_getProperty_0, new Object[] { name }, 77249282285080913L);

      return ((String)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException(unexpectedError, e);
    }
  }

  @Override
  public boolean isAlive()
    throws RemoteException
  {
    try
    {
      // With no arguments, null is passed instead of an array, and the reply is unboxed from a
      // Boolean.
      Object result = this.ref.invoke(this, $method_isAlive_1, null, -7806089699036536482L);

      return ((Boolean)result).booleanValue(); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException(unexpectedError, e);
    }
  }

  @Override
  public void show()
    throws RemoteException
  {
    try
    {
      // Any reply is ignored because show returns nothing.
      this.ref.invoke(this, $method_show_2, null, -5428841818435914422L);
      return;
    }
    catch (RuntimeException e)
    {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException(unexpectedError, e);
    }
  }

  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    chars[0] ^= 'K';

    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; ++i)
      chars[i] = (char)(chars[i] ^ "w8\n\025K".charAt(i % 5));

    return new String(chars).intern();
  }

  static
  {
    try
    {
      // Each Method is looked up by name and exact parameter types on the interface; any mismatch
      // makes getMethod throw NoSuchMethodException.
      $method_getProperty_0 = InterfaceShowDuplicateApp.class.getMethod(decodeString(decodeChars("\020]~E9\030Hog?\016")), new Class[] { String.class });$method_isAlive_1 = InterfaceShowDuplicateApp.class.getMethod(decodeString(decodeChars("\036KKy\"\001]")), new Class[0]);$method_show_2 = InterfaceShowDuplicateApp.class.getMethod(decodeString(decodeChars("\004Peb")), new Class[0]);
    }
    catch (NoSuchMethodException e)
    {
      // The exception becomes an Error because a static initializer cannot throw a checked
      // exception, so the class fails to load.
      throw new NoSuchMethodError(decodeString(decodeChars("\004L\177wk\024Tkf8WQd|?\036Yf|1\026Lcz%W^k|'\022\\")));
    }
  }
}
