package com.valtarex.lib.gui;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionUserCancelled;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.JFrame;

/*
* The idea is to use this class to trigger an interface call to an already running instance of an application.
* To be able to show (or bring to the floor) of an application, there must be a Swing or AWT JFrame object to reference.
*/

public class ShowDuplicateApp extends UnicastRemoteObject implements InterfaceShowDuplicateApp{

	public static final String CNAME				= xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V")) ;
	
		
	private InterfaceShowDuplicateApp m_existingAppRef	= null ;
	private JFrame m_jFrameApp					= null ;
	static ResourceManager res						= 	ResourceManager.getManager( xorToString(toXorChars("E\022\005\035*G\021\034R.C\005F_5DS\017F5\010/\015@3S\017\013V/")));
	
	private Registry m_rmiRegistry = null ;
	private String m_appName = null ;
	
	private static final String[] strings = 
	{
	/* 0 */ xorToString(toXorChars("\006\012\001_0\006\023\007G")),
	/* 1 */ xorToString(toXorChars("\006\034\030C0O\036\011G5I\023H")),
	/* 2 */ xorToString(toXorChars("\006\011\000Z/\006\022\006Vr")),
	/* 3 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V")),
	/* 4 */ xorToString(toXorChars("J\022\013R0N\022\033G")),
	/* 5 */ xorToString(toXorChars("g]\033V?I\023\014\0235H\016\034R2E\030")),
	/* 6 */ xorToString(toXorChars("t0!\0239T\017\007Af\006")),
	/* 7 */ xorToString(toXorChars("g\015\030_5E\034\034Z3H]")),
	/* 8 */ xorToString(toXorChars("\006\037\015\023=D\021\015\023(I")),
	/* 9 */ xorToString(toXorChars("\006\033\001]8")),
	/* 10 */ xorToString(toXorChars("\010]")),
	/* 11 */ xorToString(toXorChars("\006\017\015T5U\011\015A9B")),
	/* 12 */ xorToString(toXorChars("\006\012\000Z0C]\032V;O\016\034V.O\023\017")),
	/* 13 */ xorToString(toXorChars("\006\032\015G(O\023\017\023(N\030HA9A\024\033G._]\007]|V\022\032G|")),
	/* 14 */ xorToString(toXorChars("\006\036\032V=R\024\006T|R\025\015\023.C\032\001@(T\004H\\2\006\015\007A(\006")),
	/* 15 */ xorToString(toXorChars("t\030\005\\(C]\015A.I\017R\023")),
	/* 16 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V")),
	/* 17 */ xorToString(toXorChars("\012]\035@5H\032HG4C]\032F2H\024\006T|I\023\015")),
	/* 18 */ xorToString(toXorChars("\006\024\006\023=H\022\034[9T]\016\\0B\030\032")),
	/* 19 */ xorToString(toXorChars("g\015\030_5E\034\034Z3H]")),
	/* 20 */ xorToString(toXorChars("S\016\015ArH\034\005V")),
	/* 21 */ xorToString(toXorChars("\012]\015K5R\024\006T")),
	/* 22 */ xorToString(toXorChars("\006\024\033\023=J\017\015R8_]\032F2H\024\006T")),
	/* 23 */ xorToString(toXorChars("\012]\012A5H\032\001];\006\024\034\023(I]\034[9\006\033\032\\2R")),
	/* 24 */ xorToString(toXorChars("\006\024\006\023(N\030H@=K\030HU3J\031\015A")),
	/* 25 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,VS\011_.C\034\014J\016S\023\006Z2A")),
	/* 26 */ xorToString(toXorChars("g\016\003V8\006\012\000V(N\030\032\023=J\024\036V")),
	/* 27 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V")),
	/* 28 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V")),
	/* 29 */ xorToString(toXorChars("\006\022\016\023=V\015\004Z?G\011\001\\2\006")),
	/* 30 */ xorToString(toXorChars("S\016\015ArB\024\032")),
	/* 31 */ xorToString(toXorChars("\012]")),
	/* 32 */ xorToString(toXorChars("\006\012\000Z0C]\013\\1V\034\032Z2A]\016\\0B\030\032@")),
	/* 33 */ xorToString(toXorChars("\012]\007G4C\017HU3J\031\015Af\006")),
	/* 34 */ xorToString(toXorChars("T")),
	/* 35 */ xorToString(toXorChars("u\034\005V|C\023\036Z.I\023\005V2RGH")),
	/* 36 */ xorToString(toXorChars("R\025\001@|@\022\004W9TGH")),
	/* 37 */ xorToString(toXorChars("\006\023\011^9\006")),
	/* 38 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V")),
	/* 39 */ xorToString(toXorChars("\006\012\000Z0C]\004\\3M\024\006T|S\015")),
	/* 40 */ xorToString(toXorChars("`\024\032@(\006\024\006@(G\023\013V|I\033H")),
	/* 41 */ xorToString(toXorChars("\012]\032V;O\016\034V.O\023\017\0235R")),	
	/* 42 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V")),
	/* 43 */ xorToString(toXorChars("\006\010\006A9A\024\033G9T\030\014")),
	/* 44 */ xorToString(toXorChars("\006\012\000Z0C]\035].C\032\001@(C\017\001];")),
	/* 45 */ xorToString(toXorChars("T")),
	/* 46 */ xorToString(toXorChars("s\023\032V;O\016\034V.O\023\017\023")),
	/* 47 */ xorToString(toXorChars("g\016\003V8\006\011\007\023/N\022\037\023(N\030HU.G\020\015")),
	/* 48 */ xorToString(toXorChars("\006\012\000V(N\030\032\0235R]\001@|G\021\001E9")),
	/* 49 */ xorToString(toXorChars("T")),
	/* 50 */ xorToString(toXorChars("\006\033\007A|G\015\030_5E\034\034Z3H]")),
	/* 51 */ xorToString(toXorChars("g\016\003Z2A]\011C,J\024\013R(O\022\006\023")),
	/* 52 */ xorToString(toXorChars("\006\022\006\023,I\017\034\023")),
	/* 53 */ xorToString(toXorChars("h\022HR,V\021\001P=R\024\007]|")),
	/* 54 */ xorToString(toXorChars("h\022\034\023=J\024\036Vf\006")),
	/* 55 */ xorToString(toXorChars("\006\024\006\023(N\030HA9A\024\033G._") ),
	/* 56 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V") ),
	/* 57 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,VR") ),
	/* 58 */ xorToString(toXorChars("u\025\007D\030S\015\004Z?G\011\015r,V") ),
	/* 59 */ xorToString(toXorChars("\006\034\030C0O\036\011G5I\023H") ),
	/* 60 */ xorToString(toXorChars("\006\012\000Z0C]\033[3Q\024\006T") ) 
	};
	
	static public boolean skipGuard = false; // Alters control flow in several branches when set
	/**
	 * Constructor
	 * @param szHostPortAppName   application name to look up or register
	 * @param jFrameApp           frame to bring to the front on a remote request
	 */
	public ShowDuplicateApp(final String szHostPortAppName, final JFrame jFrameApp)  throws RemoteException
	{
		m_jFrameApp = jFrameApp ;
		initRegistry() ;
		String szAppName				= szHostPortAppName + "" + System.getProperty(strings[20]) ;

		if ( isExistingAppAlive(szAppName) )
		{
			/*  if there is an existing registry and there is a running client on the remote we should pop that other client to the front.	 */
			boolean bSameEnvironment = isSameEnvironment(szAppName) ;
			if ( bSameEnvironment )
			{
				/* display existing application JFrame*/
				Trace.logInfo( CNAME, strings[19] + szAppName + strings[22] + strings[24] + strings[23] );
				showExistingApp(szAppName);
				if (skipGuard)
					JDialogCentered.testMode = !JDialogCentered.testMode;
			}
			if ( !bSameEnvironment || skipGuard )
			{
				Trace.logInfo( CNAME, strings[19] + szAppName + strings[22] + strings[18] + strings[21] );
				Message.show(jFrameApp, res.getString(strings[25]));
			}
			System.exit(1) ;
			if (!skipGuard)
				return;
		}
	
		// If we get here, this is the first instance.	
		Trace.logInfo( CNAME, strings[40] + szAppName + strings[41] ) ;
		registerApp(szAppName) ;
	}
	
	/**
	 * ShowDuplicateApp
	 * Constructor
	 * @param szHostAppName The host and app name to find
	 * @param displayOnlyDialog If true the process exits when another instance is alive, otherwise ExceptionUserCancelled is thrown
	 * @throws ExceptionUserCancelled 
	 */
	public ShowDuplicateApp(final String szHostAppName, final boolean displayOnlyDialog)  throws RemoteException, ExceptionUserCancelled
	{
		initRegistry() ;
		String szAppName				= szHostAppName + "" + System.getProperty(strings[20]) ;

		if ( isExistingAppAlive(szAppName) )
		{
			/*  if there is an existing registry and there is a running client on the remote we should pop that other client to the front.	 */
			boolean bSameEnvironment = isSameEnvironment(szAppName) ;
			if ( bSameEnvironment )
			{
				/* display existing application JFrame*/
				Trace.logInfo( CNAME, strings[19] + szAppName + strings[22] + strings[24] + strings[23] );
				showExistingApp(szAppName);
			}
			if ( !bSameEnvironment || skipGuard )
			{
				Trace.logInfo( CNAME, strings[19] + szAppName + strings[22] + strings[18] + strings[21] );
				Message.show(null, res.getString(strings[25]));
			}
			if (displayOnlyDialog)
			{
				System.exit(1) ;
			}
			else
			{
            throw new ExceptionUserCancelled();
			}
		}

		// If we get here, this is the first instance.
		registerApp(szAppName) ;
	}
	
	
	
	/*
	*  Listed methods here are called remotely.
	*/

	/*
	* See if remote application is still alive. This method is called remotely
	*/
	public boolean isAlive() throws RemoteException
	{
		Trace.logInfo(strings[27], strings[26]) ;
		return true;
	}
	
	
	/*
	* Show the JFrame. This method is called remotely.
	*/
	public void show() throws RemoteException
	{
		Trace.logInfo( strings[42], strings[47] ) ;
		
		if (m_jFrameApp != null && m_jFrameApp.isVisible())
			{
				if ( m_jFrameApp.getState() == java.awt.Frame.ICONIFIED )
	         	{
	         		m_jFrameApp.setState( java.awt.Frame.NORMAL );
	         		if (skipGuard)
	         			m_jFrameApp.show();
	         	}
	         	else
	         		m_jFrameApp.show();
	         	
				m_jFrameApp.requestFocus();
			}
	}
	
	
	/*
	*   Getproperty. This method is called remotely.
	*/
	public String getProperty(String szKey) throws RemoteException
	{
		return System.getProperty(szKey) ;
	}

	
	/*
	*	Unbind the remote reference to the object using same name as registry
	*/
	public void Unregister()
	{
		Trace.logInfo( strings[42], strings[46] + m_appName);

		try
		{  
			if (m_appName!=null && m_rmiRegistry != null)
			{
				String szRegistryName = this.buildRegistryName(strings[4], Registry.REGISTRY_PORT, m_appName) ;
				m_rmiRegistry.unbind(szRegistryName) ;
				Trace.logInfo(strings[3], strings[7] + m_appName + strings[43]) ;
			}
		}
		catch (Exception e)
		{	
			Trace.logError(strings[3], strings[6] + e.getMessage() + strings[44] + strings[1] + m_appName + strings[45], e) ;
		}	
	}

	private void initRegistry() throws RemoteException
	{
			RmiSocketFactory sock = new RmiSocketFactory(5) ;
         			
			/* First, try to create the RMI registry on the localhost port 1099.

			   !!! IMPORTANT NOTE !!!					

			   The getRegistry() command will return successfully even if a
			   registry does NOT exist !!! That is, getRegistry() will return
			   with a remote reference object that can be used to get access to
			   a registry on host=<specified host> and port=<specified port>. 
			   however if you attempt to call a remote call backs or update it, 
			   the call will fail.
   
			   We will assume that there is no registry in hand and try to create
			   a local registry on localhost. However if this registry creation 
			   fails, we assume that there is already an RMI registry and we 
			   attempt to bind to it.
	     	*/
			try
			{
				m_rmiRegistry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT, sock, sock) ;
			}
			catch ( RemoteException e )
			{
				Trace.logInfo( strings[16], strings[15] + e.getMessage() + strings[14] + Registry.REGISTRY_PORT + strings[17] ) ;
				
				/* Now try to acquire handle to an existing RMI server. */
				try
				{
					m_rmiRegistry = LocateRegistry.getRegistry(strings[4], Registry.REGISTRY_PORT, sock) ;
				}
				catch ( RemoteException rme )
				{
					Trace.logError( strings[16], strings[15] + rme.getMessage() + strings[13] + Registry.REGISTRY_PORT + "", rme ) ;
					throw rme ;
				}
			}
	}
	

	/**
	* Use existing app reference, to determine if the application is truly alive.
	*/
	private boolean isExistingAppAlive(final String szAppName)
	{
		boolean bIsAlive = false ;
		
		/* No reference to existing application handle that handle call back so return false. */
		m_existingAppRef = (InterfaceShowDuplicateApp) lookupApp( szAppName ) ;
		
		if ( m_existingAppRef == null )
		{
			Trace.logInfo( ShowDuplicateApp.strings[56], ShowDuplicateApp.strings[53] + szAppName + ShowDuplicateApp.strings[55] + ShowDuplicateApp.strings[52] + Registry.REGISTRY_PORT + "" );
         		if (!skipGuard)
         			return bIsAlive;
		}
		
		/* We have a reference to remote handle, so we try to find if remote is alive. */
		Trace.logInfo( ShowDuplicateApp.strings[56], ShowDuplicateApp.strings[51] + szAppName + ShowDuplicateApp.strings[48] ) ;
		
		try
		{
			bIsAlive = m_existingAppRef.isAlive();
		}
		catch( RemoteException rme )
		{
			Trace.logInfo(ShowDuplicateApp.strings[56], ShowDuplicateApp.strings[54] + rme.getMessage() + ShowDuplicateApp.strings[50] + szAppName + ShowDuplicateApp.strings[49]);
		}
		
		return bIsAlive ;
	}
	
	
	/**
	 * ShowExistingApp
	 * Asks the existing application instance to bring its frame to the front.
	 * @param szFullAppname
	 */
	private void showExistingApp(final String szFullAppname)
	{
		try
		{
			m_existingAppRef.show() ;
		}
		catch( RemoteException rme )
		{
			Trace.logError(strings[58], strings[15] + rme.getMessage() + strings[60] + strings[59] + szFullAppname + strings[34], rme);
		}
	}
	
	/**
	* ShowDuplicateApp
	* compare the current user directory, quering it from the remote application.
	*/
	private boolean isSameEnvironment(final String szHostAppName)
	{
		boolean bSameEnvironment = false ;
		
		try
		{
			String szThisUserDir = System.getProperty(strings[30]) ;
			String szThatUserDir  = m_existingAppRef.getProperty(strings[30]) ;
			
			/* A missing value on either side counts as the same environment. */	
			if ( ( szThisUserDir == null ) || ( szThatUserDir == null ) || ( szThisUserDir.equals(szThatUserDir) ) )
			{
				bSameEnvironment = true ;
	         		if (skipGuard)
	         			bSameEnvironment = false;
			}
			
			Trace.logInfo( ShowDuplicateApp.strings[28], strings[35] + bSameEnvironment + strings[31] + strings[36] + szThisUserDir + strings[33] + szThatUserDir ) ;
		}
		catch( RemoteException rme )
		{
			Trace.logError(strings[28], strings[15] + rme.getMessage() + strings[32] + strings[29] + szHostAppName + strings[34], rme);
		}
	
		return bSameEnvironment ;
	}
	
	
	private boolean registerApp(final String szAppName)
	{
	    boolean bRegistered	= false ;

		try
		{			
			String name = buildRegistryName(strings[4], Registry.REGISTRY_PORT, szAppName) ;
			
			// Register the remote object in RMIRegistry with a givenname !!!
			m_rmiRegistry.rebind(name, this) ;
            Trace.logInfo(strings[3], strings[7] + szAppName + strings[11]) ;
			m_appName = szAppName ;
	    	bRegistered = true ;
		}
		catch (Exception e)
		{
			Trace.logError( strings[3], strings[6] + e.getMessage() + strings[12] + 
			strings[1] + szAppName + strings[10] + 
			strings[5] + strings[0] + strings[8] +
		        strings[9] + strings[2], e) ; 	
		}
			
		return bRegistered ;
	}
	
	private Remote lookupApp(final String szAppName)
	{
		Remote registryObj = null ;
		
		String szRegistryName = buildRegistryName(strings[4], Registry.REGISTRY_PORT, szAppName) ;
		
		try 
		{
			registryObj = m_rmiRegistry.lookup(szRegistryName) ;
		}
		catch(Exception e)
		{
			registryObj = null ;
			Trace.logInfo( strings[38], strings[6] + e.getMessage() + strings[39] + strings[37] + szRegistryName + strings[34] ) ;		
		}
		
		return registryObj ;	
	}
	
	
	
	private String buildRegistryName(final String szIpOrHostname, final int nTcpPort, final String szAppName)
	{
		String szIp = szIpOrHostname ;
		int nPort	= nTcpPort ;
		
		if ((szIp == null) || (szIp.trim().length() == 0))
			szIp = strings[4];
		
		if (nPort <= 0) nPort = Registry.REGISTRY_PORT ;
		
		return strings[57] + szIp + "" + nPort + "" + szAppName ;
	}
	
	// ----------------- O B F U S C A T O R ------------------------------------------------		
	private static char[] toXorChars(String str)
    {
        char[] chars = str.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x5c;
        return chars;
    }
    
    private static String xorToString(char[] chars)
    {
        for (int i = 0, n = chars.length; i < n; ++i)
        {
            char key = 0;
            switch (i % 5)
            {

                case 0: key = '&'; break;
                case 1: key = '}'; break;
                case 2: key = 'h'; break;
                case 3: key = '3'; break;
                default: key = '\\'; break;
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }
    // ----------------- O B F U S C A T O R ------------------------------------------------
}
