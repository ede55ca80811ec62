package unnamed;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Factory for creating transports for communicating with server.
 *
 */
public interface TransportFactory extends Closeable
{

	/**
	 * Creates new transport instances.
	 *
	 * @param sockAddr the address of the remote server.
	 * @param options configuration options applied to the transports.
	 * @param treatedLogger the channel logger.
	 * @return transport that can connect to {@code sockAddr}.
	 */
	ClientConnection newTransport(SocketAddress sockAddr, Options options, ChannelLog treatedLogger);

	/** Returns the scheduler of this factory. */
	ScheduledExecutorService getScheduler();

	/**
	 * Closes this factory without declaring checked exceptions.
	 */
	@Override
	void close();

	/**
	 * Configuration options for creating transports.
	 *
	 */
	final class Options
	{
		/**
		 * equals calls authority.equals and callOptions.equals directly, so these two must stay
		 * non-null. userAgent and proxyDetector may be null.
		 */
		public String authority = "unknown-authority";
		public CallSettings callOptions = CallSettings.DEFAULT;
		public String userAgent;
		public ProxyResolver proxyDetector;

		public Options()
		{
		}

		@Override
		public boolean equals(Object o)
		{
			// Any non-Options, null included, is unequal.
			if (!(o instanceof Options))
			{
				return false;
			}
			Options that = (Options)o;
			return this.authority.equals(that.authority)
					&& this.callOptions.equals(that.callOptions)
					&& Preconditions.equal((Object) this.userAgent, (Object) that.userAgent)
					&& Preconditions.equal(this.proxyDetector, that.proxyDetector);
		}

		@Override
		public int hashCode()
		{
			// Hashes exactly the four fields equals compares, keeping the two consistent;
			// Arrays.hashCode accepts null elements.
			return Arrays.hashCode(new Object[] {authority, callOptions, userAgent, proxyDetector});
		}
	}
}
