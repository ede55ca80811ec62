/*
 * A marker interface that extends Source and adds no members of its own.
 */
package unnamed

interface ObservableSource : Source
