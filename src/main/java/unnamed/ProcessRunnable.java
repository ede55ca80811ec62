/*
 * Runnable that captures a processor, its state and a request so that Processor.process can run
 * later on whichever thread executes it.
 */
package unnamed;

public class ProcessRunnable implements Runnable {
    public final ProcessTask.ProcessRequest request;
    public final Processor.ProcessState state;
    public final Processor processor;

    public ProcessRunnable(Processor processor, Processor.ProcessState processState, ProcessTask.ProcessRequest request) {
        this.processor = processor;
        this.state = processState;
        this.request = request;
    }

    @Override 
    public void run() {
        this.processor.process(this.state, this.request);
    }
}
