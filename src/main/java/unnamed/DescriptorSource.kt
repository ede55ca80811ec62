/*
 * Joins wz8 and bm9 into one interface type without adding members.
 */
package unnamed

interface DescriptorSource : wz8, bm9
