/*
 * Enum of four class modifiers, each carrying the fixed number that getValue reports.
 */
package unnamed;

/** 类的修饰符种类及其数值 */

public enum Modifier implements ProtoInternal.NumberedValue {

    FINAL(0),

    OPEN(1),

    ABSTRACT(2),

    SEALED(3),
    ;

    public final int value;

    Modifier(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }

}
