package unnamed;

/**
 * A filter on one field: the field (target), the comparison (operator) and the value it is
 * compared with (argument).
 */
public abstract class FieldFilter extends FilterRule {
    public final FilterTarget target;
    public final Operator operator;
    public final FilterArgument argument;

    protected FieldFilter(FilterTarget target, Operator operator, FilterArgument argument) {
        this.target = target;
        this.operator = operator;
        this.argument = argument;
    }

    @Override
    public String toString() {
        return target + " " + operator + " " + argument;
    }
}
