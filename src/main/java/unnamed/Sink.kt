/*
 * Sink interface adding no members beyond SinkBase.
 */
package unnamed

interface Sink :
    SinkBase {
}
