/*
 * Runs a subclass's job on its own thread: start() launches this Runnable, cancel() sets the
 * volatile flag and interrupts it, and fireStarted/fireFinished call the attached ProgressDialog.
 */
package com.tf.common.dlg;

public abstract class CancellableTask implements Runnable {
    private Thread worker;

    private ProgressDialog listener;

    protected volatile boolean cancelled = false;

    protected void fireStarted() {
        listener.updateProgress();
    }

    protected void fireFinished() {
        listener.finish();
    }

    public void setListener(ProgressDialog listener) {
        this.listener = listener;
    }

    public ProgressDialog getListener() {
        return listener;
    }

    public final void start() {
        worker = new Thread(this);
        worker.start();
    }

    /**
     * start() must run first, since worker is only assigned there.
     */
    public final void cancel() {
        cancelled = true;
        worker.interrupt();
    }

    public final boolean isRunning() {
        return worker.isAlive();
    }

    public abstract int execute();
}
