package com.valtarex.lib.gui.dialogs;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A <code>JDialogElapsedTime</code> with a progress bar. The range and the value may be set from
 * any thread; the bar follows on the event thread. Cancel is read with <code>checkCancelButton()</code>.
 */
public class JDialogProgress extends JDialogElapsedTime {
    JProgressBar m_jProgressBar = new JProgressBar();
    private volatile int m_nMin = 0;
    private volatile int m_nMax = 100;
    private final AtomicInteger m_aiValue = new AtomicInteger();
    private final AtomicBoolean m_abUpdatePosted = new AtomicBoolean();

    public JDialogProgress(Frame lFrameParent, String sTitle, String sStatusMessage) {
        super(lFrameParent, sTitle, sStatusMessage);
        m_jProgressBar.setStringPainted(true);
        panelControls.remove(componentFill);
        panelControls.add(m_jProgressBar, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.5,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 11), 250, 0));
        pack();
    }

    /**
     * Sets the range of the bar and moves it back to the minimum.
     */
    public void setRange(int nMin, int nMax) {
        m_nMin = nMin;
        m_nMax = nMax;
        m_aiValue.set(nMin);
        postUpdate();
    }

    /**
     * Moves the bar by the given amount; values below 1 are ignored.
     */
    public void offsetValue(int nDelta) {
        if (nDelta < 1) {
            return;
        }
        m_aiValue.addAndGet(nDelta);
        postUpdate();
    }

    private void postUpdate() {
        if (m_abUpdatePosted.compareAndSet(false, true)) {
            SwingUtilities.invokeLater(new ProgressBarUpdater(this));
        }
    }

    /**
     * Shows the current range and value on the bar (event thread).
     */
    void updateBar() {
        m_abUpdatePosted.set(false);
        m_jProgressBar.getModel().setRangeProperties(m_aiValue.get(), 0, m_nMin, m_nMax, false);
    }
}
