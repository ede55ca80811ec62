/*
 * Compares two values and keeps the first non-zero result in a field, so chained calls compare
 * fields in priority order and the earliest difference decides. Primitive arrays are ordered first
 * by length and then element by element using the wrapper compare methods. Object arrays recurse
 * into compareDeep for each element, and other objects use the given comparator or their natural
 * order.
 */
package unnamed;

import java.util.Comparator;

public class DeepComparator {

    /**
     * 0 until some call finds a difference; negative means the first value sorts before the
     * second.
     */
    public int comparisonResult = 0;

    /**
     * Compares two objects and stores the result in {@link #comparisonResult}.
     * Arrays are compared element by element; object arrays are compared recursively.
     * Once a non-zero result is stored, further calls leave it unchanged.
     *
     * @param currentValue  the first object; {@code null} sorts before any non-null value
     * @param expectedValue the second object
     * @param comparator    comparator for non-array objects, or {@code null} to use natural ordering
     * @return this instance
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public DeepComparator compareDeep(Object currentValue, Object expectedValue, Comparator<?> comparator) {
        // Example: compareDeep(1, 2, null).compareDeep("b", "a", null) leaves -1, because the
        // second call returns here.
        if (comparisonResult != 0) {
            // A result is already set, keep it.
            return this;
        }

        // This also covers both values being null, which leaves the result at 0.
        if (currentValue == expectedValue) {
            // Same reference, nothing to compare.
            return this;
        }

        if (currentValue == null) {
            comparisonResult = -1;
            return this;
        } else if (expectedValue == null) {
            comparisonResult = 1;
            return this;
        }

        if (currentValue.getClass().isArray()) {
            final int currentLength;
            final int expectedLength;

            // expectedValue must be the same kind of array, otherwise the cast throws
            // ClassCastException.
            if (currentValue instanceof long[]) {
                final long[] arr1 = (long[]) currentValue;
                final long[] arr2 = (long[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        // Length decides before content: [9] against [1, 1] gives -1.
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        for (int i = 0; i < length; i++) {
                            // Stops at the first element that differs, so later elements cannot
                            // change the result.
                            if (comparisonResult != 0) {
                                return this;
                            }

                            long val1 = arr1[i];
                            long val2 = arr2[i];

                            if (comparisonResult == 0) {
                                comparisonResult = Long.compare(val1, val2);
                            }
                        }
                    }
                }
            } else if (currentValue instanceof int[]) {
                final int[] arr1 = (int[]) currentValue;
                final int[] arr2 = (int[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        // The longer array sorts after the shorter, whatever their contents.
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        for (int i = 0; i < length; i++) {
                            if (comparisonResult != 0) {
                                return this;
                            }

                            int val1 = arr1[i];
                            int val2 = arr2[i];

                            if (comparisonResult == 0) {
                                // Integer.compare avoids the overflow that subtracting could
                                // cause, for example with Integer.MIN_VALUE against 1.
                                comparisonResult = Integer.compare(val1, val2);
                            }
                        }
                    }
                }
            } else if (currentValue instanceof short[]) {
                final short[] arr1 = (short[]) currentValue;
                final short[] arr2 = (short[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        for (int i = 0; i < length; i++) {
                            if (comparisonResult != 0) {
                                return this;
                            }

                            short val1 = arr1[i];
                            short val2 = arr2[i];

                            if (comparisonResult == 0) {
                                // Short.compare gives the sign of the difference, which may be
                                // larger than 1 in size.
                                comparisonResult = Short.compare(val1, val2);
                            }
                        }
                    }
                }
            } else if (currentValue instanceof char[]) {
                final char[] arr1 = (char[]) currentValue;
                final char[] arr2 = (char[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        for (int i = 0; i < length; i++) {
                            if (comparisonResult != 0) {
                                return this;
                            }

                            char val1 = arr1[i];
                            char val2 = arr2[i];

                            if (comparisonResult == 0) {
                                // chars compare by their numeric code unit, so 'B' sorts before
                                // 'a'.
                                comparisonResult = Character.compare(val1, val2);
                            }
                        }
                    }
                }
            } else if (currentValue instanceof byte[]) {
                final byte[] arr1 = (byte[]) currentValue;
                final byte[] arr2 = (byte[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        for (int i = 0; i < length; i++) {
                            if (comparisonResult != 0) {
                                return this;
                            }

                            byte val1 = arr1[i];
                            byte val2 = arr2[i];

                            if (comparisonResult == 0) {
                                // Bytes compare as signed values, so (byte) 0xFF, which is -1,
                                // sorts before 0.
                                comparisonResult = Byte.compare(val1, val2);
                            }
                        }
                    }
                }
            } else if (currentValue instanceof double[]) {
                final double[] arr1 = (double[]) currentValue;
                final double[] arr2 = (double[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        for (int i = 0; i < length; i++) {
                            if (comparisonResult != 0) {
                                return this;
                            }

                            double val1 = arr1[i];
                            double val2 = arr2[i];

                            if (comparisonResult == 0) {
                                // Double.compare puts NaN after every other value and -0.0 before
                                // 0.0.
                                comparisonResult = Double.compare(val1, val2);
                            }
                        }
                    }
                }
            } else if (currentValue instanceof float[]) {
                final float[] arr1 = (float[]) currentValue;
                final float[] arr2 = (float[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        for (int i = 0; i < length; i++) {
                            if (comparisonResult != 0) {
                                return this;
                            }

                            float val1 = arr1[i];
                            float val2 = arr2[i];

                            if (comparisonResult == 0) {
                                // Float.compare orders NaN and -0.0 the same way as
                                // Double.compare.
                                comparisonResult = Float.compare(val1, val2);
                            }
                        }
                    }
                }
            } else if (currentValue instanceof boolean[]) {
                final boolean[] arr1 = (boolean[]) currentValue;
                final boolean[] arr2 = (boolean[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        for (int i = 0; i < length; i++) {
                            if (comparisonResult != 0) {
                                return this;
                            }

                            boolean val1 = arr1[i];
                            boolean val2 = arr2[i];

                            // Only differing values set a result: true sorts after false, giving 1
                            // when the first is true.
                            if (comparisonResult == 0 && val1 != val2) {
                                comparisonResult = (val1) ? 1 : -1;
                            }
                        }
                    }
                }
            } else {
                // Any array that is not primitive is cast to Object[], which includes nested
                // arrays.
                final Object[] arr1 = (Object[]) currentValue;
                final Object[] arr2 = (Object[]) expectedValue;

                if (comparisonResult == 0 && arr1 != arr2) {
                    // Arrays are not null and are different objects.
                    // Recursively compare each pair of elements.
                    currentLength = arr1.length;
                    expectedLength = arr2.length;

                    if (currentLength != expectedLength) {
                        comparisonResult = (currentLength >= expectedLength) ? 1 : -1;
                    } else {
                        final int length = currentLength;
                        // The loop condition stops at the first element pair that differs; the
                        // comparator reaches elements that are not arrays at any depth.
                        for (int i = 0; i < length && comparisonResult == 0; i++) {
                            compareDeep(arr1[i], arr2[i], comparator);
                        }
                    }
                }
            }
        } else if (comparator == null) {
            // Both objects are non-null and their references are different.
            Comparable comparable = (Comparable) currentValue;
            comparisonResult = comparable.compareTo(expectedValue);
        } else {
            // Both objects are non-null and their references are different.
            comparisonResult = ((Comparator) comparator).compare(currentValue, expectedValue);
        }

        return this;
    }
}
