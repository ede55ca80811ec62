/*
 * Builds calls from its stored fields and reports its own authority, log id and state. Each new
 * call gets the method descriptor and options plus the stored stats callbacks, scheduler and
 * tracer. State reads and leaving idle go through impl, while shutdownNow goes through the delayed
 * transport.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

public final class OobChannel extends mg8 implements eg8<Object> {

  static {
    Logger.getLogger(OobChannel.class.getName());
  }

  public ki8 delayedTransport;
  public ij8 impl;
  public wh8.c statsCallbacks;
  public fg8 logId;
  public String authority;
  public Executor executor;
  public ScheduledExecutorService scheduledExecutor;
  public th8 transportTracer;

  @Override
  public <RequestT, ResponseT> hf8<RequestT, ResponseT> a(
      pg8<RequestT, ResponseT> methodDescriptor, ef8 callOptions) {
    // The executor in the call options takes precedence; the channel's own executor is used only
    // when that one is null.
    Executor executor = callOptions.b == null ? this.executor : callOptions.b;
    return new wh8<>(
        methodDescriptor,
        executor,
        callOptions,
        statsCallbacks,
        scheduledExecutor,
        transportTracer,
        false);
  }

  @Override
  public String b() {
    return authority;
  }

  @Override
  public pf8 a(boolean requestConnection) {
    // The result is pf8.IDLE until impl is assigned, then impl.u.a; requestConnection is not used.
    return impl == null ? pf8.IDLE : impl.u.a;
  }

  @Override
  public void d() {
    final ij8 savedImpl = impl;
    eh8 syncContext = savedImpl.k;
    // The task is queued on the context taken from impl.k before a() is called on that same
    // context.
    kj8 exitIdleTask = new kj8(savedImpl);
    Queue<Runnable> queue = syncContext.i;
    mn5.a((Object) exitIdleTask, (Object) "runnable is null");
    queue.add(exitIdleTask);
    syncContext.a();
  }

  @Override
  public mg8 e() {
    delayedTransport.b(ch8.n.b("OobChannel.shutdownNow() called"));
    return this;
  }

  @Override
  public String toString() {
    zr6 helper = mn5.f(this);
    helper.a("logId", logId.c);
    helper.a("authority", authority);
    return helper.toString();
  }

  @Override
  public fg8 a() {
    return logId;
  }
}
