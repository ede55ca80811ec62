package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Calls a named function through a client.
 */
public class FunctionsCallable {

  public final TaskClient client;
  public final String name;
  /**
   * Not final. Assigning new options changes what every later call sends.
   */
  public CallOptions options = new CallOptions();


  ///////////////////////////////////////////////////////////////////////////
  // Constructor and initialization
  ///////////////////////////////////////////////////////////////////////////

  public FunctionsCallable(TaskClient client, String name) {
    this.client = client;
    this.name = name;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Public methods
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Runs the function with the given data and the current options.
   */
  public Task<TaskResult> call(Object data) {
    // The options are read each time call runs, not when the callable is constructed.
    return client.execute(name, data, options);
  }
}
