/*
 * Types a twelve-parameter function with result R and declares no methods.
 */
package unnamed

interface Function12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : LambdaBase<R>
