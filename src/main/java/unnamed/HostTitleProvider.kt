/*
 * Returns, on each call, the title from the host's details.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class HostTitleProvider(val host: Host) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return Host.details(host).title
    }
}
