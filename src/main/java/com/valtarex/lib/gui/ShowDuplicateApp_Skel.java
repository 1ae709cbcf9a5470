/*
 * Receives incoming RMI calls for a ShowDuplicateApp object and runs the matching method, where
 * operation id 0, 1 or 2 selects getProperty, isAlive or show. For each call the skeleton reads
 * any argument from the call's input stream, releases that stream, invokes the method on the
 * target, then writes the result to the result stream. Stream failures are wrapped as
 * UnmarshalException when reading and as MarshalException when writing.
 */
package com.valtarex.lib.gui;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class ShowDuplicateApp_Skel implements Skeleton{
	
	
	private static final Operation[] operations = { 
		new Operation(xorToString(toXorChars("t[\002=vr[\032;vMN\00656y\032\0239,NH\033,=lN\015t2\177L\025r4\177T\023r\013jH\0352?7"))), 
		new Operation(xorToString(toXorChars("|U\0330=\177TT5+_V\035*=6\023"))), 
		new Operation(xorToString(toXorChars("hU\0358xmR\033+p7")))
	} ;

	/*
	* 	compiler-generated hash of the class's remote interface
	*	needs to match that in the stub
	*/ 
	private static final long interfaceHash = -4049584489007260714L ;	
	
	private static final String [] strings = 
	{		
		xorToString(toXorChars("wT\002=4w^T1=jR\0338xpO\031>=l")),
		xorToString(toXorChars("wT\0009*x[\0279xv[\0074xsS\00719jY\034")),
		xorToString(toXorChars("{H\0063*>O\03219lI\034=4rS\032;x\177H\023)5{T\000/")),
		xorToString(toXorChars("{H\0063*>W\025.+v[\03001p]T.=jO\0062")),
		xorToString(toXorChars("wT\002=4w^T1=jR\0338xv[\0074"))
	} ;
	
  
	public Operation[] getOperations()
	{
			return operations.clone() ;	
	}
	
	public void dispatch(java.rmi.Remote remoteObject, RemoteCall call, int nOperationId, long longHash ) throws Exception
	{
		// A negative id means the caller named the method by its hash; only the three known hashes
		// map to ids 0, 1 and 2, and any other hash is rejected.
		if ( nOperationId < 0 )
		{
				if ( longHash == 77249282285080913L )
				{
					nOperationId = 0 ;
				}
				else if ( longHash == -7806089699036536482L )
				{
					nOperationId = 1 ;
				}
				else if ( longHash == -5428841818435914422L )
				{
					nOperationId	 = 2 ;
				}
				else
				{
					throw new UnmarshalException( strings[4] ) ;
				}
		}
		else if ( longHash != interfaceHash )
		{
					// With a non-negative id the call fails here, before the target is cast or
					// invoked, unless the caller's hash equals interfaceHash.
					throw new SkeletonMismatchException( strings[1] );
		}
		
		
		// The cast throws ClassCastException if the exported object is not a ShowDuplicateApp.
		ShowDuplicateApp remoteServerObj = ( ShowDuplicateApp ) remoteObject ;
		
		switch ( nOperationId ) {
		
			case 0 :
			{		
				java.lang.String szKey ;
				java.lang.String szRetVal ;
				
				try
				{
					ObjectInput in = call.getInputStream() ;
					// The single argument is the property key; a null key is passed on unchanged
					// to getProperty.
					szKey = (java.lang.String) in.readObject() ;
				}		
				catch( java.io.IOException ioe )
				{
					throw new UnmarshalException( strings[2], ioe ) ;
				}
				catch( java.lang.ClassNotFoundException cnfe )
				{
					throw new UnmarshalException( strings[2], cnfe ) ;
				}				
				finally
				{
					// Releasing in finally frees the input stream whether or not the read
					// succeeded, and always before the target method runs.
					call.releaseInputStream() ;
				}
				
				szRetVal = remoteServerObj.getProperty( szKey ) ;
				
				try
				{			
					// Passing true marks a normal return; the returned string, which may be null,
					// is written as an object.
					ObjectOutput out = call.getResultStream(true) ;
					out.writeObject( szRetVal ) ;
				}
				catch( java.io.IOException ioe ) {
					throw new MarshalException( strings[3], ioe );
				}
				
				break ;
			}
			
			case 1 :
			{
				boolean bRetVal ;		
				
				// isAlive takes no arguments, so the input is released at once and the result is
				// written as a primitive boolean.
				call.releaseInputStream() ;	
				bRetVal = remoteServerObj.isAlive();
				
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean( bRetVal ) ;
				}
				catch( java.io.IOException ioe )
				{
					throw new MarshalException( strings[3], ioe ) ;
				}
				break ;	
			}
			
			
			case 2:
			{
				call.releaseInputStream() ;
				remoteServerObj.show() ;
				
				try {
					// show returns void, so only the normal-return header is produced and no value
					// follows it.
					call.getResultStream(true);
				}
				catch( java.io.IOException ioe )
				{
					throw new MarshalException( strings[3], ioe ) ;
				}
				
				break ;
			}
			
			default:
				// Only ids above 2 reach here, since negative ids were remapped earlier.
				throw new UnmarshalException( strings[0] ) ;
			
		}	// END OF nOP ID SWITCH
	}
	
	
	// ----------------- O B F U S C A T O R ------------------------------------------------		
	private static char[] toXorChars(String str)
    {
        char[] chars = str.toCharArray();
        // A one-character input gets its first char XORed with 0x58 here, in addition to the
        // per-position key applied later.
        if (chars.length < 2)
            chars[0] ^= 0x58;
        return chars;
    }
    
    private static String xorToString(char[] chars)
    {
        for (int i = 0, n = chars.length; i < n; ++i)
        {
            char key = 0;
            // The key depends only on position modulo 5, so index 7 uses the same key as index 2.
            switch (i % 5)
            {

                case 0: key = 30; break;
                case 1: key = 58; break;
                case 2: key = 't'; break;
                case 3: key = 92; break;
                default: key = 'X'; break;
            }
            chars[i] ^= key;
        }
        // intern returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }
    // ----------------- O B F U S C A T O R ------------------------------------------------					
}
