package com.valtarex.lib.gui.propsheet;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * Manages property sheets: a modal dialog showing the pages in tabs with
 * OK, Apply, Cancel and Help buttons.
 */
public class JDialogPropertySheet extends JDialogCentered
{
   public static final String CNAME = xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001"));

    JPanel panelTabbedPane = new JPanel();
    JPanel jPanelButtons = new JPanel();
    JTabbedPane jTabbedPane = new JTabbedPane();
    JButton jButtonOK = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JButton jButtonApply = new JButton();
    JButton jButtonCancel = new JButton();
    JButton jButtonHelp = new JButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();

    private int m_nPage = 0;
    private Hashtable m_hashtable = new Hashtable();

    /**
     * Caches the enabled state of the apply button.
     */
    private boolean m_bApplyButtonOldState = false;
    static ResourceManager res = ResourceManager.getManager(xorToString(toCharArrayXor("K+-y\003I(46\007M<n;\034Jj'\"\034\006\026%$\032]6#2\006")));


    public static boolean suppressFlag = false;

    private static final String decodedStrings[] = {
        xorToString(toCharArrayXor("X%22\033\\\00226\030M")),
        xorToString(toCharArrayXor("A*)#6G)08\033M*4$UN%);\020L")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001")),
        xorToString(toCharArrayXor("A*68\036M\005.3\"I-4w\023I-,2\021\022d")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001")),
        xorToString(toCharArrayXor("F+`'\024O!3")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001")),
        xorToString(toCharArrayXor("X%'2UE13#UJ!`6Ub\024!9\020D")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001\006%0'\031Q")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001\006'!9\026M(")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001\006%0'\031Q\011.2\030G*)4")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001\006,%;\005")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001\006++")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001\006,%;\005e*%:\032F-#")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001")),
        xorToString(toCharArrayXor("b\000)6\031G#\020%\032X!2#\014{,%2\001"))
    };

    /**
     * Construct a new property sheet dialog
     * @param frame the parent frame of the dialog
     * @param title the title of the dialog
     * @throws ExceptionConstructorFailed thrown if construction fails
     */
    public JDialogPropertySheet(final Frame frame, final String title) throws ExceptionConstructorFailed
    {
        super(frame, title, true);

        final boolean suppressBefore = suppressFlag;
        try
        {
            initComponents();
        }
        catch (final Exception e)
        {
            Trace.logError(CNAME, decodedStrings[1]);
            dispose();
            throw new ExceptionConstructorFailed();
        }

        putValue(decodedStrings[0], frame);
        getRootPane().setDefaultButton(jButtonOK);

        ButtonPanel.equalize(jPanelButtons);

        getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getGlassPane().addMouseListener(new GlassMouseListener(this));
        getGlassPane().addKeyListener(new GlassKeyListener(this));

        getGlassPane().setFocusable(true);
        if(testMode)
            suppressFlag = !suppressBefore;
    }


    /**
     * Initializes some components and adds code to the button, key and mouse events
     */
    void initComponents() throws Exception
    {
        boolean suppress = suppressFlag;

        panelTabbedPane.setLayout(gridBagLayout3);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);

        // handle ESC key
        addKeyListener(new DialogKeyListener(this));
        addWindowListener(new DialogWindowListener(this));

        getContentPane().setLayout(gridBagLayout2);
        jPanelButtons.setLayout(gridBagLayout1);
        jTabbedPane.addKeyListener(new TabKeyListener(this));
        jTabbedPane.addChangeListener(new TabChangeListener(this));
        jButtonOK.setText(res.getString(decodedStrings[16]));
        jButtonOK.addActionListener(new OkListener(this));
        jButtonApply.setEnabled(false);
        jButtonApply.setRequestFocusEnabled(false);
        jButtonApply.setMnemonic(res.getString(decodedStrings[14]).charAt(0));
        jButtonApply.setText(res.getString(decodedStrings[12]));
        jButtonApply.addActionListener(new ApplyListener(this));
        jButtonCancel.setText(res.getString(decodedStrings[13]));
        jButtonCancel.addActionListener(new CancelListener(this));
        jButtonHelp.setRequestFocusEnabled(false);
        jButtonHelp.setMnemonic(res.getString(decodedStrings[17]).charAt(0));
        jButtonHelp.setText(res.getString(decodedStrings[15]));
        jButtonHelp.addActionListener(new HelpButtonListener(this));

        getContentPane().add(panelTabbedPane,
                             new GridBagConstraints(0,
                                                    0,
                                                    1,
                                                    1,
                                                    1.0,
                                                    1.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(0, 0, 0, 0),
                                                    0,
                                                    0));
        getContentPane().add(jPanelButtons,
                             new GridBagConstraints(0,
                                                    1,
                                                    1,
                                                    1,
                                                    0.0,
                                                    0.0,
                                                    GridBagConstraints.SOUTH,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(6, 0, 0, 0),
                                                    0,
                                                    0));
        panelTabbedPane.add(jTabbedPane,
                             new GridBagConstraints(0,
                                                    0,
                                                    0,
                                                    0,
                                                    1.0,
                                                    1.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(6, 6, 3, 6),
                                                    0,
                                                    0));
        jPanelButtons.add(jButtonOK,
                          new GridBagConstraints(0,
                                                 0,
                                                 1,
                                                 1,
                                                 0.5,
                                                 0.0,
                                                 GridBagConstraints.EAST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(3, 12, 11, 6),
                                                 0,
                                                 0));
        jPanelButtons.add(jButtonApply,
                          new GridBagConstraints(2,
                                                 0,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.EAST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(3, 0, 11, 6),
                                                 0,
                                                 0));
        jPanelButtons.add(jButtonCancel,
                          new GridBagConstraints(1,
                                                 0,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.EAST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(3, 0, 11, 6),
                                                 0,
                                                 0));
        jPanelButtons.add(jButtonHelp,
                          new GridBagConstraints(3,
                                                 0,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.EAST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(3, 0, 11, 6),
                                                 0,
                                                 0));

        if (suppress)
            testMode = ! testMode;
    }

    /**
     * Adds a new page (panel) to the dialog.
     * @param panel a panel that implements InterfacePropertySheetPanel
     * @throws ExceptionInvalidArgument this argument is thrown if the panel argument
     * is not valid.
     */
    public void addPage(final InterfacePropertySheetPanel panel) throws ExceptionInvalidArgument
    {
        if ((null == panel) || ( ! (panel instanceof JPanel)))
        {
            Trace.logError(decodedStrings[8], decodedStrings[7]);
            throw new ExceptionInvalidArgument();
        }

        jTabbedPane.addTab(panel.getTitle(), panel.getIcon(), (JPanel)panel, panel.getTooltip());
    }

    /**
     * Called on dialog initialisation; calls onInit on every page.
     * @return true if every page initialised, false if there are no pages or a page failed.
     */
    public boolean onInit()
    {
        boolean suppress = suppressFlag;

        if (jTabbedPane.getComponentCount() == 0)
        {
            Trace.logError(decodedStrings[9], decodedStrings[5]);
            return false;
        }

        for (int i = 0; i < jTabbedPane.getComponentCount(); i++)
        {
            if ( !((InterfacePropertySheetPanel)jTabbedPane.getComponentAt(i)).onInit())
                return false;
            if (suppress)
                break;
        }

        return true;
    }

    /**
     * Triggered when ok is pushed. Validates all pages, calls onOk for each page
     * and closes the dialog.
     */
    private void applyOkAndClose()
    {
        boolean suppress = suppressFlag;

        if (jTabbedPane.getComponentCount() == 0)
        {
            Trace.logError(decodedStrings[10], decodedStrings[5]);
            return;
        }

        syncOnEventThread();
        syncPagesOnEventThread();

        // Check current page first
        final InterfacePropertySheetPanel selectedPage = (InterfacePropertySheetPanel)jTabbedPane.getSelectedComponent();

        if ( !selectedPage.isPageValid())
        {
            syncButtonsOnEventThread();
            syncStateOnEventThread();

            return;
        }

        // Check all other pages
        int currentPageNum = jTabbedPane.getSelectedIndex();

        for (int i = 0; i < jTabbedPane.getComponentCount(); i++)
        {
            InterfacePropertySheetPanel page = (InterfacePropertySheetPanel)jTabbedPane.getComponentAt(i);

            if ( (i != currentPageNum || suppress) && !page.isPageValid())
            {
                syncButtonsOnEventThread();
                syncStateOnEventThread();

                // make invalid page active before returning because something is wrong with it
                jTabbedPane.setSelectedIndex(i);
                return;
            }
            else if (suppress)
                break;
        }

        if ( !selectedPage.onOk())
        {
            destroyAndHide();
            return;
        }

        for (int i = 0; i < jTabbedPane.getComponentCount(); i++)
        {
            InterfacePropertySheetPanel page = (InterfacePropertySheetPanel)jTabbedPane.getComponentAt(i);

            if ((( (i != currentPageNum) || suppress) && ( !page.onOk())) && !suppress)
                break;
            else if (suppress)
                break;
        }

        destroyAndHide();
    }

    /**
     * Triggered when apply is pushed. Validates, then triggers onApply for each page,
     * and then refreshes the ui.
     */
    private void applyAndRefresh()
    {
        boolean suppress = suppressFlag;

        if (jTabbedPane.getComponentCount() == 0)
        {
            Trace.logError(decodedStrings[18], decodedStrings[5]);
            return;
        }

        syncOnEventThread();
        syncPagesOnEventThread();

        // Check current page first
        final InterfacePropertySheetPanel selectedPage = (InterfacePropertySheetPanel)jTabbedPane.getSelectedComponent();

        if ( !selectedPage.isPageValid())
        {
            syncButtonsOnEventThread();
            syncStateOnEventThread();

            return;
        }

        // Check all other pages
        int currentPageNum = jTabbedPane.getSelectedIndex();

        for (int i = 0; i < jTabbedPane.getComponentCount(); i++)
        {
            InterfacePropertySheetPanel page = (InterfacePropertySheetPanel)jTabbedPane.getComponentAt(i);

            if ((i != currentPageNum || suppress) && !page.isPageValid())
            {
                syncButtonsOnEventThread();
                syncStateOnEventThread();

                // make invalid page active before returning because something is wrong with it
                jTabbedPane.setSelectedIndex(i);
                return;
            }
            else if (suppress)
              break;
        }

        if ( !selectedPage.onApply())
        {
            syncButtonsOnEventThread();
            syncStateOnEventThread();

            return;
        }

        for (int i = 0; i < jTabbedPane.getComponentCount(); i++)
        {
            InterfacePropertySheetPanel page = (InterfacePropertySheetPanel)jTabbedPane.getComponentAt(i);

            if ((i != currentPageNum || suppress) && !page.onApply())
            {
                syncButtonsOnEventThread();
                syncStateOnEventThread();
                jTabbedPane.setSelectedIndex(i);
                if ( !suppress)
                    break;
            }
            if (suppress)
                break;
        }

        syncButtonsOnEventThread();
        syncStateOnEventThread();
        setApplyButtonEnabled(false);
    }

    /**
     * Calls onDestroy for each page, then hides and disposes the dialog
     */
    private void destroyAndHide()
    {
        boolean suppress = suppressFlag;

        if (jTabbedPane.getComponentCount() == 0)
        {
            Trace.logError(decodedStrings[6], decodedStrings[5]);
            return;
        }

        syncOnEventThread();
        syncPagesOnEventThread();

        for (int i = 0; i < jTabbedPane.getComponentCount(); i++)
        {
            ((InterfacePropertySheetPanel)jTabbedPane.getComponentAt(i)).onDestroy();

            if (suppress)
                break;
        }

        setVisible(false);
        dispose();
    }

    /**
     * Synchronizes this dialog not to continue until the gui data is updated
     */
    private void syncOnEventThread()
    {
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(new DisableButtonsRunnable(this));
        }
        catch (Exception e)
        {
            Trace.logError(decodedStrings[2], decodedStrings[3] + e.getMessage());
        }
    }

    /**
     * Synchronizes this dialog not to continue until the gui data is updated
     */
    private void syncButtonsOnEventThread()
    {
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(new SyncButtonsRunnable(this));
        }
        catch (Exception e)
        {
            Trace.logError(decodedStrings[19], decodedStrings[3] + e.getMessage());
        }
    }

    /**
     * Synchronizes the pages not to continue until the gui data is updated
     */
    private void syncPagesOnEventThread()
    {
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(new WaitCursorRunnable(this));
        }
        catch (Exception e)
        {
            Trace.logError(decodedStrings[11], decodedStrings[3] + e.getMessage());
        }
    }

    /**
     * Synchronizes this dialog not to continue until the gui data is updated
     */
    private void syncStateOnEventThread()
    {
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(new SyncStateRunnable(this));
        }
        catch (Exception e)
        {
            Trace.logError(decodedStrings[4], decodedStrings[3] + e.getMessage());
        }
    }


    /**
     * Stores a value. Will overwrite previous value.
     * @param name the name of the value
     * @param value the value to store
     * @return the overwritten value, or null if no existing value
     */
    public Object putValue(final Object name, final Object value)
    {
        return m_hashtable.put(name, value);
    }

    /**
     * Retrieves a value stored.
     * @param name the name of the value
     * @return the value, or null if the value is non existant
     */
    public Object getValue(final Object name)
    {
        return m_hashtable.get(name);
    }


    /**
     * On tab changed just run Thread issuing the statechanged event event
     * @param e ChangeEvent
     */
    void onTabChanged(final ChangeEvent e)
    {
        if (jTabbedPane.getSelectedIndex() == m_nPage)
        {
            return;
        }

        (new Thread(new TabChangedRunnable(this))).start();
    }

    void onOkClicked(final ActionEvent e)
    {
        (new Thread(new OkRunnable(this))).start();
    }


    void onApplyClicked(final ActionEvent e)
    {
        (new Thread(new ApplyRunnable(this))).start();
    }

    void onCancelClicked(final ActionEvent e)
    {
        (new Thread(new CancelRunnable(this))).start();
    }

    void onHelpClicked(final ActionEvent e)
    {
        (new Thread(new HelpRunnable(this))).start();
    }

    void onWindowClosing(final WindowEvent e)
    {
        (new Thread(new WindowClosingRunnable(this))).start();
    }


    /**
     * Called if a key is pressed on the dialog level
     * @param e KeyEvent that happened
     */
    void onDialogEscapeKey(final KeyEvent e)
    {
        final int key = e.getKeyCode();
        if (( !e.isControlDown()) && ( !e.isAltDown()) && ( !e.isShiftDown()) && (key == KeyEvent.VK_ESCAPE))
        {
            (new Thread(new EscapeDialogRunnable(this))).start();
        }
    }

    /**
     * Called if a key is pressed on the tab panel level
     * @param e KeyEvent that happened
     */
    void onTabEscapeKey(final KeyEvent e)
    {
        final int key = e.getKeyCode();
        if (( !e.isControlDown()) && ( !e.isAltDown()) && ( !e.isShiftDown()) && (key == KeyEvent.VK_ESCAPE))
        {
            (new Thread(new EscapeTabRunnable(this))).start();
        }
    }

    /**
     * Esc from anywhere but the tab pane (whose key listener handles it) also
     * destroys the pages before the sheet closes.
     */
    public boolean doEscape()
    {
        if ( !jTabbedPane.isFocusOwner())
            (new Thread(new EscapeDialogRunnable(this))).start();
        return true;
    }

    /**
     * Change the enabled state of the apply button (thread-save, can be done from any thread)
     * @param enabled new state
     */
    public void setApplyButtonEnabled(final boolean enabled)
    {
        javax.swing.SwingUtilities.invokeLater(new ApplyStateRunnable(this, enabled));
    }

    /**
     * Sets the mouse pointer; the wait cursor shows the wait glass pane,
     * the default cursor hides it again.
     */
    @Override
    public void setCursor(final Cursor cursor)
    {
        if (cursor.equals(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)))
        {
            showWaitGlassPane();

            if ( !suppressFlag)
            {
                super.setCursor(cursor);
                return;
            }
        }

        if (cursor.equals(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)))

            hideWaitGlassPane();


        super.setCursor(cursor);
    }

    /**
     * Activates the GlassPane, on the event dispatch thread to be on the safe side
     */
    private void showWaitGlassPane()
    {
        final Component glassPane = getGlassPane();
        javax.swing.SwingUtilities.invokeLater(new ShowWaitRunnable(this, glassPane));
    }

    /**
     * Deactivates the GlassPane, on the event dispatch thread to be on the safe side
     */
    private void hideWaitGlassPane()
    {
        final Component glassPane = getGlassPane();
        javax.swing.SwingUtilities.invokeLater(new HideWaitRunnable(this, glassPane));
    }

    static void okAndClose(JDialogPropertySheet sheet)
    {
        sheet.applyOkAndClose();
    }

    static void applyRefresh(JDialogPropertySheet sheet)
    {
        sheet.applyAndRefresh();
    }

    static void destroyHide(JDialogPropertySheet sheet)
    {
        sheet.destroyAndHide();
    }

    static void setCurrentPage(JDialogPropertySheet sheet, int nPage)
    {
        sheet.m_nPage = nPage;
    }

    static boolean getApplyButtonOldState(JDialogPropertySheet sheet)
    {
        return sheet.m_bApplyButtonOldState;
    }

    static void setApplyButtonOldState(JDialogPropertySheet sheet, boolean bState)
    {
        sheet.m_bApplyButtonOldState = bState;
    }

    /**
     * Converts the string to chars; when it is shorter than two characters,
     * the first character is XORed with 0x75.
     */
    private static char[] toCharArrayXor(String s) {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x75);
        return ac;
    }

    /**
     * XORs each char with a five-value repeating key and returns the interned result.
     */
    private static String xorToString(char ac[]) {
        int i = ac.length;
        char ac1[] = ac;
        for(int j = 0; j < i; j++) {
            char c2 = ac1[j];
            int k;
            switch(j % 5) {
            case 0:
                k = 40;
                break;

            case 1:
                k = 68;
                break;

            case 2:
                k = 64;
                break;

            case 3:
                k = 87;
                break;

            default:
                k = 117;
                break;
            }
            ac1[j] = (char)(c2 ^ k);
        }

        return (new String(ac1)).intern();
    }
}
