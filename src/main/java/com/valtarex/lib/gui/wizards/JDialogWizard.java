/*
 * Builds a modal wizard dialog that stacks page panels in a CardLayout above a divider and a Back,
 * Next/Finish and Cancel button row. Pages are added as cards named by their integer ID, and
 * showPage finds a card by ID, calls onSetActive on it, and switches to it later on the event
 * thread. Button clicks and Escape each start a new thread running a helper action, so page logic
 * runs off the event thread. Those helpers read and change the current page, button flags and
 * previous-page stack through package-level static accessors. closeWizard records whether the
 * wizard was cancelled, calls onDestroy on the pages and hides the dialog, while a Hashtable lets
 * pages share named values.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionAlreadyExists;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JDialogWizard extends JDialogCentered
{
        /**
         * Built at class initialization by running the literal through toXorChars and then
         * decodeString, as is every entry of the string table below; an entry must be edited
         * through that same pair of calls.
         */
        public static final String CNAME=decodeString(toXorChars("\035]\026$/8~(,96k\033"));

        // encoded string table
        private static final String[] STRINGS =
        {
            decodeString(toXorChars("\024v\012)'ww\0201c6}\033e7?|_2&;z\020(&wi\036\"&m9")), decodeString(toXorChars("\035]\026$/8~(,96k\033")), decodeString(toXorChars("\033v\020.*9~_#,%9\013-&wi\036\"&")), decodeString(toXorChars("\035]\026$/8~(,96k\033")),
            decodeString(toXorChars("\007x\030 c&l\0320&39\031*1wj\027*4>w\030")), decodeString(toXorChars("\026z\013,56m\026+$wm\027 c'x\030 ")), decodeString(toXorChars("\007x\030 c6z\013,56m\032!")), decodeString(toXorChars("\004q\0202*9~_5\"0|_")),
            decodeString(toXorChars("\035]\026$/8~(,96k\033k-2a\013")), decodeString(toXorChars("\035]\026$/8~(,96k\033k 6w\034 /")), decodeString(toXorChars("\035]\026$/8~(,96k\033k!6z\024")), decodeString(toXorChars("\035]\026$/8~(,96k\033k!6z\024\010-2t\020+*4")),
            decodeString(toXorChars("\024v\012)'ww\0201c$|\013e7?|_2*-x\015!c5l\0131,9j")), decodeString(toXorChars("\024v\0225/2m\026+$wm\027 c\004x\0225/29(,96k\033")), decodeString(toXorChars("\036m\032(cd")), decodeString(toXorChars("\036m\032(ce")),
            decodeString(toXorChars("\004x\0225/29(,96k\033enwZ\020(3;|\013,,9")), decodeString(toXorChars("\036m\032(cn")), decodeString(toXorChars("4v\0225/2m\026*-\037|\036!&%")), decodeString(toXorChars("\000p\005$139; .8")),
            decodeString(toXorChars("\003q\032e'2t\020e4>c\0367'wz\0200/39\021*7w{\032e0?v\010+")), decodeString(toXorChars("\004x\0225/29(,96k\033enwM\032(3;x\013 c\007x\030 ")), decodeString(toXorChars("\000|\023&,:|_1,wm\027 c\004x\0225/29(,96k\033")), decodeString(toXorChars("\003v_&/8j\032e7?p\014e4>c\0367'{9\034)*4r_\001,9|Q")),
            decodeString(toXorChars("\003q\0266c p\005$139\014-, j_$c |\023&,:|_5\"0|Se\"99\026+72k\026*1wi\036\"&wx\021!c69\034*.'u\0321*8w_5\"0|Q")), decodeString(toXorChars("\035]\026$/8~(,96k\033")), decodeString(toXorChars("\036m\032(cf")), decodeString(toXorChars("\036m\032(cf(")),
            decodeString(toXorChars("4v\0225/2m\026*-\022a\034)\":x\013,,9")), decodeString(toXorChars("\026w_,-#|\015,,%9\017$$29\013-\"#9\027*/3j_1+29\034$/;|\015b0wv\010+c'x\021 /y")), decodeString(toXorChars("4v\0225/2m\026*-\024u\0206&")), decodeString(toXorChars("\036m\032(cf)")),
            decodeString(toXorChars("\036m\032(co")), decodeString(toXorChars("\004x\0225/29(,96k\033")), decodeString(toXorChars("4v\0225/2m\026*-\024v\0225,9|\0211")), decodeString(toXorChars("4v\0225/2m\026*-\004m\03616$")),
            decodeString(toXorChars("\036m\032(c`")), decodeString(toXorChars("\036m\032(ca")), decodeString(toXorChars("\036m\032(cb")), decodeString(toXorChars("\036m\032(cc")),
            decodeString(toXorChars(" p\005$13P\034*-yi\021\"")), decodeString(toXorChars("\003|\0225/6m\032e\0236~\032")), decodeString(toXorChars("\003q\032e4>c\0367'wq\0366c4v\023)&4m\032!c#q\032e*#|\0226c5|\023*4y")), decodeString(toXorChars("4v\0225/2m\026*-\025l\0131,9j")),
            decodeString(toXorChars("\024v\012)'ww\0201c6}\033e7?|_&,:i\023 7>v\021e36~\032\177c")), decodeString(toXorChars("\024v\012)'ww\0201c6}\033e7?|_,-#|\015,,%9\017$$2#_")), decodeString(toXorChars("\035]\026$/8~(,96k\033k %|\0361&\021x\026)&3")), decodeString(toXorChars("\003q\032e4>c\0367'wz\0200/39\021*7w{\032e %|\0361&3"))
        };

        /**
         * Shared by every instance; button labels, the Back mnemonic and the constructor failure
         * message are all looked up through it.
         */
        static ResourceManager res = ResourceManager.getManager(decodeString(toXorChars("4v\022k56u\013$12aQ)*57\0300*yK\0326,\"k\034 0")));

        JPanel jpanelWizard = new JPanel();
        JPanel jPanelWizardButtons = new JPanel();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        JButton jButtonBack = new JButton();
        JButton jButtonNextFinDone = new JButton();
        JButton jButtonCancel = new JButton();
        GridBagLayout gridBagLayout3 = new GridBagLayout();
        JPanel jPanelWizardTop = new JPanel();
        CardLayout cardLayout1 = new CardLayout();
        JPanel jPanelDivider = new JPanel();
        public static final int INVALID_PAGE_ID = -1;
        /**
         * Bit flags for the buttons; setDefaultButton maps bit 1 to Back, bits 2, 4 and 0x10 to
         * Next/Finish, and bit 8 to Cancel, so the starting value 2 selects Next.
         */
        private int m_nButtons = 2;
        /**
         * Set by showPage before it searches for the page, so it holds the requested ID even when
         * no card has that ID.
         */
        private int m_nCurrentPage = INVALID_PAGE_ID;
        /**
         * Named values shared between pages through putValue, getValue and removeValue.
         */
        private Hashtable m_hashtable = new Hashtable();
        /**
         * Stack of Integer page IDs whose top element getPreviousPageID returns; this class only
         * reads it, and it is handed out through getPreviousPages.
         */
        private Vector m_vPreviousPages = new Vector();
        /**
         * Read and written only through the synchronized accessors, because closeWizard may run on
         * a worker thread while other threads query it.
         */
        private boolean m_bCanceled = false;

        /**
         * Static, so it affects every wizard at once: when true, setWizardButtons also runs its
         * updater synchronously after queueing it, and setDefaultButton keeps testing later bits
         * instead of stopping at the first match.
         */
        public static boolean waitAfterLater = false;


        public JDialogWizard() throws ExceptionConstructorFailed
        {
             // Every public constructor creates a modal dialog.
             this(null, true);
        }
        /**
         * Constructor.
         *
         */
        public JDialogWizard(Frame parent) throws ExceptionConstructorFailed
        {
                  this(parent, true);
        }

        private JDialogWizard(Frame parent, boolean bModalDialog) throws ExceptionConstructorFailed
        {
                  // The empty title is replaced later, since WizardPageShower is handed each
                  // page's title when that page is shown.
                  super(parent, "", bModalDialog);

                  try
        {
                        initComponents();
                        pack();
                        // pack runs before the buttons are equalized so they already have their
                        // natural sizes; the second pack below then grows the dialog to fit the
                        // widened buttons.
                        setResizable(false);

                  //  give the wizard buttons equal sizes
                  ButtonPanel.equalize(jPanelWizardButtons);

                  //  readjust the size of the dialog after equalizing the buttons
                  pack();
               }
        catch (Exception ex)
        {
                       // Any failure during layout becomes ExceptionConstructorFailed, after the
                       // user has been shown a localized message and the error has been logged.
                       Message.show(parent, res.getString(STRINGS[46]));
                               Trace.logError (STRINGS[1], STRINGS[47]);
                    throw new ExceptionConstructorFailed();
               }
        }

    void initComponents() throws Exception
    {
          jpanelWizard.setLayout(gridBagLayout1);

          jPanelWizardButtons.setLayout(gridBagLayout3);
           // Uses only the first character of the localized string, so that resource must not be
           // empty.
           jButtonBack.setMnemonic(res.getString(STRINGS[11]).charAt(0));
          jButtonBack.setText(res.getString(STRINGS[10]));
          jButtonBack.addActionListener(new BackButtonListener(this));
          jButtonNextFinDone.setText(res.getString(STRINGS[8]));
          jButtonNextFinDone.addActionListener(new NextButtonListener(this));
          jButtonCancel.setText(res.getString(STRINGS[9]));
          jButtonCancel.addActionListener(new CancelButtonListener(this));
          jPanelWizardTop.setLayout(cardLayout1);
           jPanelDivider.setBorder(BorderFactory.createEtchedBorder());
           jPanelDivider.setMaximumSize(new Dimension(32767, 2));
           jPanelDivider.setMinimumSize(new Dimension(14, 2));
           jPanelDivider.setPreferredSize(new Dimension(14, 2));

           // Key events are routed to handleKeyPress, which reacts to Escape only.
           addKeyListener(new KeyHandler(this));  /// supply Escape key equivalent to dismission-button

          getContentPane().add(jpanelWizard);
          // Back is the only button with horizontal weight, and its EAST anchor pushes all three
          // buttons to the right edge of the row.
          jPanelWizardButtons.add(jButtonBack, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 12, 11, 0), 0, 0));
          jPanelWizardButtons.add(jButtonNextFinDone, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 0, 11, 0), 0, 0));
          jPanelWizardButtons.add(jButtonCancel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 5, 11, 11), 7, 0));
          // Rows: pages at row 0 take all extra space, the etched 2-pixel divider at row 1
          // stretches horizontally only, and the button row sits at row 2.
          jpanelWizard.add(jPanelDivider, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          jpanelWizard.add(jPanelWizardTop, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          jpanelWizard.add(jPanelWizardButtons, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

        /**
         * Debug only
         */
        static public void main(String[] args)
        {
                       // Builds a three-page sample wizard over a plain frame for manual testing.
                       try
                       {
                               UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                       }
                       catch (Exception exception)
                       {
                               exception.printStackTrace();
                       }

                       Trace.startLogging(null);
                       int nFirstPageID = 1;
                       int      nSecondPageID = 2;
                       int      nThirdPageID = 3;

            try
            {
                           JFrame frame = new JFrame(STRINGS[19]);
                frame.setBounds(50, 50, 500, 400);
                frame.setVisible(true);

                // Built against the visible frame so that setVisible can center the wizard on it.
                JDialogWizard jdialogWizard = new JDialogWizard(frame);
                ImageIcon icon = new ImageIcon(JDialogWizard.class.getResource(STRINGS[40]));

                jdialogWizard.addWelcomePage(nFirstPageID, 2, STRINGS[33], STRINGS[22],
                                                    STRINGS[24] , icon);

                JPanelWizardTemplate template = new JPanelWizardTemplate(jdialogWizard, nSecondPageID, STRINGS[21]);
                jdialogWizard.addInteriorPage(STRINGS[41], STRINGS[29] , null, template);

                jdialogWizard.putValue(STRINGS[18], STRINGS[13]);
                jdialogWizard.putValue(STRINGS[35], STRINGS[42]);
                jdialogWizard.putValue(STRINGS[43], new Integer(25));
                jdialogWizard.putValue(STRINGS[30], STRINGS[23]);
                jdialogWizard.putValue(STRINGS[28], new Boolean(true));
                String aSource[] =
                {
                    STRINGS[26],
                    STRINGS[15],
                    STRINGS[14],
                    STRINGS[39],
                    STRINGS[38],
                    STRINGS[37],
                    STRINGS[36],
                    STRINGS[32],
                    STRINGS[17],
                    STRINGS[31],
                    STRINGS[27]
                };

                JList JListComboList = new JList(aSource);
                                jdialogWizard.putValue(STRINGS[34], JListComboList);


                jdialogWizard.addCompletionPage(nThirdPageID, STRINGS[16], icon);
                jdialogWizard.pack();
                // The wizard is modal, so this call blocks until it is hidden, and the process
                // then exits.
                jdialogWizard.setVisible(true);
            }
        catch(Exception exception)
        {
                    Trace.logError(STRINGS[25], STRINGS[20]);
        }
        System.exit(0);
    }

    public Object putValue(Object objKey, Object objValue)
    {
                  // Returns the value that was stored under the key before, or null; Hashtable
                  // throws NullPointerException for a null key or value.
                  return m_hashtable.put(objKey, objValue);
    }


    public Object removeValue(Object objKey)
    {
                  return m_hashtable.remove(objKey);
    }

    public Object getValue(Object objKey)
    {
                  return m_hashtable.get(objKey);
    }

        @Override
        public void setVisible(boolean bVisible)
        {
                // Centers on the parent and clamps at zero; for example, a parent at x=50 that is
                // 500 wide and a 300-wide dialog give nx=50+(500-300)/2=150, while a 300-wide
                // dialog over a 200-wide parent at x=0 gives -50, which is moved to 0.
                if (bVisible)
                {
                    //
                    // center the dialog on its parent
                    //
                    Rectangle rectangleParent =  getParent().getBounds();
                    Rectangle rectangleChild = getBounds();
                    int nx = rectangleParent.x + (rectangleParent.width - rectangleChild.width) / 2;
                    int ny = rectangleParent.y + (rectangleParent.height - rectangleChild.height)/2;
                    setLocation(((nx > 0) ? nx : 0), ((ny > 0) ? ny : 0));
                }
                super.setVisible(bVisible);
        }

        private void addPanel(InterfaceWizardPanel panelNew)
        {
                  // Every page must be a JPanel as well as an InterfaceWizardPanel; the cast
                  // throws ClassCastException otherwise.
                  JPanel panelWizard = (JPanel) panelNew;
              String strPageID = Integer.toString(panelNew.getID());
              // CardLayout finds a card by its name string, so page IDs must be unique; a second
              // card under the same ID string replaces the first as the target of that name.
              jPanelWizardTop.add(strPageID, panelWizard);     // card name has to be a String not an Integer
        }

        public void addWelcomePage(int      nNewPageID,
                             int          nVariant,
                                                         String   strTitle,
                                                         String   strSubtitle,
                                                         String   strDescription,
                                                         ImageIcon icon) throws ExceptionRequestFailed
        {
                  try
        {
                       // The welcome page is shown as soon as it is added, so it should be added
                       // first.
                       addPanel(new JPanelWelcome(this, nNewPageID, nVariant, strTitle, strSubtitle, strDescription, icon));
                       showPage(nNewPageID);
                  }
        catch (Exception ex)
        {
                                        Trace.logError(STRINGS[1], STRINGS[0] + strTitle) ;
                       throw new ExceptionRequestFailed();
            };
        }


         /**
     * Supply a JPanel instance which knows its page ID as the Completion page
     */

    public void addCompletionPage(JPanelCompletion completion) throws ExceptionRequestFailed
    {
        try
        {
            // Unlike the welcome page, a completion page is only added here and is not shown until
            // showPage is called with its ID.
            addPanel(completion);
        }
        catch (Exception ex)
        {
                                Trace.logError(STRINGS[1], STRINGS[44]);
            throw new ExceptionRequestFailed();
        };
    }

    public void addCompletionPage(int nNewPageID, String strTitle, ImageIcon icon) throws ExceptionRequestFailed
    {
        try
        {
            JPanelCompletion jpanelCompletion = new JPanelCompletion(this, nNewPageID, strTitle, icon);

            addPanel(jpanelCompletion);
        }
        catch (Exception ex)
        {
                                Trace.logError(STRINGS[1], STRINGS[44] + strTitle);
            throw new ExceptionRequestFailed();
        };
    }

        public void addInteriorPage(String strTitle,
                                                String strSubtitle,
                                                ImageIcon icon,
                                                InterfaceWizardPanel panelNewComponent) throws ExceptionAlreadyExists, ExceptionRequestFailed
        {
                  try
        {
                    // The caller's panel is wrapped in an interior page that carries the title,
                    // subtitle and icon, and the card is registered under the ID returned by that
                    // wrapper.
                    JPanelInterior jpanelInterior =  new JPanelInterior();
                       jpanelInterior.setComponentPanel(strTitle, strSubtitle, icon, panelNewComponent);

                       addPanel(jpanelInterior);
                  }
        catch (Exception ex)
        {
                                        Trace.logError(STRINGS[1], STRINGS[45] + strTitle);
                       throw new ExceptionRequestFailed();
            };
              }


        public void setWizardButtons(int nNewButtons)                 //  button enabling requests don't throw exceptions -- they simply log errors
        {
                  try
        {
                       // Always queues the update on the event thread, and any failure is only
                       // logged.
                       setWizardButtons(nNewButtons, true);
                  }
        catch (Exception ex)
        {
                                        Trace.logError(STRINGS[1], STRINGS[12], ex);
            };
        }

        public void setWizardButtons(int nNewButtons, boolean bGuarentAsynchronous) throws ExceptionRequestFailed
        {
                  // Changes to Swing state belong on the event thread, and worker threads started
                  // by the button actions call this method, so the update is posted rather than
                  // applied directly.
                  WizardStateUpdater popUpdater = new WizardStateUpdater(this, nNewButtons);
                  if (bGuarentAsynchronous)
                  {
                             SwingUtilities.invokeLater(popUpdater);
                      if (!waitAfterLater)
                          return;
                  }

                  try
        {
                                // SwingUtilities.invokeAndWait throws an Error when called on the
                                // event dispatch thread, so the synchronous path is for worker
                                // threads only.
                                SwingUtilities.invokeAndWait(popUpdater);
                  }
        catch (Exception ex)
        {
                                        Trace.logError(STRINGS[1], STRINGS[12], ex);
                       throw new ExceptionRequestFailed();
            }
        }

        public void setDefaultButton(int nNewButtons)
        {
                  // Bits are tested in a fixed priority: any Next/Finish bit first, then Back,
                  // then Cancel. With flags 2|8 the Next button becomes the default; with
                  // waitAfterLater set, Cancel does, because the last matching bit wins.
                  if ((nNewButtons & 2) != 0)
                  {
                             getRootPane().setDefaultButton(jButtonNextFinDone);
                      if (!waitAfterLater)
                          return;
                  }
                       if ((nNewButtons & 4) != 0)
                  {
                             getRootPane().setDefaultButton(jButtonNextFinDone);
                      if (!waitAfterLater)
                          return;
                  }
                       if ((nNewButtons & 0x10) != 0)
                  {
                             getRootPane().setDefaultButton(jButtonNextFinDone);
                      if (!waitAfterLater)
                          return;
                  }
                  if ((nNewButtons & 1) != 0)
                  {
                             getRootPane().setDefaultButton(jButtonBack);
                      if (!waitAfterLater)
                          return;
                  }
                  if ((nNewButtons & 8) != 0)
                  {
                             getRootPane().setDefaultButton(jButtonCancel);
                  }
        }


        /**
         * Direct button-setting from our internal button widgets
         *
         */
        public void setDefaultButton(JButton jbuttonNew)
        {
                  getRootPane().setDefaultButton(jbuttonNew);
        }

    public void showPage(int nNewPage)
    {

                // Logs progress at each step; the card switch itself is deferred, so the page is
                // not yet visible when this method returns.
                Trace.logInfo(STRINGS[3], STRINGS[7] + nNewPage);


        String strPageID = Integer.toString(nNewPage);
                m_nCurrentPage = nNewPage;
        InterfaceWizardPanel panelWizardPage = null;

        Trace.logInfo(STRINGS[3], STRINGS[2]);


                Component aobjComponents[] = jPanelWizardTop.getComponents();
        // Every card must implement InterfaceWizardPanel, because each component is cast before
        // its ID is compared.
        for (int ii = 0; ii < aobjComponents.length; ii++)
        {
                            panelWizardPage = (InterfaceWizardPanel) aobjComponents[ii];
                            if (m_nCurrentPage == panelWizardPage.getID())
                            {
                                    Trace.logInfo(STRINGS[3], STRINGS[5]);

                                    // onSetActive() provides our panel the entering/freshening ability before it is shown
                                    //
                                    panelWizardPage.onSetActive();


                            Trace.logInfo(STRINGS[3], STRINGS[6]);

                                                String strTitle = panelWizardPage.getTitle();

                            // The title and card name are handed to WizardPageShower so the title
                            // and visible card are updated on the event thread.
                            SwingUtilities.invokeLater(new WizardPageShower(this, strTitle, strPageID));

                            Trace.logInfo(STRINGS[3], STRINGS[4]);

                                                break;
                            }
                            if (waitAfterLater)
                                break;
        }// for
    }


    void runBackAction(ActionEvent e)
    {
                  // Runs the page change on its own thread so the event thread stays free to
                  // repaint while pages do their work.
                  new Thread(new BackPageAction(this)).start();
        }

        void runNextAction(ActionEvent e)
        {
                  new Thread(new NextPageAction(this)).start();
        }

        void runCancelAction(ActionEvent e)
        {
                  new Thread(new CancelActionRunner(this)).start();
        }
        /**
         * Close and clean up the wizard for a Finish or Cancel
         */

    public void closeWizard(boolean bCancel)
    {

                // The button update is queued rather than applied at once, so the buttons may
                // still respond briefly after this call.
                setWizardButtons(0);// disable buttons
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Recorded before pages are destroyed so that onDestroy can read isCanceled and tell
        // Finish from Cancel.
        setCanceled(bCancel);

                // let every page clean up
                //
                InterfaceWizardPanel panelWizard;

                Component aobjComponents[] = jPanelWizardTop.getComponents();
                for (int ii = 0; ii < aobjComponents.length; ii++)
                {
                            panelWizard = (InterfaceWizardPanel) aobjComponents[ii];
                            panelWizard.onDestroy();
                            if (waitAfterLater)
                                break;
                }

                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setVisible(false);
    }

        @Override
        public boolean doEscape()  // On escape pressed - JDialogCentered
        {
                    // Always reports the key as handled after closing the wizard as cancelled.
                    closeWizard(true);
            return (true);
        }

        public synchronized boolean isCanceled()
        {
        return ( m_bCanceled);
        }

        /**
         * @param bValue  The new canceled value
         */
        private synchronized void setCanceled(boolean bValue)
        {
                  m_bCanceled = bValue;
        }

        public int getPreviousPageID()
        {
        // Returns INVALID_PAGE_ID when the stack is empty; otherwise it returns the last element
        // without removing it.
        int nReturn = INVALID_PAGE_ID;

                if (m_vPreviousPages.size() > 0)
            nReturn = ((Integer) m_vPreviousPages.elementAt(m_vPreviousPages.size()-1)).intValue();
        return ( nReturn );
    }

        // give the page actions and button updater access to the wizard state
        static int getCurrentPage(JDialogWizard wizard)
        {
                  return wizard.m_nCurrentPage;
        }

        static int getButtonFlags(JDialogWizard wizard)
        {
                  return wizard.m_nButtons;
        }

        static void setButtonFlags(JDialogWizard wizard, int nButtons)
        {
                  wizard.m_nButtons = nButtons;
        }

        /**
         * Returns the live vector, so callers that push or pop change the history that
         * getPreviousPageID reads.
         */
        static Vector getPreviousPages(JDialogWizard wizard)
        {
                  return wizard.m_vPreviousPages;
        }

        void handleKeyPress(KeyEvent e)      // key event from user pressing key
        {
                  int iKeyCode = e.getKeyCode();
                  // Escape with any modifier held is ignored.
                  if (e.isControlDown() || e.isAltDown() || e.isShiftDown())
                             return;

                  switch (iKeyCode)
                  {
                  case KeyEvent.VK_ESCAPE:
                             break;
                  default:
                       if (waitAfterLater)
                       {
                                      break;
                           }
                           return;
                  }// switch
                  // Escape is handled on a new thread, the same way as the button actions.
                  new Thread(new EscapeRunner(this)).start();
    }

        public void showBusyCursor()
        {
                  // Both cursor changes are posted to the event thread so worker threads can call
                  // them.
                  SwingUtilities.invokeLater(new BusyCursorRunner(this));
            return;
        }

        public void showNormalCursor()
        {
                  SwingUtilities.invokeLater(new NormalCursorRunner(this));
             return;
        }
        private static String decodeString(char[] ach)
        {
                  int length = ach.length;
                  char ac[] = ach;
                  char ac1[] = ac;
                       // XORs each character in place with one of five fixed constants picked by
                       // its index modulo 5, so the array passed in is overwritten; the result is
                       // interned, so equal strings share one instance.
                       for(int i = 0; (length = length) > i; i++)
                           ac1[i] ^= (i % 5) == 0 ? 87 : (i % 5) != 1 ? (i % 5) != 2 ? (i % 5) != 3 ? 67 : 69 : 127 : 25;

                       return (new String(ac)).intern();
      }

      private static char[] toXorChars(String string)
      {
                  char ch[] = string.toCharArray();
                  // A one-character string gets an extra XOR with 67 on that character before
                  // decodeString runs; longer strings are returned unchanged.
                  if (ch.length < 2)
                             ch[0] ^= 67;
                  return ch;
      }
}
