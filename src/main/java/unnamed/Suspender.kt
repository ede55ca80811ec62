/*
 * Declares Suspender as a subtype of SuspendHandle that adds no members.
 */
package unnamed

interface Suspender : SuspendHandle
